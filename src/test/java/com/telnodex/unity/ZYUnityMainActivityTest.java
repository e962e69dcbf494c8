/*
 * Checks that ZYUnityMainActivity forwards lifecycle, memory, result and input callbacks to its
 * registered listeners, using Mockito mocks as listeners and a Robolectric controller to drive the
 * activity. A listener only sees callbacks that happen after it is added.
 */
package com.telnodex.unity;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.telnodex.unity.ZYUnityMainActivity.ZYUnityMainActivityListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ZYUnityMainActivityTest {

    /**
     * Built but not yet created, so each test decides when the lifecycle runs. JUnit makes a new
     * test instance per method, so no activity or listener carries over between tests.
     */
    private final ActivityController<ZYUnityMainActivity> controller = Robolectric.buildActivity(ZYUnityMainActivity.class);
    private final ZYUnityMainActivity activity = controller.get();
    private final ZYUnityMainActivityListener listener = mock(ZYUnityMainActivityListener.class);

    @Test
    public void listenerIsNotifiedOnceUntilRemoved() {
        activity.addListener(listener);
        activity.addListener(listener);
        // Removing a listener that was never added must leave the registered one untouched.
        activity.removeListener(mock(ZYUnityMainActivityListener.class));
        activity.onLowMemory();
        // Exactly one call despite the double add, so a duplicate registration does not deliver
        // twice.
        verify(listener).onLowMemory();

        activity.removeListener(listener);
        activity.onLowMemory();
        verifyNoMoreInteractions(listener);
    }

    @Test
    public void inputReachesEveryListenerAndKeepsAndroidsResult() {
        ZYUnityMainActivityListener other = mock(ZYUnityMainActivityListener.class);
        // setup() runs create, start, postCreate, resume and visible, giving the activity a window
        // so key events can be dispatched.
        controller.setup();
        activity.addListener(listener);
        activity.addListener(other);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent unhandled = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        MotionEvent motion = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);

        // The expected booleans are Android's own Activity answers: a back key down reports true,
        // while the up event for A and both motion events report false.
        assertTrue(activity.dispatchKeyEvent(back));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.dispatchKeyEvent(unhandled));
        assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_A, unhandled));
        assertFalse(activity.onTouchEvent(motion));
        assertFalse(activity.onGenericMotionEvent(motion));
        for (ZYUnityMainActivityListener l : new ZYUnityMainActivityListener[] {listener, other}) {
            verify(l).dispatchKeyEvent(back);
            verify(l).dispatchKeyEvent(unhandled);
            // dispatchKeyEvent reaches onKeyDown and onKeyUp too
            verify(l, times(2)).onKeyDown(KeyEvent.KEYCODE_BACK, back);
            verify(l, times(2)).onKeyUp(KeyEvent.KEYCODE_A, unhandled);
            verify(l).onTouchEvent(motion);
            verify(l).onGenericMotionEvent(motion);
        }
    }

    @Test
    public void lifecycleReachesListenersOfTheLaunchedActivity() {
        Bundle saved = new Bundle();
        activity.addListener(listener);
        // The listener was added before create, so onCreate reaches it with this same bundle.
        controller.create(saved).start().resume().visible().windowFocusChanged(true);
        ZYUnityMainActivityListener late = mock(ZYUnityMainActivityListener.class);
        activity.addListener(late);
        verify(listener).onCreate(saved);
        verify(listener).onResume();
        verify(listener).onWindowFocusChanged(true);

        RuntimeEnvironment.setQualifiers("+land");
        // assertSame shows the orientation change was delivered to the existing instance rather
        // than recreating it, which is why onConfigurationChanged is what the listener receives.
        assertSame(activity, controller.configurationChange().get());
        verify(listener).onConfigurationChanged(any());

        Intent intent = new Intent();
        controller.newIntent(intent);
        activity.onActivityResult(7, Activity.RESULT_OK, intent);
        activity.onLowMemory();
        activity.onTrimMemory(20);
        controller.pause().stop().destroy();
        verify(listener).onNewIntent(intent);
        verify(listener).onActivityResult(7, Activity.RESULT_OK, intent);
        verify(listener).onLowMemory();
        verify(listener).onTrimMemory(20);
        verify(listener).onPause();
        verify(listener).onDestroy();
        // The late listener was added after create had already run, so it must not get onCreate.
        verify(late, never()).onCreate(any());
    }
}
