package com.dy.safetyinspectionforengineer.order

object FastClick {
    private var lastClickTime = 0L

    // a second click within one second counts as a fast click
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val isFast = time - lastClickTime < 1000
        lastClickTime = time
        return isFast
    }
}
