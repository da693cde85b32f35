/*
 * Shows any CharSequence as a Toast through the application context, short by default.
 */
package com.dy.safetyinspectionforengineer.utils

import android.widget.Toast
import com.dy.safetyinspectionforengineer.base.MyApplication

fun CharSequence.showToast(duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(MyApplication.getApplication(),this,duration).show()
