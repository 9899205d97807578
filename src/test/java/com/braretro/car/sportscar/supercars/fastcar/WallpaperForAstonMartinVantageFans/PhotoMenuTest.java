/*
 * Tests the index screen's long-press menu end to end under Robolectric. It covers the menu
 * entries, setting a photo as wallpaper through a copy in the public Pictures folder and the Set
 * as chooser, and the storage permission request with its rationale. It also covers the
 * WallpaperManager fallback when no chooser can start, and sharing through FileAssetProvider.
 * startScreen gives each test a fresh index screen. The helpers long-press a grid child, pick a
 * menu entry and idle the main looper so posted work runs before the checks.
 */
package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/** The long-press menu of the photo index screen: set as wallpaper, and share. */
@RunWith(RobolectricTestRunner.class)
public class PhotoMenuTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The provider's authority is its full class name; shared URIs are this prefix plus the asset
     * path.
     */
    private static final String PROVIDER =
            "content://com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans.provider.FileAssetProvider/";
    private Gallery204094 activity;
    /**
     * The folder where the wallpaper copies are expected to be written.
     */
    private final File copies = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Aston Martin Vantage Fans");

    @Before
    public void startScreen() {
        activity = Robolectric.buildActivity(Gallery204094.class).setup().get();
    }

    private AlertDialog longPress(int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Fails if the long press goes unhandled; the menu it shows is the latest dialog.
        assertTrue(grid.getChildAt(position).performLongClick());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Long-presses the photo and picks an entry: 0 set as wallpaper, 1 share. */
    private void choose(int position, int entry) {
        ListView entries = longPress(position).getListView();
        // Delivers the click as the list's item click listener would receive it.
        entries.performItemClick(entries.getChildAt(entry), entry, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private byte[] asset(String name) throws Exception {
        try (InputStream in = activity.getAssets().open("Gallery204094/gallery_0/" + name)) {
            // Reference bytes read straight from the assets, compared with the copies and the
            // provider's output.
            return in.readAllBytes();
        }
    }

    private Intent startedChooserTarget() {
        // The chooser wraps the real intent in EXTRA_INTENT, and that inner intent is what the
        // tests inspect.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void longPressOffersWallpaperAndShareForThatPosition() {
        AlertDialog menu = longPress(2);
        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        ListView entries = menu.getListView();
        assertEquals(2, entries.getAdapter().getCount());
        MenuItem wallpaper = (MenuItem) entries.getAdapter().getItem(0);
        MenuItem share = (MenuItem) entries.getAdapter().getItem(1);
        assertEquals("Set as wallpaper", wallpaper.getTitle().toString());
        // Both entries share item id 2 and differ only by group id, 1 for wallpaper and 3 for
        // share.
        assertEquals(1, wallpaper.getGroupId());
        assertEquals(2, wallpaper.getItemId());
        assertEquals("Share", share.getTitle().toString());
        assertEquals(3, share.getGroupId());
        assertEquals(2, share.getItemId());
    }

    @Test
    public void setAsWallpaperCopiesPhotoAndOffersSetAsChooserOnItsMediaStoreUri() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // Position 1 is the second photo, so its copy must match photo_2.jpg; asset names count
        // from 1.
        choose(1, 0);

        File copy = new File(copies, "wallpaper.jpg");
        try (InputStream in = new FileInputStream(copy)) {
            assertArrayEquals(asset("photo_2.jpg"), in.readAllBytes());
        }
        // The first broadcast must be the media scan request for the copy's absolute path.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getAbsolutePath(), scan.getData().getPath());
        Intent setAs = startedChooserTarget();
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // Set as targets the copy's MediaStore content URI, not a file URI.
        assertTrue(setAs.getData().toString().startsWith("content://media/external/images/media/"));

        // A second request keeps the first copy and numbers the next one.
        choose(3, 0);
        try (InputStream in = new FileInputStream(new File(copies, "wallpaper1.jpg"))) {
            assertArrayEquals(asset("photo_4.jpg"), in.readAllBytes());
        }
    }

    @Test
    public void withoutPermissionAPlainRequestWhoseDenialDoesNothingAndGrantFinishes() {
        // Without the permission, choosing the wallpaper entry requests it instead of copying.
        choose(0, 0);
        // Request code 2 is the code onRequestPermissionsResult must receive to resume the
        // wallpaper request.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Drained, so later getNextStartedActivity calls see only intents the app itself starts.
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen

        activity.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing and writes no copy.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(copies, "wallpaper.jpg").exists());

        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // The grant is in place before the result arrives, so the screen can copy the photo and
        // start the chooser.
        activity.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_ATTACH_DATA, startedChooserTarget().getAction());
    }

    @Test
    public void rationaleDialogCancelDoesNothingAndOkRequestsPermission() {
        // When a rationale is due, a support-library dialog comes before any request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        choose(0, 0);
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel requests nothing.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        choose(0, 0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK makes the same request with code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoChooserTheAssetGoesToWallpaperManagerAndOnlyThatChangeIsToasted() {
        // A wallpaper change the app did not cause must not produce a toast.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // checkActivities(true) makes startActivity fail when nothing resolves the intent. The
        // chooser cannot start, so the asset goes straight to WallpaperManager.
        shadowOf(activity.getApplication()).checkActivities(true);
        choose(0, 0);
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Two change broadcasts after one set give a single toast: only the change the app caused
        // is reported, and only once.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsProviderUriThatServesThePhotoBytes() throws Exception {
        // No permission is granted here: sharing sends the asset's provider URI and writes no
        // copy.
        choose(3, 1);
        Intent send = startedChooserTarget();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(PROVIDER + "Gallery204094/gallery_0/photo_4.jpg", stream.toString());
        // Reading through the ContentResolver goes through FileAssetProvider.openAssetFile.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset("photo_4.jpg"), in.readAllBytes());
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void providerRefusesAPathThatIsNotAnAsset() throws Exception {
        // A missing asset surfaces from the provider as FileNotFoundException.
        activity.getContentResolver().openInputStream(Uri.parse(PROVIDER + "Gallery204094/gallery_0/missing.jpg"));
    }
}
