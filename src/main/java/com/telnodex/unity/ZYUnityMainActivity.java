/*
 * Extends the Unity player activity so other code can observe its lifecycle and input events
 * without subclassing it. Objects register through addListener into a set. Each overridden
 * callback first runs the base Unity handling, then passes the same arguments to every registered
 * listener. For event methods that return a boolean, the base class's result is returned
 * unchanged, and listeners cannot alter it.
 */
package com.telnodex.unity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayerActivity;

import java.util.HashSet;

public class ZYUnityMainActivity extends UnityPlayerActivity {

    /**
     * Every method returns void, so listeners on the boolean-returning events report nothing back.
     * An implementer must supply every method, even those it ignores.
     */
    public interface ZYUnityMainActivityListener {
        void onCreate(Bundle savedInstanceState);
        void onNewIntent(Intent intent);
        void onDestroy();
        void onPause();
        void onResume();
        void onLowMemory();
        void onTrimMemory(int level);
        void onConfigurationChanged(Configuration newConfig);
        void onWindowFocusChanged(boolean hasFocus);
        void dispatchKeyEvent(KeyEvent event);
        void onKeyUp(int keyCode, KeyEvent event);
        void onKeyDown(int keyCode, KeyEvent event);
        void onTouchEvent(MotionEvent motionEvent);
        void onGenericMotionEvent(MotionEvent motionEvent);
        void onActivityResult(int requestCode, int resultCode, Intent intent);
    }

    /**
     * A set rather than a list, so adding the same listener twice keeps one entry and it is
     * notified once. Iteration order is unspecified. The set is not synchronized and must not be
     * changed from inside a callback while a loop is iterating, or HashSet throws
     * ConcurrentModificationException.
     */
    private HashSet<ZYUnityMainActivityListener> _listeners = new HashSet<ZYUnityMainActivityListener>();

    /**
     * A listener added after onCreate has run never sees that call and receives only later events.
     */
    public void addListener(ZYUnityMainActivityListener listener) {
        _listeners.add(listener);
    }

    /**
     * Removing a listener that was never added does nothing. The set holds strong references, so
     * listeners stay reachable until removed.
     */
    public void removeListener(ZYUnityMainActivityListener listener) {
        _listeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Listeners run only after the base activity's onCreate has completed.
        super.onCreate(savedInstanceState);
        for (ZYUnityMainActivityListener l : _listeners){
            l.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (ZYUnityMainActivityListener l : _listeners){
            l.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are notified after the base teardown but are not removed from the set. A
        // listener that should not outlive this activity must call removeListener itself.
        super.onDestroy();
        for (ZYUnityMainActivityListener l : _listeners){
            l.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ZYUnityMainActivityListener l : _listeners){
            l.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ZYUnityMainActivityListener l : _listeners){
            l.onResume();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ZYUnityMainActivityListener l : _listeners){
            l.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (ZYUnityMainActivityListener l : _listeners){
            l.onTrimMemory(level);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ZYUnityMainActivityListener l : _listeners){
            l.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        for (ZYUnityMainActivityListener l : _listeners){
            l.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The base result is computed first and returned as is. Listeners see every key event,
        // whether or not the base handled it.
        boolean res = super.dispatchKeyEvent(keyEvent);
        for (ZYUnityMainActivityListener l : _listeners){
            l.dispatchKeyEvent(keyEvent);
        }
        return res;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        boolean res = super.onKeyUp(keyCode, keyEvent);
        for (ZYUnityMainActivityListener l : _listeners){
            l.onKeyUp(keyCode, keyEvent);
        }
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean res = super.onKeyDown(keyCode, keyEvent);
        for (ZYUnityMainActivityListener l : _listeners){
            l.onKeyDown(keyCode, keyEvent);
        }
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean res = super.onTouchEvent(motionEvent);
        for (ZYUnityMainActivityListener l : _listeners){
            l.onTouchEvent(motionEvent);
        }
        return res;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        boolean res = super.onGenericMotionEvent(motionEvent);
        for (ZYUnityMainActivityListener l : _listeners){
            l.onGenericMotionEvent(motionEvent);
        }
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are forwarded to every listener unfiltered. Each listener must check requestCode
        // to pick out the results of requests it started.
        super.onActivityResult(requestCode, resultCode, intent);
        for (ZYUnityMainActivityListener l : _listeners){
            l.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
