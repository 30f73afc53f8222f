// Stand-in for Material's carousel keyline state (served only as an AAR): here just the item width
// that positions are laid out by.
package com.google.android.material.carousel;

public class b_2 {
    public final int a;

    public b_2(int itemWidth) {
        this.a = itemWidth;
    }
}
