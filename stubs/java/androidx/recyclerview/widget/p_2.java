// Stand-in for AndroidX RecyclerView's linear smooth scroller (served only as an AAR), under the
// name the app's carousel scroller extends.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

public abstract class p_2 {
    public final Context context;

    public p_2(Context context) {
        this.context = context;
    }

    /**
     * The direction to scroll toward the target position, or null when it is not known yet.
     */
    public abstract PointF a(int targetPosition);

    /**
     * The horizontal distance that brings the view into place.
     */
    public abstract int f(View view, int snapPreference);
}
