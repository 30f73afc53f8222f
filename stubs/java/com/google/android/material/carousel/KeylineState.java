// Stand-in for Material's carousel KeylineState (served only as an AAR): here just the item size
// that positions are laid out by.
package com.google.android.material.carousel;

public class KeylineState {
    public final int itemSize;

    public KeylineState(int itemSize) {
        this.itemSize = itemSize;
    }
}
