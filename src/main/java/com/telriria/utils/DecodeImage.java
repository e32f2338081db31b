/*
 * Turns an image file into a smaller JPEG in the app cache. getCompressed decodes the image
 * through the sampled overload and writes it at quality 80 under a timestamp name in an
 * ImageCompressor folder, then returns that file. The other overload decodes at full size.
 */
package com.telriria.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DecodeImage {

    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    public static File getCompressed(Context context, String path) throws IOException {
        if (context == null)
            throw new NullPointerException("Context must not be null.");

        // The external cache is preferred; the internal cache is the fallback when external
        // storage is unavailable.
        File cacheDir = context.getExternalCacheDir();

        if (cacheDir == null)
            cacheDir = context.getCacheDir();

        String cacheDirPath = cacheDir.getAbsolutePath() + "/ImageCompressor";
        File file = new File(cacheDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Bitmap bmp = decodeImageFromFiles(path, 300, 300);
        if (bmp == null)
            throw new IOException("Cannot decode image: " + path);
        // The name has one-second resolution, so two calls within the same second write to the
        // same file and the later one replaces it.
        file = new File(file, SDF.format(new Date()) + ".jpg");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        byte[] b = stream.toByteArray();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(b);
            fos.flush();
        }
        return file;

    }

    //downsample by powers of two while the image stays at least width x height
    public static Bitmap decodeImageFromFiles(String path, int width, int height) {
        BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
        scaleOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, scaleOptions);
        int scale = 1;
        // Doubles scale while halving once more would still meet both bounds. For a 4000x3000
        // image and 300x300, scale goes 2, 4, 8 and stops because 4000/8/2 = 250 is below 300,
        // giving about 500x375. If the bounds could not be read, the loop does not run.
        while (scaleOptions.outWidth / scale / 2 >= width
                && scaleOptions.outHeight / scale / 2 >= height) {
            scale *= 2;
        }
        BitmapFactory.Options outOptions = new BitmapFactory.Options();
        outOptions.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, outOptions);
    }
    //decode image at full size
    public static Bitmap decodeImageFromFiles(String path) {
        BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
        scaleOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, scaleOptions);
        BitmapFactory.Options outOptions = new BitmapFactory.Options();
        outOptions.inSampleSize = 0;
        return BitmapFactory.decodeFile(path, outOptions);
    }
}
