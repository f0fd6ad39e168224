package com.bx.frame.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Writes the bitmap as a JPEG in the app's files and returns its path; "" when there is no
     * bitmap or it can't be written.
     */
    public static String saveBitmapFile(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return "";
        }
        File file = new File(context.getFilesDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
