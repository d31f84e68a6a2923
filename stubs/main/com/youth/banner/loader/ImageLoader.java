// Stand-in for youth banner's ImageLoader (com.youth.banner, not served here): shows one of a
// Banner's images (whatever object was given to setImages) in the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
