package com.privotec.publishingsdk.core;

import android.content.Intent;

/**
 * Hears the host activity's life-cycle through the app life-cycle manager. Each event does
 * nothing by default; the two that return false leave the event unhandled.
 */
public abstract class AppLifeCycleDelegate {
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onPaused() {
    }

    public void onResume(AppLifeCycleResumeState resumeState) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
