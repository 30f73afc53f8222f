/*
 * Edit text locked to fonts/Muli-Regular.ttf. Both setTypeface overloads ignore the typeface
 * passed in and load that asset instead, so layouts or code can change only the style, not the
 * face.
 */
package com.alroro.dhbvntrustbilling.mUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEdittext extends AppCompatEditText {
    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The override below ignores this argument and loads the same asset again.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Muli-Regular.ttf"));
    }
    @Override
    public void setTypeface(Typeface tf) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Muli-Regular.ttf");
        super.setTypeface(typeface);
    }

    @Override
    public final void setTypeface(Typeface tf, int style) {
        Typeface typefaceSelected = Typeface.createFromAsset(getContext().getAssets(), "fonts/Muli-Regular.ttf");
        // The style is still passed on, so bold or italic is applied on top of Muli.
        super.setTypeface(typefaceSelected, style);
    }
}
