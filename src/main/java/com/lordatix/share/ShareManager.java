/*
 * Shares one bitmap plus text through the system chooser and reports to the listener: onStart
 * first, then onResult once the chooser is launched, or onError if any step throws.
 */
package com.lordatix.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shares images through the system share sheet; the image goes as a content Uri of the app's FileProvider.
 */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void shareImage(Activity activity, String text, Bitmap bitmap, UMShareListener listener) {
        listener.onStart(SHARE_MEDIA.MORE);
        try {
            File dir = new File(activity.getCacheDir(), "share");
            dir.mkdirs();
            // The fixed name means each share overwrites the previous image in the cache
            // directory.
            File file = new File(dir, "share.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The authority is the package name plus .fileprovider; if no provider is declared
            // under it, getUriForFile throws and the listener gets onError.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .putExtra(Intent.EXTRA_TEXT, text)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(send, text));
            // onResult means only that the chooser was started, not that the user finished
            // sharing.
            listener.onResult(SHARE_MEDIA.MORE);
        } catch (Exception e) {
            listener.onError(SHARE_MEDIA.MORE, e);
        }
    }
}
