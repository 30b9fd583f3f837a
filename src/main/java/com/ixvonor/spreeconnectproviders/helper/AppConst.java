package com.ixvonor.spreeconnectproviders.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;

import com.ixvonor.spreeconnectproviders.model.User;
import com.ixvonor.spreeconnectproviders.ui.FilePath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shared fonts, camera-image helpers, and the user handed from sign-in to the profile screen.
 */
public class AppConst {
    public static User user;

    public static Typeface font_regular(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface font_medium(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface font_italic(Context context) {
        return Typeface.create("sans-serif", Typeface.ITALIC);
    }

    /**
     * Writes a camera thumbnail to a JPEG file in the cache folder and returns its file Uri, or
     * null when the file can't be written.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }

    /**
     * The file path behind a Uri, as FilePath finds it.
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        return FilePath.getPath(context, uri);
    }
}
