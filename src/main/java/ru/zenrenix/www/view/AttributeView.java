package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ru.zenrenix.www.Storage.Attributes.Attribute;

/**
 * The short name of an attribute on the attribute's own colour, with black or white text
 * chosen for that colour.
 */
public class AttributeView extends AppCompatTextView {

    public AttributeView(Context context) {
        super(context);
    }

    public AttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAttribute(Attribute attribute) {
        setText(attribute.shortName);
        setTextColor(attribute.getTextColor());
        setBackgroundColor(attribute.getBackgroundColor());
    }
}
