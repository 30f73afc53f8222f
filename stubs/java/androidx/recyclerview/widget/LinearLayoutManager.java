// Stand-in for AndroidX RecyclerView's LinearLayoutManager (served only as an AAR).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
