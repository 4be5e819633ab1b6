package com.privotec.publishingsdk.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the host activity's life-cycle events, which the activity forwards from its own
 * callbacks, to every registered delegate in the order they registered.
 */
public class AppLifeCycleMgr {
    private final List<AppLifeCycleDelegate> mDelegates = new ArrayList<>();

    public void register(AppLifeCycleDelegate delegate) {
        mDelegates.add(delegate);
    }

    /** Returns true when any delegate handled the result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (AppLifeCycleDelegate delegate : mDelegates) {
            handled |= delegate.onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }

    public void onPaused() {
        for (AppLifeCycleDelegate delegate : mDelegates) {
            delegate.onPaused();
        }
    }

    public void onResume(AppLifeCycleResumeState resumeState) {
        for (AppLifeCycleDelegate delegate : mDelegates) {
            delegate.onResume(resumeState);
        }
    }

    /** Returns true when any delegate handled the back press. */
    public boolean onBackPressed() {
        boolean handled = false;
        for (AppLifeCycleDelegate delegate : mDelegates) {
            handled |= delegate.onBackPressed();
        }
        return handled;
    }

    public void onDestroy() {
        for (AppLifeCycleDelegate delegate : mDelegates) {
            delegate.onDestroy();
        }
    }

    public void onStart() {
        for (AppLifeCycleDelegate delegate : mDelegates) {
            delegate.onStart();
        }
    }

    public void onStop() {
        for (AppLifeCycleDelegate delegate : mDelegates) {
            delegate.onStop();
        }
    }
}
