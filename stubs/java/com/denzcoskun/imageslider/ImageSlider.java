// Stand-in for the image slider library (not served): shows its slides one at a time, the next on
// a tap.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

import com.denzcoskun.imageslider.models.SlideModel;

public class ImageSlider extends ImageView {
    public ArrayList<SlideModel> slides = new ArrayList<>();
    public int current;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> show(current + 1));
    }

    public void setImageList(ArrayList<SlideModel> slides) {
        this.slides = slides;
        show(0);
    }

    public void show(int index) {
        if (!slides.isEmpty()) {
            current = index % slides.size();
            setImageResource(slides.get(current).imageId);
        }
    }
}
