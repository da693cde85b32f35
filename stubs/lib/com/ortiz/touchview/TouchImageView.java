// Stand-in for MikeOrtiz's TouchImageView: an ImageView whose zoom can be set.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scales the view itself, whereas TouchImageView zooms the image inside it.
     */
    public void setZoom(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
