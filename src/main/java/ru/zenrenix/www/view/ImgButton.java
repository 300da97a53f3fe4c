package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button with an image beside its text (set as a compound drawable), as the list and alarm
 * screens use it.
 */
public class ImgButton extends SimpleButton {

    public ImgButton(Context context) {
        super(context);
    }

    public ImgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageResource(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
