/*
 * Turns a JSON ad configuration into per-platform bidding entries that persist across init calls.
 * init parses the JSON with Gson and blanks ids in existing entries that the new config no longer
 * lists. It then files each Max and TopOn id into the first entry of that platform with a free
 * slot for its ad type, adding an entry when none is free. It also keeps the TopOn blocked ad
 * source ids and bid factors, which GetBidFactor reads. getInstance hands out one shared manager,
 * so every caller sees the same list.
 */
package com.tool.myAd.adConfig;

import com.google.gson.Gson;
import com.tool.myAd.myBaseAd.E_MyAdPlatformType;
import com.tool.myAd.myBaseAd.E_MyAdType;
import com.tool.myAd.myBaseAd.MyBiddingAdConfigInfo;

import java.util.ArrayList;

public class MyAdConfigManager {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static MyAdConfigManager _I = null;
    private final String TAG = "MyAdConfigManager";

    /**
     * These are constant variables, which lets checkAddToBiddingList use them as switch case
     * labels; they only tag which slot an id goes into.
     */
    private final String Type_Banner = "banner";
    private final String Type_Interstitial = "interstitial";
    private final String Type_Video = "video";
    private final String Type_Splash = "splash";

    /**
     * Created on the first init and reused by later calls.
     */
    private Gson _gson;

    //广告ID组(参与竞价平台上的广告id和appKey)
    public ArrayList<MyBiddingAdConfigInfo> biddingConfigInfoList;

    //不进行竞价(屏蔽)的 AdSource 列表
    public String[] topOnAdSourceIds;

    //竞价浮动系数
    private TopOnBidFactor topOnBidFactor;


    /**
     * Config from the latest init; the lookup helpers and newly added entries read its id arrays
     * and app keys, so they need init to have run first.
     */
    private MyAdConfig _adConfig;

    public MyAdConfigManager() {
        _gson = null;
        biddingConfigInfoList = new ArrayList<>();
        topOnAdSourceIds = null;
        topOnBidFactor = null;
        _adConfig = null;
    }

    public static MyAdConfigManager getInstance() {
        if (_I == null) {
            _I = new MyAdConfigManager();
        }
        return _I;
    }

    /**
     * Can be called again with a new config: entries stay in the list and are recycled rather than
     * rebuilt.
     */
    public void init(String strInfo) {
        if (_gson == null) {
            _gson = new Gson();
        }

        //配置
        _adConfig = _gson.fromJson(strInfo, MyAdConfig.class);
        // Gson returns null for null or empty input, so an empty config is used, under which every
        // existing slot is blanked and nothing is added; malformed JSON throws from fromJson and
        // leaves the previous config in place.
        if (_adConfig == null) {
            _adConfig = new MyAdConfig();
        }

        if (_adConfig == null) {
            biddingConfigInfoList.clear();
            topOnAdSourceIds = null;
        } else {

            //清除不在配置列表的id
            setDiscardId();

            //MAX
            if (_adConfig.MAX_ID != null) {
                // Runs after setDiscardId so slots freed by dropped ids can be refilled. Example:
                // a Max entry holds banner a and the new config lists only banner b; setDiscardId
                // blanks a, then b goes into that same slot instead of a new entry.
                setPlatformConfig(E_MyAdPlatformType.Max.name(), _adConfig.MAX_ID);
            }

            //TOPON
            if (_adConfig.TOPON_ID != null) {
                setPlatformConfig(E_MyAdPlatformType.TopOn.name(), _adConfig.TOPON_ID);
            }

            //屏蔽列表
            if (_adConfig.blockAdSource != null) {
                if (_adConfig.blockAdSource.TOPON != null) {
                    if (_adConfig.blockAdSource.TOPON.adSourceIds != null
                            && _adConfig.blockAdSource.TOPON.adSourceIds.length > 0) {
                        // Only a non-empty list replaces the array; a missing or empty list leaves
                        // the value from an earlier init in place rather than resetting it to
                        // null.
                        topOnAdSourceIds = _adConfig.blockAdSource.TOPON.adSourceIds;
                    }
                }
            }

            //竞价浮动系数
            if (_adConfig.bidFactor != null) {
                // Likewise, without bidFactor the factors from an earlier init stay in effect.
                topOnBidFactor = _adConfig.bidFactor;
            }

        }
    }



