/*
 * Implements Picasso's Transformation to cut the largest centred square out of a bitmap. It
 * returns the new bitmap and recycles the source when they differ.
 */
package com.ixvonor.spreeconnectproviders.ui;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Crops an image to the largest centred square, for the profile photo.
 */
public class CropSquareTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        // The side is the shorter edge, and the offsets split the excess evenly. For example,
        // 400×300 gives size 300 and a crop starting at (50, 0).
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Picasso expects the source to be recycled when a new bitmap is returned. createBitmap
        // can return the source itself when nothing is cropped, and recycling it then would
        // destroy the result.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Picasso uses this key to tell cached transformed images apart, so it must change if the
        // crop ever does.
        return "square()";
    }
}
