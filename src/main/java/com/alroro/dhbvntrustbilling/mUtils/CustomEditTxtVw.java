/*
 * Edit text that loads Roboto-Regular.ttf from the asset root in its layout-inflation constructor
 * and applies it; onDraw only calls the superclass.
 */
package com.alroro.dhbvntrustbilling.mUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditTxtVw extends AppCompatEditText {
    public CustomEditTxtVw(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Loaded again for every instance; if the asset file is missing, createFromAsset throws.
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        setTypeface(font);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }
}
