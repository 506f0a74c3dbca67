/*
 * Receives the share image loaded by Picasso, writes it as a PNG into the share folder and hands
 * its path to the helper's share dialog.
 */
package com.cytania.app.rockya.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;

final class ShareCallback implements Target {
    final ShareHelper shareHelper;

    ShareCallback(ShareHelper helper) {
        shareHelper = helper;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Empties the share folder first, so it only holds the most recent image.
        File dirs = new File(ShareHelper.shareDir);
        dirs.mkdirs();
        if (dirs.isDirectory()) {
            String[] children = dirs.list();
            for (int i = 0; i < children.length; i++)
            {
                new File(dirs, children[i]).delete();
            }
        }

        File imgFile = new File(dirs, shareHelper.imageFileName);
        try {
            imgFile.createNewFile();
            FileOutputStream outfile = new FileOutputStream(imgFile);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outfile);
            outfile.close();
            // The path is set only after a full write; any exception leaves the share without an
            // image path.
            shareHelper.oneKeyShare.setImagePath(imgFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is set on failure, so the share gets no image path.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
