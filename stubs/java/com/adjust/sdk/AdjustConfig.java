package com.adjust.sdk;

import android.content.Context;

/**
 * Stand-in for the Adjust SDK's configuration (the SDK is not served by any registry here): the
 * app token and environment that {@link Adjust#onCreate(AdjustConfig)} starts with.
 */
public class AdjustConfig {

    final Context context;
    final String appToken;
    final String environment;

    /**
     * Unlike the SDK's config, this constructor validates neither the token nor the environment.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context.getApplicationContext();
        this.appToken = appToken;
        this.environment = environment;
    }
}
