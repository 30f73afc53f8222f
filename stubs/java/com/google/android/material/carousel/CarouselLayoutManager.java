// Stand-in for Material's CarouselLayoutManager (served only as an AAR): items of one width in a
// row, scrolled by an offset.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The layout state; null until the carousel has been laid out.
     */
    public b_2 w;
    /**
     * The current scroll offset.
     */
    public int r;

    /**
     * The scroll offset at which the item at this position sits in place.
     */
    public int V0(int itemWidth, int position) {
        return itemWidth * position;
    }
}
