/*
 * Turns font assets into Typeface objects and caches them by asset path for the life of the
 * process. getTypeface hands the asset stream to FileHelper to get a file, builds the Typeface
 * from it, and deletes the file in the finally block. Any failure returns Typeface.DEFAULT without
 * caching it, so a later call tries again.
 */
package com.altevan.search.helpers;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;

public class UIHelper {

    public static final String Icons = "fonts/fonts.ttf";

    private static final Hashtable<String, Typeface> typefaces = new Hashtable<>();

    public static Typeface getTypeface(Context ctx, String assetPath) {
        // Holding the lock across the whole load means two threads asking for the same new path
        // build it only once.
        synchronized (typefaces) {
            if (!typefaces.containsKey(assetPath)) {
                File tempFile = null;
                try {
                    InputStream inputStream = ctx.getAssets().open(assetPath);
                    tempFile = FileHelper.createFileFromInputStream(inputStream, "font");
                    if(tempFile == null)
                        return Typeface.DEFAULT;
                    Typeface t = Typeface.createFromFile(tempFile);
                    typefaces.put(assetPath, t);
                } catch (Exception e) {
                    e.printStackTrace();
                    return Typeface.DEFAULT;
                } finally{
                    if(tempFile != null)
                        tempFile.delete();
                }
            }

            return typefaces.get(assetPath);
        }
    }
}
