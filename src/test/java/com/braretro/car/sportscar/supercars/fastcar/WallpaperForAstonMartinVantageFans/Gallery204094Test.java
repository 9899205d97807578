/*
 * Robolectric tests of the photo index screen and the content screen it opens. One test checks the
 * title, the thumbnail count and shape, and the hidden content ad. The other taps the third entry
 * and follows the started intent into Gallery204094_Content until Glide has drawn the photo.
 * Native graphics mode gives bitmaps real pixels, which the colour check reads.
 */
package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gallery204094Test {

    @Test
    public void startShowsTitleAndOneSquareThumbnailPerPhoto() throws Exception {
        Gallery204094 activity = Robolectric.buildActivity(Gallery204094.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);

        assertEquals("Aston Martin Vantage Wallpapers", activity.getTitle().toString());
        // Four photos are expected, one grid entry each.
        assertEquals(4, TestScreens.waitForThumbnails(grid));
        View thumbnail = grid.getChildAt(0).findViewById(R.id.thumbnail);
        assertTrue(thumbnail.getWidth() > 0);
        // Equal width and height prove the entries are laid out square.
        assertEquals(thumbnail.getWidth(), thumbnail.getHeight());
        // AdManager.loadContentAd hides the content-ad layout, since the app shows no content ads.
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void tapOpensContentScreenShowingThatPhotoThroughGlide() throws Exception {
        Gallery204094 activity = Robolectric.buildActivity(Gallery204094.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        TestScreens.waitForThumbnails(grid);

        grid.getChildAt(2).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery204094_Content.class.getName(), started.getComponent().getClassName());
        // The index screen passes the tapped adapter position, which PositionHelper reads back on
        // the content screen.
        assertEquals(2, started.getIntExtra("index_position", -1));
        final ImageView photo = Robolectric.buildActivity(Gallery204094_Content.class, started).setup().get()
                .findViewById(R.id.photo);
        // Glide loads asynchronously, so the looper is idled until a drawable appears.
        TestScreens.idleUntil(() -> photo.getDrawable() != null);
        Drawable shown = photo.getDrawable();
        assertTrue(shown instanceof GlideBitmapDrawable);
        Bitmap bitmap = ((GlideBitmapDrawable) shown).getBitmap();
        // GlideConfiguration asks for ARGB_8888; the third placeholder is the green one.
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
        int pixel = bitmap.getPixel(0, 0);
        // At the top-left pixel, green must exceed twice the red and twice the blue.
        assertTrue(Color.green(pixel) > 2 * Color.red(pixel) && Color.green(pixel) > 2 * Color.blue(pixel));
    }
}
