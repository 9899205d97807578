/*
 * Shows one gallery photo full screen. onCreate first lets the base class show the interstitial
 * and load the layout, then takes the tapped position from the index_position extra, picks that
 * entry of the photo file list and has Glide load it from the assets into the photo view. The ad
 * network is "none", so no interstitial appears here.
 */
package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Content screen: the gallery photo at the position that the index screen was tapped at.
 */
public class Gallery204094_Content extends AndromoActivity {
    /**
     * Shared by all instances; AdHelper holds no fields, so sharing it carries no state.
     */
    private static AdHelper adHelper = new AdHelper();

    @Override
    protected final boolean showAd() {
        // Returns false, but AdManager.getInterstitial still runs first, so opening this screen
        // sets the ads up if nothing else has.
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
        setContentView(R.layout.photo_content);
    }

    @Override
    protected final boolean isHomeActivity() {
        return false;
    }

    @Override
    protected final String getActivityTypeName() {
        return("Photo Content");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, because setupActivity sets the layout that holds
        // R.id.photo. Without the extra, position 0 is shown; a position past the file list's end
        // throws ArrayIndexOutOfBoundsException.
        setupActivity();

        // The same path as Gallery204094.getPhotoPath, read by Glide from the app's assets.
        String photoFile = getResources().getStringArray(R.array.Gallery204094_photo_files)[PositionHelper.getInitialPosition(this)];
        Glide.with(this)
                .load(Uri.parse("file:///android_asset/Gallery204094/gallery_0/" + photoFile))
                .into((ImageView) findViewById(R.id.photo));
    }
}
