/*
 * A one-method listener, usable as a lambda, that MyDeviceHandler.init posts to once it is done.
 */
package com.tool.myDevice.device;

/**
 * Called on the main looper once MyDeviceHandler has filled the device info.
 */
public interface DeviceCallback {
    void initEnd();
}
