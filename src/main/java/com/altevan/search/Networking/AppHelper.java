/*
 * Encodes a picked image as JPEG bytes for an upload part.
 */
package com.altevan.search.Networking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public class AppHelper {

    /**
     * An image (a picked photo), as JPEG bytes for a multipart file part.
     */
    public static byte[] getFileDataFromDrawable(Context context, Drawable drawable) {
        // The drawable must be a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 80 of 100 keeps uploads smaller.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
