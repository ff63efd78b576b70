// Stand-in for the myTarget ad SDK's banner icon: a small solid-colour placeholder bitmap.
package com.my.target.nativeads.banners;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BannerIcon {
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(255, 152, 0));
        return bitmap;
    }
}
