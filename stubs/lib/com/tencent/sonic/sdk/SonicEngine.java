// Stand-in for VasSonic's SonicEngine: one engine, keeping the urls whose sessions were created ahead of time.
package com.tencent.sonic.sdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SonicEngine {

    private static final String TAG = "SonicSdk_SonicEngine";

    private static SonicEngine sInstance;

    private final SonicRuntime runtime;

    private final SonicConfig config;

    private final Map<String, SonicSessionConfig> preloadSessionPool = new HashMap<>();

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return sInstance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (sInstance == null) {
            sInstance = new SonicEngine(runtime, config);
        }
        return sInstance;
    }

    public static synchronized SonicEngine getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        }
        return sInstance;
    }

    public synchronized boolean preCreateSession(String url, SonicSessionConfig sessionConfig) {
        if (preloadSessionPool.containsKey(url)) {
            runtime.log(TAG, Log.ERROR, "preCreateSession: " + url + " is already in preload pool.");
            return false;
        }
        if (preloadSessionPool.size() >= config.MAX_PRELOAD_SESSION_COUNT) {
            runtime.log(TAG, Log.ERROR, "preCreateSession: " + url + " fails, preload pool is full.");
            return false;
        }
        if (!runtime.isNetworkValid()) {
            return false;
        }
        // This stub stores only the config, keyed by the raw url, whereas VasSonic builds and
        // starts a real session keyed by an id derived from the url.
        preloadSessionPool.put(url, sessionConfig);
        return true;
    }
}
