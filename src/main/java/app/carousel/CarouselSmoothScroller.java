/*
 * Smooth scroller for a Material CarouselLayoutManager that measures distances with the layout
 * manager's own scroll offsets rather than child view positions. Both overrides take the current
 * keyline state's item size and compare the target position's offset with the current
 * scrollOffset, so movement is horizontal only.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.KeylineState;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager layoutManager;

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        KeylineState state = layoutManager.currentKeylineState;
        // With no keyline state yet there is no offset to aim for, so no scroll vector is
        // returned.
        if (state == null) {
            return null;
        }
        // A positive x scrolls forward. With scrollOffset 300 and a target offset of 500, the
        // vector is (200, 0).
        return new PointF(layoutManager.getScrollOffsetForPosition(state.itemSize, targetPosition) - layoutManager.scrollOffset, 0.0f);
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        // The sign is flipped from the vector, so a current offset of 300 and a target offset of
        // 500 give -200. Assumes a keyline state is already set, and snapPreference is not used.
        return (int) (layoutManager.scrollOffset - layoutManager.getScrollOffsetForPosition(layoutManager.currentKeylineState.itemSize, layoutManager.getPosition(view)));
    }

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.layoutManager = carouselLayoutManager;
    }
}
