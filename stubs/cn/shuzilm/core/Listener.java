// Stand-in for the device-ID SDK's answer callback (cn.shuzilm.core).
package cn.shuzilm.core;

public interface Listener {
    void handler(String option);
}
