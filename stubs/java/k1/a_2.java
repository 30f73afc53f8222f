// Stand-in for the image slider library's slide model (not served): a slide's drawable id.
package k1;

public class a_2 {
    public final Integer imageId;

    public a_2(Integer imageId) {
        this.imageId = imageId;
    }
}
