/*
 * Shows a grid of bundled asset photos as square thumbnails and lets the user open one, set it as
 * wallpaper, or share it from a long-press menu. onCreate sizes the columns and builds
 * PhotoAdapter. Its view holders report taps to onItemClick and add context menu items whose group
 * id (1 wallpaper, 3 share) and item id (adapter position) are read back in onContextItemSelected.
 * The chosen position waits in pendingItemId while write permission is requested, and reaches
 * setWallpaper either at once or from onRequestPermissionsResult. wallpaperPending links a direct
 * wallpaper write to WallpaperChangeReceiver, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery204094 extends AndromoActivity
        implements ItemClickListener {
    /**
     * Evaluated once when the class loads. It gates the wallpaper menu item, the wallpaper branch
     * of onContextItemSelected, and both wallpaper-setting methods.
     */
    private static final boolean wallpaperEnabled = !DeviceSupport.isWallpaperDisabled();
    private static final boolean shareEnabled = true;
    private static AdHelper adHelper = new AdHelper();
    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 before a wallpaper permission request and used as the request code from the
     * rationale dialog; onRequestPermissionsResult acts only on code 2.
     */
    int pendingPermissionRequest;
    /**
     * -1 means not yet known; onCreate fills it from PositionHelper only in that case.
     */
    int initialIndex = -1;
    private int selectedIndex = -1;
    /**
     * Adapter position of the photo whose wallpaper request is waiting on the asynchronous
     * permission result.
     */
    private int pendingItemId;

    /**
     * True from the start of a direct WallpaperManager write until the next wallpaper-changed
     * broadcast or an IOException, so only that change produces the success toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    private int columnWidth = 0;
    private int columnCount = 0;

    /**
     * 0 gives a vertical list, 1 a grid with spacing decoration, and any other value falls back to
     * the list.
     */
    private int layoutMode = 1;

    @Override
    protected final boolean showAd() {
        return adHelper.show(this, "none");
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery204094_activity_title);
    }

    @Override
    protected final void loadContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Must stay paired with the unregisterReceiver call in onDestroy, or the receiver outlives
        // the activity.
        registerReceiver(this.wallpaperReceiver, wallpaperFilter);

        if (initialIndex == -1) {
            initialIndex = PositionHelper.getInitialPosition(this);
        }

        setupActivity();

        this.recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            // Square thumbnails: at least three per row, widened so a row fills the screen.
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;
            // Rounds the column count up when the width isn't an exact multiple. For example, at
            // 1920x1080 the width is min(640, 360) = 360, and 1920/360 = 5.33 gives 6 columns; the
            // next step then narrows each column to 1920/6 = 320.
            if (columnCount < ((double) display.getWidth() / columnWidth))
                ++columnCount;
            columnWidth = display.getWidth() / columnCount;
            // The photo list comes from a fixed resource array, so adapter changes never need to
            // resize the RecyclerView itself.
            this.recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }

            this.recyclerView.setLayoutManager(this.layoutManager);

            // columnWidth becomes the square thumbnail side, and this activity receives item
            // clicks.
            this.adapter = new PhotoAdapter(this, columnWidth, this);
            if (this.layoutMode == 1) {
                // Spacing is added only in grid mode; list mode gets none.
                this.recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
            }

            this.recyclerView.setAdapter(this.adapter);
        }

        AdManager.loadContentAd(this, findViewById(R.id.contentAdLayout));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void refreshContentAd() {
        super.refreshContentAd();
        AdManager.loadContentAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position set in PhotoViewHolder.onCreateContextMenu, and
        // the group id selects the action.
        int position = item.getItemId();

        // NO_POSITION is what getAdapterPosition gives while a layout is pending. Such items fall
        // through to the superclass.
        if (position != RecyclerView.NO_POSITION) {
            int groupId = item.getGroupId();
            switch (groupId) {
                case 1:
                    if (wallpaperEnabled) {

                        // Both values are saved before the permission check because a granted
                        // request returns later through onRequestPermissionsResult, which reads
                        // pendingItemId.
                        pendingPermissionRequest = 2;
                        pendingItemId = position;

                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Permission has not been granted and must be requested.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // The user is shown why storage access is needed. OK then requests
                                // it with pendingPermissionRequest (2), and Cancel leaves the
                                // wallpaper unchanged.
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener dialogClickListener =
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        ActivityCompat.requestPermissions(Gallery204094.this,
                                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                pendingPermissionRequest);
                                                        break;

                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        // Do nothing.
                                                        break;
                                                }
                                            }
                                        };

                                new AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, dialogClickListener)
                                        .setNegativeButton(android.R.string.cancel, dialogClickListener)
                                        .create()
                                        .show();
                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            // Permission is already held, so the wallpaper is set without a round
                            // trip.
                            setWallpaper(pendingItemId);
                        }

                    }
                    break;

                // Consumed with no action; the shown view holder never adds items in this group.
                case 2:
                    break;

                case 3: {
                    if (shareEnabled) {
                        Intent chooserIntent = null;
                        if (shareEnabled) {
                            String photoPath;
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            photoPath = getPhotoPath(position);
                            if (photoPath != "") {

                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(
                                        "content://com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans.provider.FileAssetProvider/" +
                                                photoPath));
                                chooserIntent = Intent.createChooser(shareIntent,
                                        getString(R.string.share_using));
                            }
                        }
                        if (chooserIntent != null) startActivity(chooserIntent);
                    }
                    break;
                }
                default:
                    // Unknown groups go to the superclass; every handled group returns true below.
                    return super.onContextItemSelected(item);
            }
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Denied or empty results (a cancelled request gives an empty array) leave the
            // wallpaper unset without any message.
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingItemId);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }


    /**
     * Maps a position to an asset path under "Gallery204094/gallery_0/" using the photo_files
     * array, while PhotoAdapter draws thumbnails from photo_index_files. Entries in both arrays
     * must line up index for index. An empty entry yields "", which every caller treats as "no
     * photo".
     */
    private String getPhotoPath(int index) {
        String dataPath = null;
        Resources r = getResources();
        String[] photoFilenames = r.getStringArray(R.array.Gallery204094_photo_files);
        if (photoFilenames[index] != "") {
            dataPath = "Gallery204094/gallery_0" + "/" + photoFilenames[index];
        } else { dataPath = "";
        }
        return dataPath;
    }

    /**
     * Before Gingerbread, when attach-data isn't supported, the asset is streamed straight into
     * WallpaperManager. Otherwise attachPhotoAs lets the user pick an app to apply it.
     */
    private void setWallpaper(int photosIndex) {
        if (wallpaperEnabled) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
                    &&
                    (!WallpaperCompat.supportsAttachData()))
            {
                final String dataPath = getPhotoPath(photosIndex);
                if (dataPath != "") {
                    try {
                        // Raised before setStream so that the wallpaper-changed broadcast finds it
                        // true. It is lowered on IOException so that a later unrelated change
                        // shows no toast.
                        this.wallpaperPending = true;
                        AssetManager assets = getResources().getAssets();
                        InputStream inputStream = assets.open(dataPath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(inputStream);
                        inputStream.close();

                    } catch (IOException ioEx) {
                        this.wallpaperPending = false;
                        Toast
                                .makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            } else {
                attachPhotoAs(photosIndex);
            }
        }
    }


    /**
     * Copies the asset to a public pictures folder, resolves a MediaStore content URI for the
     * copy, and offers it through an ACTION_ATTACH_DATA chooser. If no app can take it, an
     * alternative setter is tried, and as a last resort the asset is written directly with
     * WallpaperManager.
     */
    private void attachPhotoAs(int index) {
        if (wallpaperEnabled) {
            String dataPath = getPhotoPath(index);
            if (dataPath != "") {
                Uri photoUri = savePhoto(index, wallpaperEnabled);


                Uri contentUri = getImageUri(this, new File(photoUri.getPath()));

                if (contentUri != null) {
                    final Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    setAsIntent.setDataAndType(contentUri, "image/*");
                    setAsIntent.putExtra("mimeType", "image/*");
                    // The receiving app reads the MediaStore entry through these URI grants.
                    setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    final String chooserTitle = getString(R.string.set_as_chooser_title);
                    final Intent chooserIntent = Intent.createChooser(setAsIntent, chooserTitle);
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException no_match) {
                        // Reached only when no activity handles the chooser intent.
                        if (WallpaperCompat.hasAlternativeSetter()) {
                            WallpaperCompat.openAlternativeSetter(this);
                        } else {

                            try {

                                if (dataPath != "") {
                                    try {
                                        // Same pending-flag handling as the direct branch of
                                        // setWallpaper, so the receiver can confirm success.
                                        this.wallpaperPending = true;


                                        AssetManager assets = getResources().getAssets();
                                        InputStream inputStream = assets.open(dataPath);
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        wallpaperManager.setStream(inputStream);
                                        inputStream.close();

                                    } catch (IOException ioEx) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (NullPointerException ex) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the file's absolute path. A match
     * returns EXTERNAL_CONTENT_URI with the row id appended, for example id 42 gives
     * ".../images/media/42". With no match, a new row is inserted for an existing file; a missing
     * file yields null. The cursor is closed on both branches.
     */
    private static Uri getImageUri(Context inContext, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = inContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath},
                null                                   );
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return inContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private Uri savePhoto(int index, boolean generateUniqueFilename) {
        Uri inPhotoUri = null;
        Uri outPhotoUri = null;
        String dataPath = getPhotoPath(index);
        if (dataPath != "") {
            inPhotoUri = Uri.parse(dataPath);
            if (inPhotoUri != null) {
                String filename = inPhotoUri.getLastPathSegment();
                // Takes the extension from the last dot, for example "photo7.jpg" gives ".jpg".
                // With generateUniqueFilename true, as attachPhotoAs passes, the base becomes
                // "wallpaper", so copies are named wallpaper.jpg, wallpaper1.jpg, and so on.
                String fileExtension = filename.substring(filename.lastIndexOf("."));
                String baseName;
                if (generateUniqueFilename) {
                    if (((filename == null)) || ("".equals(filename))) {
                        baseName = "wallpaper";
                        fileExtension = ".jpg";
                    } else {

                        fileExtension = filename.substring(filename.lastIndexOf("."));
                        baseName = "wallpaper";
                    }
                } else {
                    if (((filename == null)) || ("".equals(filename))) {
                        baseName = "image";
                        fileExtension = ".jpg";
                    } else {

                        baseName = filename;
                    }
                }
                File directory = null;
                // From Froyo on, the platform's public Pictures directory is used; older builds
                // build the same location from the external storage root. The subfolder name is
                // the same on both paths.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Aston Martin Vantage Fans");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Aston Martin Vantage Fans");
                }
                // The return value is ignored, so an already existing folder is fine.
                directory.mkdirs();
                String filePath = null;
                File file = new File(directory.getAbsolutePath());
                if (file != null) {
                    filePath = uniqueFileUri(file.getAbsolutePath(), baseName, fileExtension);
                    if (filePath != null) {
                        outPhotoUri = Uri.parse(filePath);
                    }
                }


                if (filePath != null) {


                    filePath = outPhotoUri.getPath();
                    if (filePath != null) {
                        File dstFile = new File(filePath);

                        if (dstFile != null) {
                            try {
                                // openFd works only for assets stored uncompressed in the APK. On
                                // IOException the partial copy is deleted and the failure shown,
                                // so the caller finds no file and offers nothing.
                                AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd(dataPath);
                                copyAsset(assetFileDescriptor,
                                        dstFile);

                                // The scan broadcast lets MediaStore index the new file, so
                                // galleries and later lookups can see it.
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outPhotoUri);
                                sendBroadcast(mediaScanIntent);
                            } catch (IOException ioEx) {
                                // Catch IOException
                                ioEx.printStackTrace();
                                dstFile.delete();
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        }

        return outPhotoUri;
    }

    private static String uniqueFileUri(String dirPath, String filebase, String fileext) {
        String filename = filebase + fileext;
        File testFile = new File(dirPath, filename);
        for (int c = 1; testFile.exists(); c++) {
            filename = filebase + c + fileext;
            testFile = new File(dirPath, filename);
        }
        return "file://" + dirPath + File.separator + filename;
    }

    /**
     * Copies in 8192-byte chunks until read returns -1. Both streams are closed in finally, input
     * first. Any IOException is printed and rethrown, so savePhoto can delete the partial file.
     */
    private static void copyAsset(AssetFileDescriptor assetFileDescriptor,
                                  File dstFile) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        int bufferSize = 8192;
        try {
            byte[] buffer = new byte[bufferSize];
            is = new BufferedInputStream(assetFileDescriptor.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(dstFile));
            int count = 0;
            while ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
        } catch (IOException ioEx) {
            // Catch IOException
            ioEx.printStackTrace();
            throw ioEx;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ioEx) {
                // Catch IOException
                ioEx.printStackTrace();
                throw ioEx;
            }
        }
    }

    @Override
    public final void onItemClick(int clickedIndex) {
        try {
            final Class<?> contentClass = Class.forName("com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans" + ".Gallery204094_" + "Content");
            final Intent contentIntent = new Intent(this, contentClass);
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentIntent.putExtra("index_position", clickedIndex);
            ActivityLauncher.start(this, contentIntent);
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override
    protected final boolean isHomeActivity() {
        return false;
    }


    @Override
    protected final String getActivityTypeName() {
        return("Photo Index");
    }

    /**
     * Supplies one square thumbnail per entry of photo_index_files; the item count is that array's
     * length.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        int arrayRes = R.array.Gallery204094_photo_index_files;
        Resources resources;
        String[] photoFiles;
        private final LayoutInflater inflater;
        private ThumbnailCache loader = null;
        private int thumbSize;
        private ItemClickListener listener;
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            if ((photoViewHolder != null) &&


                    (photoViewHolder.thumbnail != null)
                    ) {
                // The view's tag is set to the asset path before loading. If the cache returns the
                // bitmap at once, it is shown and the tag is cleared. Otherwise the tag keeps the
                // path and the ThumbnailTask is handed to the loader.
                String photoPath = "Gallery204094/gallery_0" + "/" + photoFiles[i];
                ThumbnailTask thumbnailTask = new ThumbnailTask(photoViewHolder.thumbnail, photoPath);
                photoViewHolder.thumbnail.setTag(photoPath);
                BitmapDrawable thumbnail = loader.loadBitmap(photoPath, thumbnailTask);
                if (thumbnail != null) {
                    photoViewHolder.thumbnail.setImageDrawable(thumbnail);
                    photoViewHolder.thumbnail.setTag(null);
                }
            }
        }

        public PhotoAdapter(Context context, int thumbSize, ItemClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.loader = ThumbnailCache.getInstance(context);
            this.resources = context.getResources( );
            this.photoFiles = this.resources.getStringArray( arrayRes );

            this.thumbSize = thumbSize;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The view is inflated without attaching (false) because the RecyclerView adds it
            // itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view, thumbSize, listener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener listener;

            public PhotoViewHolder(View itemView, int size, ItemClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                // The long-press menu is enabled only when at least one of its two actions is
                // available.
                if ((wallpaperEnabled) ||
                        (shareEnabled)) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                this.thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a thumbSize-by-thumbSize square, using LinearLayout params for the
                    // thumbnail's parent layout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                    this.thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // This can be RecyclerView.NO_POSITION (-1) while a layout is pending, and it
                    // is passed on unchanged.
                    int viewPosition = getAdapterPosition();
                    listener.onItemClick(viewPosition);
                }

            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                int contextMenuIndex = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    // The group id selects the action and the item id carries the position;
                    // onContextItemSelected decodes both.
                    menu.add(1, contextMenuIndex, 0, R.string.photo_context_menu_wallpaper);

                }
                if (shareEnabled) {


                    menu.add(3, contextMenuIndex, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }


    /**
     * Inner class, so it can read and clear the activity's wallpaperPending. It toasts only for a
     * change this activity started, and only once.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent wallpaperIntent) {
            if (Gallery204094.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery204094.this.wallpaperPending = false;
            }
        }
    }
}
