/*
 * When the Application is created, sets up the UMeng common SDK once per process from
 * GameConstants values and enables its logging.
 */
package com.telnodex.paopaoxxl;

import android.app.Application;

import com.umeng.commonsdk.UMU3DCommonSDK;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化UMENG
        UMU3DCommonSDK.init(this, GameConstants.UMeng_appkey, GameConstants.UMeng_channel, 1, null);
        UMU3DCommonSDK.setLog(true);
    }
}
