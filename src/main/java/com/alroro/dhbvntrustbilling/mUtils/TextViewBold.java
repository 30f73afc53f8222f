/*
 * Text view that applies Roboto-Bold.ttf from the asset root when inflated from a layout,
 * replacing any typeface set by XML attributes; onDraw only delegates.
 */
package com.alroro.dhbvntrustbilling.mUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewBold extends TextView {
    public TextViewBold(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Only a two-argument constructor exists, so instances come from layouts or callers that
        // supply attributes.
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");
        setTypeface(font);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }
}
