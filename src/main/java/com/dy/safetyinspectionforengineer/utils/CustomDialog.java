/*
 * Shows a themed two-button dialog from the custom_dialog layout and hides the soft keyboard when
 * a press lands outside the focused text field. The setters only store the title, message, button
 * texts and listeners. show calls myCreate, which writes these into the views, hides any button
 * whose text is null, and wires each button to dismiss before running its listener.
 */
package com.dy.safetyinspectionforengineer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dy.safetyinspectionforengineer.R;

public class CustomDialog extends Dialog {

    private int mBottomImageId;
    /**
     * Both defaults are non-null, so both buttons show unless a caller passes null text.
     */
    private CharSequence mNegativeButtonText = "Cancel";
    private View.OnClickListener mNegativeButtonListener = null;
    private CharSequence mPositiveButtonText = "Ok";
    private View.OnClickListener mPositiveButtonListener = null;
    private CharSequence mMessage = null;
    private CharSequence mTitle = null;

    public CustomDialog(Context context) {
        super(context, R.style.dialogTheme);
        //自定义dialog——重点就是这一步
        setContentView(LayoutInflater.from(context).inflate(R.layout.custom_dialog, null));

    }

    //【4】排除点击效果，点非EditText的地方，输入框失去焦点键盘收起
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can cause the keyboard to hide, and the touch is compared with
        // that field's window position and size. For example, a field at left 40, top 100, 200
        // wide and 50 high reaches right 240 and bottom 150, so a touch at (300, 120) is outside
        // and returns true. Points exactly on an edge also count as outside, because the
        // comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //不是点击输入框，隐藏键盘
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press the keyboard is hidden first, and then the event goes through the normal
        // Dialog dispatch, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //【1】获得当前获取焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                //【2】获取系统键盘的管理器
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //【3】源码：隐藏对应窗口上的输入软键盘。
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to the dialog's own onTouchEvent when
        // no view consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    //设置分别的点击事件、点击效果及文字说明
    public void setNegativeButton(CharSequence text, final android.view.View.OnClickListener listener) {
        mNegativeButtonText = text;
        mNegativeButtonListener = listener;
    }

    public void setPositiveButton(CharSequence text, final android.view.View.OnClickListener listener) {
        mPositiveButtonText = text;
        mPositiveButtonListener = listener;
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
    }

    /**
     * Overridden only to store the title; it does not call the Dialog version, and the text
     * appears in dialog_title when the dialog is shown.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public void myCreate() {
        TextView title = findViewById(R.id.dialog_title);
        TextView message = findViewById(R.id.dialog_message);
        // The positive text and listener go to the view with id dialog_cancel, and the negative
        // ones go to dialog_confirm.
        Button confirmBtn = findViewById(R.id.dialog_cancel);
        Button cancelBth = findViewById(R.id.dialog_confirm);
        View line = findViewById(R.id.dialog_line);
        View bigLine = findViewById(R.id.dialog_big_line);

        title.setText(mTitle);
        message.setText(mMessage);
        if (mPositiveButtonText != null) {
            confirmBtn.setText(mPositiveButtonText);
        } else {
            line.setVisibility(View.GONE);
            confirmBtn.setVisibility(View.GONE);
        }
        if (mNegativeButtonText != null) {
            cancelBth.setText(mNegativeButtonText);
        } else {
            line.setVisibility(View.GONE);
            cancelBth.setVisibility(View.GONE);
        }
        //两个按钮都隐藏时，大线也隐藏
        if (confirmBtn.getVisibility() == View.GONE && cancelBth.getVisibility() == View.GONE) {
            // INVISIBLE rather than GONE keeps the divider's space in the layout.
            bigLine.setVisibility(View.INVISIBLE);
        }

        // dismiss is called before the caller's listener runs.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(v);
                }

            }
        });

        cancelBth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(v);
                }
            }
        });

    }

    private void setTopBtn(CharSequence text, final View.OnClickListener listener) {
        mNegativeButtonText = text;
        mNegativeButtonListener = listener;
    }

    private void setBottomBtn(CharSequence text, final View.OnClickListener listener) {
        mPositiveButtonText = text;
        mPositiveButtonListener = listener;
    }

    @Override
    public void show() {
        // The views are refilled on every show, so setter calls made between two shows take effect
        // on the next one.
        myCreate();
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
