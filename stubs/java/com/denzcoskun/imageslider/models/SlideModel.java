// Stand-in for the image slider library's SlideModel (not served): a slide's drawable id.
package com.denzcoskun.imageslider.models;

public class SlideModel {
    public final Integer imageId;

    public SlideModel(Integer imageId) {
        this.imageId = imageId;
    }
}