    //清除不在配置列表的id
    private void setDiscardId()
    {
        MyBiddingAdConfigInfo adConfigInfo;
        for (int i = 0 ; i<biddingConfigInfoList.size(); i++)
        {
            adConfigInfo = biddingConfigInfoList.get(i);

            // Each slot is checked on its own against all four id arrays of its platform, so an id
            // survives if it is listed under any ad type.
            if (!isConfigListOwn(adConfigInfo.platformType, adConfigInfo.bannerId))
            {
                adConfigInfo.bannerId = "";
            }
            if (!isConfigListOwn(adConfigInfo.platformType, adConfigInfo.videoId))
            {
                adConfigInfo.videoId = "";
            }
            if (!isConfigListOwn(adConfigInfo.platformType, adConfigInfo.interstitialId))
            {
                adConfigInfo.interstitialId = "";
            }
            if (!isConfigListOwn(adConfigInfo.platformType, adConfigInfo.splashId))
            {
                adConfigInfo.splashId = "";
            }
        }
    }

    //查看是否在配置列表中
    private boolean isConfigListOwn(String platformType, String id) {
        boolean flag = false;
        // A platform other than Max or TopOn, or a platform whose id set is null, counts as not
        // listed, so its slots get blanked.
        if (platformType.equals(E_MyAdPlatformType.Max.name())) {
            if (_adConfig.MAX_ID == null) {
                return false;
            }

            flag = isConfigListItemOwn(_adConfig.MAX_ID, id);
        } else if (platformType.equals(E_MyAdPlatformType.TopOn.name())) {
            if (_adConfig.TOPON_ID == null) {
                return false;
            }

            flag = isConfigListItemOwn(_adConfig.TOPON_ID, id);
        }

        return flag;
    }

