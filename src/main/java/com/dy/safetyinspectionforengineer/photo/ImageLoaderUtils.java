/*
 * Tells whether a context can still serve a request. An Activity fails once it is finishing or
 * destroyed, and so does a ContextWrapper whose direct base context is such an Activity.
 */
package com.dy.safetyinspectionforengineer.photo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) (contextWrapper).getBaseContext());
            }
        }
        // Any other context, such as an application context, counts as valid.
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        if (activity == null) return true;
        return activity.isFinishing() || activity.isDestroyed();
    }
}
