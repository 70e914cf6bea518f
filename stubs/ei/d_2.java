/*
 * Stand-in under the name the app calls (an image loader whose names were shortened): hands every
 * call on to the real universal-image-loader.
 */
package ei;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class d_2 {
    private static final d_2 instance = new d_2();

    public static d_2 a() {
        return instance;
    }

    public void a(String uri, ImageView view, c_2 options) {
        ImageLoader.getInstance().displayImage(uri, view, options.options);
    }

    public void a(String uri, ImageView view, c_2 options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, view, options.options, listener);
    }
}
