package com.privotec.publishingsdk.core.utils;

import org.json.JSONObject;

/**
 * The configuration keys that the SDK fetched, as handed to each provider bridge.
 */
public class ConfigurationFetcherHelper {
    private final JSONObject mConfiguration;

    public ConfigurationFetcherHelper(JSONObject configuration) {
        mConfiguration = configuration;
    }

    /** The key's value as a string, or null where the key is absent. */
    public String getString(String key) {
        return mConfiguration.isNull(key) ? null : mConfiguration.optString(key);
    }
}
