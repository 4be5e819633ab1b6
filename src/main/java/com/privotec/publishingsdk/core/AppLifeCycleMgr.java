package com.privotec.publishingsdk.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Hands the host activity's life-cycle events, which the activity forwards from its own
 * callbacks, to every registered delegate in the order they registered.
 */
public class AppLifeCycleMgr {
    private final List<AppLifeCycleDelegate> mDelegates = new ArrayList<>();

    public void register(AppLifeCycleDelegate delegate) {
        mDelegates.add(delegate);
    }

    /** Hands the event to every delegate; true when any of them handled it. */
    private boolean handledByAny(Predicate<AppLifeCycleDelegate> event) {
        boolean handled = false;
        for (AppLifeCycleDelegate delegate : mDelegates) {
            handled |= event.test(delegate);
        }
        return handled;
    }

    /** Returns true when any delegate handled the result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return handledByAny(delegate -> delegate.onActivityResult(requestCode, resultCode, data));
    }

    public void onPaused() {
        mDelegates.forEach(AppLifeCycleDelegate::onPaused);
    }

    public void onResume(AppLifeCycleResumeState resumeState) {
        mDelegates.forEach(delegate -> delegate.onResume(resumeState));
    }

    /** Returns true when any delegate handled the back press. */
    public boolean onBackPressed() {
        return handledByAny(AppLifeCycleDelegate::onBackPressed);
    }

    public void onDestroy() {
        mDelegates.forEach(AppLifeCycleDelegate::onDestroy);
    }

    public void onStart() {
        mDelegates.forEach(AppLifeCycleDelegate::onStart);
    }

    public void onStop() {
        mDelegates.forEach(AppLifeCycleDelegate::onStop);
    }
}
