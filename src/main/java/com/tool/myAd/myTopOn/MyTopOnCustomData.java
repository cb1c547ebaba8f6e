package com.tool.myAd.myTopOn;

/**
 * @class MyTopOnCustomData
 * @about Top On 自定义数据
 */
public class MyTopOnCustomData  {
    /**
     * Gson serializes these fields by name, so renaming one changes the JSON payload.
     */
    public String bundle    = "";   //应用包名
    public int vc           = 0;
    public String atid      = "";   //流水号

    public long ts          = 0;    //解密时间戳
    public String androidid = "";   //Android ID
    public String gaid      = "";   //GaId
}
