/*
 * Boots the application from the manifest, starts whatever activity the package's launch intent
 * names, drives it to a resumed, focused state and prints what started. It then checks the
 * application class, the values analytics was initialised with, and that the launched activity is
 * ZYUnityMainActivity.
 */
package com.telnodex.paopaoxxl;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.umeng.commonsdk.UMU3DCommonSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the app as Android launches it, printing what started. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchStartsAnalyticsThenTheMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These static fields are filled by the analytics init and setLog calls, so reading them
        // right after getApplication shows what application startup passed in.
        String analytics = UMU3DCommonSDK.appkey + " " + UMU3DCommonSDK.channel + " " + UMU3DCommonSDK.deviceType + " " + UMU3DCommonSDK.log;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.telnodex.paopaoxxl");
        // Loading the class named by the launch intent starts the manifest's launcher activity
        // rather than a fixed class; with no launcher, launch would be null and this line would
        // throw.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .create().start().resume().visible().windowFocusChanged(true).get();
        System.out.println("application: " + app.getClass().getName() + "\nanalytics (key channel deviceType log): " + analytics
                + "\nactivity: " + activity.getClass().getName() + " resumed=" + activity.isResumed() + " focus=" + activity.hasWindowFocus());

        assertEquals(MyApplication.class, app.getClass());
        assertEquals(GameConstants.UMeng_appkey + " " + GameConstants.UMeng_channel + " 1 true", analytics);
        assertEquals("com.telnodex.unity.ZYUnityMainActivity", activity.getClass().getName());
        assertTrue(activity.isResumed() && activity.hasWindowFocus());
    }
}
