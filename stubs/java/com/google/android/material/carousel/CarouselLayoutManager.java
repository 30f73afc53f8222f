// Stand-in for Material's CarouselLayoutManager (served only as an AAR): items of one size in a
// row, scrolled by an offset.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The layout state; null until the carousel has been laid out.
     */
    public KeylineState currentKeylineState;
    public int scrollOffset;

    /**
     * The scroll offset at which the item at this position sits in place.
     */
    public int getScrollOffsetForPosition(int itemSize, int position) {
        return itemSize * position;
    }
}
