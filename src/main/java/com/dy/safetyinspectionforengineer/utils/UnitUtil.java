/*
 * Multiplies dp by screen density: 10 dp at density 2.0 gives 20 px, unrounded.
 */
package com.dy.safetyinspectionforengineer.utils;

import android.content.Context;

public class UnitUtil {

    /**
     * dp 转 px
     */
    public static float dp2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
