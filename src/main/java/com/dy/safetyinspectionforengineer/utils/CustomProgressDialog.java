/*
 * Shows a non-cancellable spinner on a transparent window and keeps at most one such dialog in a
 * static field. showLoading replaces any previous dialog, and stopLoading dismisses the dialog and
 * forgets it.
 */
package com.dy.safetyinspectionforengineer.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * 加载中对话框（全局一个）
 */
public class CustomProgressDialog extends Dialog {

    private static CustomProgressDialog mDialog;

    public CustomProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static void showLoading(Context context) {
        // Dismissing first stops a repeated call from leaving the old dialog on screen with no
        // reference left to close it.
        stopLoading();
        mDialog = new CustomProgressDialog(context);
        mDialog.show();
    }

    public static void stopLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
