/*
 * Keeps this Application in a companion field for static access and initializes MMKV before any
 * activity's MMKV helper runs.
 */
package com.dy.safetyinspectionforengineer.base

import android.app.Application
import com.tencent.mmkv.MMKV

class MyApplication : Application() {

    companion object {
        private lateinit var instance: MyApplication

        @JvmStatic
        fun getApplication(): MyApplication = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }
}
