/*
 * Rescales a bitmap so its longer side becomes 500 px and the other side follows the aspect ratio.
 */
package app.billing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/*
 * Scales the image to fit within 500 x 500 px,
 * keeping its aspect ratio.
 *
 * */
public final class ImageResizer {
    /**
     * Images smaller than 500 px are enlarged as well. For example, 2000x1000 has ratio 2 and
     * becomes 500x250, while 1000x2000 has ratio 0.5 and becomes 250x500.
     */
    public static Bitmap downscale(Bitmap bitmap) {
        int original_width = bitmap.getWidth();
        int original_height = bitmap.getHeight();
        Rect resizeRect = new Rect(0, 0, original_width, original_height), drawingRect;

        int maxWidth = 500;
        int maxHeight = 500;

        float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        float MAX_RATIO = (float) maxWidth / (float) maxHeight;

        // A square image, ratio 1, takes the else branch and becomes 500x500.
        if (ratio > MAX_RATIO) {
            drawingRect = new Rect(0, 0, maxWidth,
                    (int) ((float) maxWidth / ratio));
        } else {
            drawingRect = new Rect(0, 0,
                    (int) ((float) maxHeight * ratio), maxHeight);
        }

        Bitmap scaled = Bitmap.createBitmap(drawingRect.width(), drawingRect.height(), Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(scaled);
        // FILTER_BITMAP_FLAG smooths the scaled pixels instead of taking the nearest one.
        can.drawBitmap(bitmap, resizeRect, drawingRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }
}
