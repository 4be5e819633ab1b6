package com.privotec.publishingsdk.core;

/**
 * What the host passes when its activity resumes.
 */
public enum AppLifeCycleResumeState {
    RESUMED
}
