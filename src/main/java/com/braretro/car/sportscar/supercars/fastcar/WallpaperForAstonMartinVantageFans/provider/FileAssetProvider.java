/*
 * Gives other apps read-only access to the APK's assets. openAssetFile drops the URI path's
 * leading slash and opens that asset as a file descriptor. getType guesses the MIME type from the
 * extension. query returns null, and each write method throws.
 */
package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the app's assets to other apps, such as the one a photo is shared with. The URI's path
 * is the asset path: content://&lt;authority&gt;/Gallery204094/gallery_0/a.jpg. Read only.
 */
public class FileAssetProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // Example: the path /Gallery204094/gallery_0/photo_4.jpg opens the asset
            // Gallery204094/gallery_0/photo_4.jpg. openFd works only on assets stored
            // uncompressed. Any IOException, a missing asset included, becomes the
            // FileNotFoundException that ContentResolver callers expect.
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException ex) {
            throw new FileNotFoundException("No asset for " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for an extension MimeTypeMap does not know; .jpg gives image/jpeg, as the
        // share test expects.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Assets are served as files only.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }
}
