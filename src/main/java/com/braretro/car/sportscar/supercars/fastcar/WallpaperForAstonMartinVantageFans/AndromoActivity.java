package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens. A screen supplies its content view and title, and setupActivity
 * loads both. A screen that is not the home screen shows the up arrow, which goes back.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    protected abstract boolean showAd();

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract void loadContentView();

    protected abstract boolean isHomeActivity();

    protected abstract String getActivityTypeName();

    /**
     * Called by AdManager.update() on the resumed screen so it can reload its content ad.
     */
    public void refreshContentAd() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on the first creation, not when the screen is recreated from saved state.
        if (savedInstanceState == null) {
            showAd();
        }
    }

    protected void setupActivity() {
        loadContentView();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if ((actionBar != null) && (!isHomeActivity())) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        AdManager.onActivityPause(this);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
