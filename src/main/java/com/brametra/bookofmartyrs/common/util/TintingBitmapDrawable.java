package com.brametra.bookofmartyrs.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * BitmapDrawable that draws its bitmap in a single colour.
 */
public class TintingBitmapDrawable extends BitmapDrawable {

    private TintingBitmapDrawable(Resources res, Bitmap bitmap, int color) {
        super(res, bitmap);
        setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Decodes a bitmap resource and returns a new drawable of it tinted with color. Each call
     * returns its own instance, so changing the alpha of one does not affect the others.
     */
    public static Drawable createFromColorHex(Resources res, int drawableRes, int color) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, drawableRes);
        return new TintingBitmapDrawable(res, bitmap, color);
    }
}
