/*
 * Drives the main wallpaper screen: its three-image gallery, the preview, setting a wallpaper,
 * sharing, saving and the refused-permission path. startOnBlue selects the third image, whose
 * preview is blue, and clickWithStorage also grants storage before tapping a button. assertPreview
 * polls because the preview is decoded off the main thread. The set and save tests then check the
 * "chairdurability" preferences and that the after-action screen is started next.
 */
package com.hd.parratwallpaper.beautifulparratwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class perpetualTest {

    /**
     * Pixel (0, 0) colours of the first and third gallery images; the preview checks compare
     * against these.
     */
    static final int RED = 0xFFC62828, BLUE = 0xFF1565C0;

    /** Waits for the preview's background decode to show the given colour. */
    static void assertPreview(perpetual activity, int colour) throws InterruptedException {
        ImageView copier = activity.findViewById(R.id.copier);
        int shown = 0;
        // Polls up to 200 times, 10 ms apart, for about two seconds, and stops as soon as the
        // pixel matches. shown stays 0 while the view holds no bitmap, so a timeout fails with 0
        // or the previous colour.
        for (int i = 0; i < 200 && shown != colour; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (copier.getDrawable() instanceof BitmapDrawable) {
                shown = ((BitmapDrawable) copier.getDrawable()).getBitmap().getPixel(0, 0);
            }
        }
        assertEquals(colour, shown);
    }

    @Test
    public void galleryShowsThePlaceholdersAndTheSelectedOneFillsThePreview() throws Exception {
        perpetual activity = Robolectric.buildActivity(perpetual.class).setup().get();
        Gallery gallery = activity.findViewById(R.id.genomic);
        // The adapter holds three entries. The first is selected at start, so the preview begins
        // red.
        assertEquals(3, gallery.getAdapter().getCount());
        assertPreview(activity, RED);

        // Position 2 is the third image, the blue one.
        gallery.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertPreview(activity, BLUE);
    }

    static perpetual startOnBlue() {
        perpetual activity = Robolectric.buildActivity(perpetual.class).setup().get();
        ((Gallery) activity.findViewById(R.id.genomic)).setSelection(2);
        return activity;
    }

    /** Taps the button on the third image with the storage permissions granted. */
    static perpetual clickWithStorage(int button) {
        perpetual activity = startOnBlue();
        // Granting both storage permissions up front lets Dexter go straight to the action. The
        // refusal test below shows that otherwise Dexter starts its own request activity.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setWallpaperOnHomeAndLockScreens() throws Exception {
        perpetual activity = startOnBlue();
        // R.id.nischal opens a dialog that offers home and lock, home only, or lock only.
        activity.findViewById(R.id.nischal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int choice : new int[]{R.id.home_and_lock_screen, R.id.home_screen, R.id.lock_screen}) {
            // Each choice's label must fit on a single line.
            assertEquals(1, ((Button) dialog.findViewById(choice)).getLineCount());
        }
        dialog.findViewById(R.id.home_and_lock_screen).performClick();

        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(activity));
        // Both wallpaper slots must hold the blue image, and choosing one must close the dialog.
        assertEquals(BLUE, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(BLUE, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        assertFalse(dialog.isShowing());
        SharedPreferences settings = activity.getSharedPreferences("chairdurability", 0);
        // After a set, "excalibur" equals the "gannett" string, "convention" counts one set, and
        // the after-action screen starts.
        assertEquals(settings.getString("gannett", null), settings.getString("excalibur", null));
        assertEquals(1, settings.getLong("convention", 0));
        assertEquals(investment.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheInsertedImage() {
        perpetual activity = clickWithStorage(R.id.glamour);

        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Sharing inserts the image into MediaStore exactly once. It then sends the resulting
        // content URI in an ACTION_SEND wrapped in a chooser.
        assertEquals(1, resolver.getInsertStatements().size());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    @Test
    public void saveWritesAJpegIntoDownloads() {
        perpetual activity = clickWithStorage(R.id.falling);

        SharedPreferences settings = activity.getSharedPreferences("chairdurability", 0);
        // The expected file name is "wisconsin" with its spaces removed, then "scored", then
        // "wallpaper3" for the third image, then "carol".
        String name = settings.getString("wisconsin", "").replace(" ", "") + settings.getString("scored", "") + "wallpaper3" + settings.getString("carol", "");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(image);
        // A decodable file of the expected width shows the image was really written, not just
        // named.
        assertEquals(108, image.getWidth());
        // "excalibur" then holds the "aligned" prefix followed by that file name.
        assertEquals(settings.getString("aligned", "") + name, settings.getString("excalibur", null));
        assertEquals(investment.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsShareAndSaveNothing() {
        perpetual activity = startOnBlue();
        // For each button, the tap starts Dexter's request activity. The test builds that activity
        // from the captured intent and answers it with both permissions denied.
        for (int button : new int[] {R.id.glamour, R.id.falling}) {
            activity.findViewById(button).performClick();
            Intent ask = shadowOf(activity).getNextStartedActivity();
            DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
            // Clearing queued starts means the null check below only sees what the denial itself
            // caused.
            shadowOf(activity).clearNextStartedActivities();
            String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
            // The request code and permission list are copied from Dexter's own request, so it
            // matches the answer to its pending request.
            dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked,
                    new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // After both refusals there must be no MediaStore row and no file in Downloads.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).list().length);
    }
}
