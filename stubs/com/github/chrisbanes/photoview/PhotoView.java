// Stand-in for PhotoView (com.github.chrisbanes.photoview, com.github.chrisbanes:PhotoView 2.3.0), which the registry
// does not serve. The app only shows an image in it (code and layouts), so it is a plain ImageView: no zoom gestures.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
