package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.p_2;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.b_2;

public final class CarouselSmoothScroller extends p_2 {
    public final CarouselLayoutManager layoutManager;

    @Override
    public final PointF a(int i) {
        b_2 state = layoutManager.w;
        if (state == null) {
            return null;
        }
        return new PointF(layoutManager.V0(state.a, i) - layoutManager.r, 0.0f);
    }

    @Override
    public final int f(View view, int i) {
        CarouselLayoutManager carouselLayoutManager = layoutManager;
        return (int) (carouselLayoutManager.r - carouselLayoutManager.V0(carouselLayoutManager.w.a, carouselLayoutManager.P(view)));
    }

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.layoutManager = carouselLayoutManager;
    }
}
