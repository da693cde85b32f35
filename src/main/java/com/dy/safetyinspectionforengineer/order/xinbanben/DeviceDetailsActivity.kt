/*
 * Declares an activity whose behavior comes entirely from BaseActivity.
 */
package com.dy.safetyinspectionforengineer.order.xinbanben

import com.dy.safetyinspectionforengineer.base.BaseActivity

class DeviceDetailsActivity : BaseActivity()
