// Stand-in for AndroidX RecyclerView's LinearSmoothScroller (served only as an AAR): the base that
// the app's carousel scroller extends.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

public abstract class LinearSmoothScroller {
    public final Context context;

    public LinearSmoothScroller(Context context) {
        this.context = context;
    }

    /**
     * The direction to scroll toward the target position, or null when it is not known yet.
     */
    public abstract PointF computeScrollVectorForPosition(int targetPosition);

    /**
     * The horizontal distance that brings the view into place.
     */
    public abstract int calculateDxToMakeVisible(View view, int snapPreference);
}
