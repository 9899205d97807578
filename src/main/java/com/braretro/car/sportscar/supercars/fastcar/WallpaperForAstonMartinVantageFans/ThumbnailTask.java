/*
 * Loads one grid thumbnail in the background. The constructor captures the view, its asset path,
 * its resources and its layout width. doInBackground decodes the asset twice, first for bounds and
 * then scaled down, and stores the result in ThumbnailCache. onPostExecute sets the drawable only
 * if the view's tag still equals the path. ThumbnailCache.loadBitmap starts a task whenever it has
 * no cached entry.
 */
package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one asset as a thumbnail off the main thread, caches it, and shows it if the view is
 * still tagged with that path (a recycled view may show another photo by then).
 */
public class ThumbnailTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String path;
    private final Resources resources;
    private final int size;

    public ThumbnailTask(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
        this.resources = imageView.getResources();
        // The layout width in pixels. A non-positive value such as MATCH_PARENT or WRAP_CONTENT
        // turns scaling off, and the full image is decoded.
        this.size = imageView.getLayoutParams().width;
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try {
            // First the bounds, to pick the largest power-of-two reduction that still covers size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            options.inSampleSize = 1;
            // Example: a 1600x1200 asset with size 300. Halving gives 800x600, which covers 300,
            // so the sample size becomes 2. Quartering gives 400x300, still covering it, so it
            // becomes 4. An eighth gives 200x150, which falls short, so the result is a 400x300
            // bitmap.
            while ((size > 0) && (options.outWidth / (options.inSampleSize * 2) >= size)
                    && (options.outHeight / (options.inSampleSize * 2) >= size)) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(options);
            if (bitmap == null) {
                // An undecodable asset is not cached, so a later loadBitmap starts a new task for
                // it.
                return null;
            }
            BitmapDrawable thumbnail = new BitmapDrawable(resources, bitmap);
            // Cached on the background thread, so the cache keeps the thumbnail even when the view
            // has been recycled by onPostExecute.
            ThumbnailCache.getInstance(imageView.getContext()).put(path, thumbnail);
            return thumbnail;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        // Each pass opens a new stream, since the bounds pass consumes the first one. The finally
        // block closes it even when decoding throws.
        InputStream is = resources.getAssets().open(path);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            is.close();
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable thumbnail) {
        if ((thumbnail != null) && path.equals(imageView.getTag())) {
            imageView.setImageDrawable(thumbnail);
            // With the tag cleared, a later task for the same path leaves this view alone.
            imageView.setTag(null);
        }
    }
}
