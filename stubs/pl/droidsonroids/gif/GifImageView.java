// Stand-in for android-gif-drawable's GifImageView (its native library does not load on this host):
// a plain ImageView that shows whatever drawable it is given, a GifDrawable included.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