    private boolean isConfigListItemOwn(MyAdPlatformIdInfo platformIdInfo, String id) {
        // A match in any of the four arrays returns true; the order of the checks does not change
        // the result.
        if (platformIdInfo.SPLASH != null) {
            if (platformIdInfo.SPLASH.length > 0) {
                for (int i = 0; i < platformIdInfo.SPLASH.length; i++) {
                    if (platformIdInfo.SPLASH[i].equals(id)) {
                        return true;
                    }
                }
            }
        }

        if (platformIdInfo.REWARDED_VIDEO != null) {
            if (platformIdInfo.REWARDED_VIDEO.length > 0) {
                for (int i = 0; i < platformIdInfo.REWARDED_VIDEO.length; i++) {
                    if (platformIdInfo.REWARDED_VIDEO[i].equals(id)) {
                        return true;
                    }
                }
            }
        }

        if (platformIdInfo.INTERSTITIAL != null) {
            if (platformIdInfo.INTERSTITIAL.length > 0) {
                for (int i = 0; i < platformIdInfo.INTERSTITIAL.length; i++) {
                    if (platformIdInfo.INTERSTITIAL[i].equals(id)) {
                        return true;
                    }
                }
            }
        }

        if (platformIdInfo.BANNER != null) {
            if (platformIdInfo.BANNER.length > 0) {
                for (int i = 0; i < platformIdInfo.BANNER.length; i++) {
                    if (platformIdInfo.BANNER[i].equals(id)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    //设置广告id组
    private void setPlatformConfig(String platformType, MyAdPlatformIdInfo platformIdInfo) {
        // Banner, video, interstitial, then splash, each in array order; this order decides which
        // entry each id lands in.
        if (platformIdInfo.BANNER != null) {
            if (platformIdInfo.BANNER.length > 0) {
                for (int i = 0; i < platformIdInfo.BANNER.length; i++) {
                    // Ids already held by any entry of this platform, in any slot, are skipped, so
                    // repeats within the config or across init calls add nothing.
                    if (!isBiddingListOwnId(platformType, platformIdInfo.BANNER[i])) {
                        checkAddToBiddingList(platformType, Type_Banner, platformIdInfo.BANNER[i]);
                    }
                }
            }
        }

        if (platformIdInfo.REWARDED_VIDEO != null) {
            if (platformIdInfo.REWARDED_VIDEO.length > 0) {
                for (int i = 0; i < platformIdInfo.REWARDED_VIDEO.length; i++) {
                    if (!isBiddingListOwnId(platformType, platformIdInfo.REWARDED_VIDEO[i])) {
                        checkAddToBiddingList(platformType, Type_Video, platformIdInfo.REWARDED_VIDEO[i]);
                    }
                }
            }
        }

        if (platformIdInfo.INTERSTITIAL != null) {
            if (platformIdInfo.INTERSTITIAL.length > 0) {
                for (int i = 0; i < platformIdInfo.INTERSTITIAL.length; i++) {
                    if (!isBiddingListOwnId(platformType, platformIdInfo.INTERSTITIAL[i])) {
                        checkAddToBiddingList(platformType, Type_Interstitial, platformIdInfo.INTERSTITIAL[i]);
                    }
                }
            }
        }

        if (platformIdInfo.SPLASH != null) {
            if (platformIdInfo.SPLASH.length > 0) {
                for (int i = 0; i < platformIdInfo.SPLASH.length; i++) {
                    if (!isBiddingListOwnId(platformType, platformIdInfo.SPLASH[i])) {
                        checkAddToBiddingList(platformType, Type_Splash, platformIdInfo.SPLASH[i]);
                    }
                }
            }
        }
    }

    //获取广告id组里该平台ID是否已经被添加
    public boolean isBiddingListOwnId(String platformType, String adId) {
        // Only entries of the given platform are checked; the same id on another platform does not
        // count.
        for (int i = 0; i < biddingConfigInfoList.size(); i++) {
            MyBiddingAdConfigInfo configInfo = biddingConfigInfoList.get(i);
            if (configInfo.platformType.equals(platformType)) {
                if (configInfo.videoId.equals(adId)    ||
                    configInfo.interstitialId.equals(adId) ||
                    configInfo.bannerId.equals(adId) ||
                    configInfo.splashId.equals(adId)) {

                    return true;
                }
            }
        }

        return false;
    }

    //广告id组增加
    public void checkAddToBiddingList(String platformType, String adType, String adId) {
        // Fills the free slot for adType in the first matching entry of this platform, or else
        // appends a new entry. Example, starting from an empty list whose free slots are empty:
        // BANNER b1 and b2 create E1{b1} and E2{b2}, then REWARDED_VIDEO v1 fills E1, giving
        // E1{b1,v1} and E2{b2}.
        boolean isFinded = false;
        for (int i = 0; i < biddingConfigInfoList.size(); i++) {
            MyBiddingAdConfigInfo configInfo = biddingConfigInfoList.get(i);

            if (configInfo.platformType == platformType) {
                switch (adType) {
                    case Type_Banner :
                        if (configInfo.bannerId.isEmpty()) {
                            configInfo.bannerId = adId;
                            isFinded = true;
                        }
                        break;
                    case Type_Interstitial:
                        if (configInfo.interstitialId.isEmpty()) {
                            configInfo.interstitialId = adId;
                            isFinded = true;
                        }
                        break;
                    case Type_Video:
                        if (configInfo.videoId.isEmpty()) {
                            configInfo.videoId = adId;
                            isFinded = true;
                        }
                        break;
                    case Type_Splash:
                        if (configInfo.splashId.isEmpty()) {
                            configInfo.splashId = adId;
                            isFinded = true;
                        }
                        break;
                }

                // Stop at the first entry filled so the id is placed only once.
                if (isFinded) {
                    break;
                }
            }
        }

        if (!isFinded) {
            MyBiddingAdConfigInfo configInfo = new MyBiddingAdConfigInfo();
            configInfo.platformType = platformType;

            // TopOn entries carry both app key and app id, Max entries only the app key; other
            // platforms get neither.
            if (platformType.equals(E_MyAdPlatformType.TopOn.name())) {
                configInfo.key = _adConfig.topOnAppKey;
                configInfo.id = _adConfig.topOnAppId;
            }else if (platformType.equals(E_MyAdPlatformType.Max.name())) {
                configInfo.key = _adConfig.maxAppKey;
            }

            // An adType matching none of the four tags still appends an entry, with no ad slot
            // set.
            switch (adType) {
                case Type_Banner :
                    configInfo.bannerId = adId;
                    break;
                case Type_Interstitial:
                    configInfo.interstitialId = adId;
                    break;
                case Type_Video:
                    configInfo.videoId = adId;
                    break;
                case Type_Splash:
                    configInfo.splashId = adId;
                    break;
            }

            biddingConfigInfoList.add(configInfo);
        }
    }

    //获取竞价浮动系数
    public double GetBidFactor(E_MyAdType adType) {
        // Only interstitial and rewarded video have factors, and a factor must be above zero to
        // apply, so a field missing from the JSON, which leaves 0, falls back to 1. Example:
        // INTERSTITIAL 1.2 returns 1.2 for Interstitial, while Banner always gets 1.
        if (topOnBidFactor != null) {
            if (adType.equals(E_MyAdType.Interstitial)) {
                if (topOnBidFactor.INTERSTITIAL > 0) {
                    return topOnBidFactor.INTERSTITIAL;
                }
            }

            if (adType.equals(E_MyAdType.Video)) {
                if (topOnBidFactor.REWARDED_VIDEO > 0) {
                    return topOnBidFactor.REWARDED_VIDEO;
                }
            }
        }

        return 1;
    }

}
