/*
 * Extension functions on CharSequence: one shows the text as a toast through the application
 * context, and the other treats the text as a URL and asks the Sonic engine to prepare a session
 * for it.
 */
package com.dy.safetyinspectionforengineer.extension

import android.widget.Toast
import com.dy.safetyinspectionforengineer.base.MyApplication
import com.dy.safetyinspectionforengineer.my.web.SonicRuntimeImpl
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicRuntime
import com.tencent.sonic.sdk.SonicSessionConfig

fun CharSequence.showToast(duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(MyApplication.getApplication(), this, duration).show()
}

fun CharSequence.preCreateSession(): Boolean {
    val url = this
    // Builds the engine once, from the app's runtime and a default config, when no instance exists
    // yet, so getInstance below has one to return.
    if (!SonicEngine.isGetInstanceAllowed()) {
        val runtime: SonicRuntime = SonicRuntimeImpl(MyApplication.getApplication())
        val config = SonicConfig.Builder().build()
        SonicEngine.createInstance(runtime, config)
    }
    val sessionConfigBuilder = SonicSessionConfig.Builder()
    sessionConfigBuilder.setSupportLocalServer(true)
    return SonicEngine.getInstance().preCreateSession(url.toString(), sessionConfigBuilder.build())
}
