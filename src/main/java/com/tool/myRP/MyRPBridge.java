/*
 * Builds and sends a reward-impression report for a finished ad. requestReward copies the ad's
 * bidding info into the static MyRPData.rewardRequestData, turns it into JSON and AES-encrypts it
 * as the POST body. getURLForm adds the SDK version, the package name and an encrypted device-info
 * blob as query parameters. init must run first, because getURLForm reads the stored activity, app
 * code and SDK version. Each call clears and refills the same static request object before posting
 * it.
 */
package com.tool.myRP;

import android.app.Activity;

import com.google.gson.Gson;
import com.tool.MyNativeTool;
import com.tool.myAd.myBaseAd.E_MyAdPlatformType;
import com.tool.myAd.myBaseAd.MyBiddingAdInfo;
import com.tool.myDevice.device.MyDeviceHandler;
import com.tool.myDevice.device.MyDeviceInfo;
import com.tool.myEncrypt.MyAES;
import com.tool.myEncrypt.MyMD5;
import com.tool.myHttp.MyHttp;
import com.tool.myHttp.MyHttpPath;
import com.tool.myHttp.MyHttpResponse;
import com.tool.myRP.rpRequest.MyRewardRequestData;

import java.util.Date;

public class MyRPBridge {
    private final String TAG = "MyRPBridge";

    private static MyRPBridge _I = null;

    private String _appCode = "";

    private Gson _gson = new Gson();

    private Activity _activity = null;

    public static MyRPBridge getInstance() {
        if (MyRPBridge._I == null) {
            MyRPBridge._I = new MyRPBridge();
        }

        return MyRPBridge._I;
    }

    private String _sdkVersion = "";

    public MyRPBridge() {
    }

    public void init(Activity act, String appCode, String sdkVersion) {
        _appCode = appCode;
        _activity = act;
        _sdkVersion = sdkVersion;
    }

    // 奖励请求
    public void requestReward(MyBiddingAdInfo bidAdInfo, MyHttpResponse resultCall) {
        // 清理节点信息缓存
        MyRPData.rewardRequestData.clear();

        // 填充节点信息
        // 预估价格
        if (bidAdInfo.platform.equals(E_MyAdPlatformType.TopOn.toString())) {
            // TopOn revenue is stored unchanged. A platform that matches neither branch keeps the
            // 0 that clear() set.
            MyRPData.rewardRequestData.ecpm = (float) bidAdInfo.revenue;

        } else if (bidAdInfo.platform.equals(E_MyAdPlatformType.Max.toString())) {
            // The float cast binds before the multiply, so a Max revenue of 0.002 reports an ecpm
            // of 2.0.
            MyRPData.rewardRequestData.ecpm = (float) bidAdInfo.revenue * 1000;
        }

        // 广告位
        MyRPData.rewardRequestData.atid = bidAdInfo.atid;

        // 广告单元id
        MyRPData.rewardRequestData.auid = bidAdInfo.placementId;
        // 广告网络
        MyRPData.rewardRequestData.adNetwork = bidAdInfo.networkType;

        // 广告格式
        MyRPData.rewardRequestData.adFormat = bidAdInfo.adFormat;

        // 广告播放开始
        MyRPData.rewardRequestData.pbTs = bidAdInfo.adBeginTS;

        // 广告播放结束
        MyRPData.rewardRequestData.peTs = bidAdInfo.adCloseTS;

        // 播放时长
        MyRPData.rewardRequestData.pDur = MyRPData.rewardRequestData.peTs - MyRPData.rewardRequestData.pbTs;

        // 广告平台
        MyRPData.rewardRequestData.adPlatform = bidAdInfo.platform;

        // 用户来源
        MyRPData.rewardRequestData.userSrc = MyDeviceHandler.getInstance().UserSrc();

        // 最后点击坐标
        MyRPData.rewardRequestData.lastC = bidAdInfo.clickPos;

        // 游戏业务场景code
        MyRPData.rewardRequestData.scene = "COMMON";

        // 模型dau的唯一随机数
        MyRPData.rewardRequestData.tatid = bidAdInfo.tatid;

        // 加密
        String strEncrypt = _gson.toJson(MyRPData.rewardRequestData);
        // The encrypted string, not the object, is the body that post sends. getURLForm runs while
        // the URL is built after the getQueryID call, and it reads MyNativeTool's queryID field
        // into smdid.
        strEncrypt = MyAES.encrypt(strEncrypt, true);

        // 生成queryID
        MyNativeTool.getInstance().getQueryID("REWARD", bidAdInfo.atid);

        // 发送激励回调
        MyHttp.getInstance().post(MyHttpPath.Path_Base + MyHttpPath.Path_Reward_Imp + getURLForm(bidAdInfo), strEncrypt, bidAdInfo.accessToken, resultCall);
    }

    /**
     * Returns the query string that is appended to the reward URL. If getDeviceInfo returns null,
     * info stays empty and the string ends with "&info=" and nothing after it.
     */
    private String getURLForm(MyBiddingAdInfo bidAdInfo) {
        // 获取设备节点信息
        // 填充设备信息 【加密】
        String info = "";
        MyDeviceInfo deviceInfo = MyDeviceHandler.getInstance().getDeviceInfo();
        if (deviceInfo != null) {
            // ts is set before vs is computed, so the hashed timestamp matches the one sent inside
            // the encrypted info.
            deviceInfo.ts = new Date().getTime();
            deviceInfo.smdid = MyNativeTool.getInstance().queryID;
            deviceInfo.st = bidAdInfo.st;
            // Joins the app code and ifa with @, so code A1 and ifa xyz give A1@xyz.
            deviceInfo.tedid = _appCode + "@" + deviceInfo.ifa;
            // MD5 over bundle, SDK version, vn, ts and a fixed suffix, concatenated with no
            // separators.
            deviceInfo.vs = MyMD5.getMD5Hash(deviceInfo.bundle + _sdkVersion + deviceInfo.vn + deviceInfo.ts + "YOUR_SIGN_SALT");
            // The emulator check is sent as 1 or 0, not as a boolean.
            deviceInfo.ue = MyDeviceHandler.getInstance().isEmulator() ? 1 : 0;
            deviceInfo.os = "Android";

            //加密
            info = _gson.toJson(deviceInfo);
            info = MyAES.encrypt(info, true);
        }

        // The package name comes from the activity given to init.
        return "?svn=" + _sdkVersion + "&bundle=" + _activity.getPackageName() + "&info=" + info;
    }
}
