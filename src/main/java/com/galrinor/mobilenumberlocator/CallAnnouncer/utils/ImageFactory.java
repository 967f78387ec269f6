/*
 * Caches decoded bitmap resources in a static map keyed by resource id, so each id is decoded at
 * most once per process. A null decode result is cached too and is returned on later calls.
 */
package com.galrinor.mobilenumberlocator.CallAnnouncer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class ImageFactory {

    private static HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

    public static Bitmap getBitmap(Context context, int resId) {

        if (bitmaps.containsKey(resId))
            return bitmaps.get(resId);

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
        bitmaps.put(resId, bmp);
        return bmp;
    }

}
