/*
 * Routes the Sonic engine's log output into Android's Log and answers its network check with true
 * on every call, whatever the device's connectivity.
 */
package com.dy.safetyinspectionforengineer.my.web;

import android.content.Context;
import android.util.Log;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * 提供给 VasSonic 引擎的运行环境
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public void log(String tag, int level, String message) {
        Log.println(level, tag, message);
    }

    @Override
    public boolean isNetworkValid() {
        return true;
    }
}
