// Stand-in for UMeng's Unity analytics bridge: it sends nothing anywhere and only keeps what the
// app started analytics with, so that a run can read it back.
package com.umeng.commonsdk;

import android.content.Context;

public class UMU3DCommonSDK {

    public static String appkey;
    public static String channel;
    public static int deviceType;
    public static boolean log;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMU3DCommonSDK.appkey = appkey;
        UMU3DCommonSDK.channel = channel;
        UMU3DCommonSDK.deviceType = deviceType;
    }

    public static void setLog(boolean log) {
        UMU3DCommonSDK.log = log;
    }
}
