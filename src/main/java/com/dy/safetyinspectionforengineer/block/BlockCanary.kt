// Stands in for the BlockCanary debug tool (main-thread jank watcher): logs main-looper messages that run too long.
package com.dy.safetyinspectionforengineer.block

import android.os.Looper
import android.os.SystemClock
import android.util.Log

object BlockCanary {

    private const val BLOCK_THRESHOLD_MS = 1000L

    private var startTime = 0L

    fun install() {
        Looper.getMainLooper().setMessageLogging { x ->
            if (x.startsWith(">>>>> Dispatching")) {
                startTime = SystemClock.uptimeMillis()
            } else if (x.startsWith("<<<<< Finished") && startTime > 0) {
                val cost = SystemClock.uptimeMillis() - startTime
                if (cost > BLOCK_THRESHOLD_MS) {
                    Log.w("BlockCanary", "main thread blocked ${cost}ms: $x")
                }
            }
        }
    }
}
