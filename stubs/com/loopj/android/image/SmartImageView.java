// Stand-in for com.loopj.android.image.SmartImageView, which no package registry serves:
// a plain ImageView that loads nothing. The app only declares a field of this type.
package com.loopj.android.image;

import android.content.Context;
import android.widget.ImageView;

public class SmartImageView extends ImageView {
    public SmartImageView(Context context) {
        super(context);
    }
}
