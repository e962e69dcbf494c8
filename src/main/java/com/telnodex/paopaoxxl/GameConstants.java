/*
 * Static string constants: the UMeng key and channel used at application start-up, plus two Unity
 * strings.
 */
package com.telnodex.paopaoxxl;

public class GameConstants {

    public static final String UMeng_channel = "tap";         //友盟渠道
    public static final String UMeng_appkey = "YOUR_UMENG_APPKEY";  //友盟APP key

    public static final String Unity_GameObject = "SDK";
    public static final String Unity_PayCallBack = "PayCallBack";
}
