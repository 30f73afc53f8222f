/*
 * Text view that sets Roboto-Regular.ttf, loaded from the asset root, once in its layout-inflation
 * constructor; a later setTypeface call can still replace it, and onDraw just calls the
 * superclass.
 */
package com.alroro.dhbvntrustbilling.mUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewRegular extends TextView {

    public TextViewRegular(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // A new Typeface is created for every instance, because nothing caches the result.
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        setTypeface(font);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }
}
