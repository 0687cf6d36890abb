/*
 * A VideoView subclass that adds no behaviour of its own. The one- and two-argument constructors
 * pass null attributes and style 0 down to the three-argument one.
 */
package com.cydalor.antifake.moudle.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        this(context, null);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
