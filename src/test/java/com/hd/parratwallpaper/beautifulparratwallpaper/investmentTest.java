/*
 * Tests the after-action screen's buttons and the more-apps list, taking expected links and counts
 * from the "chairdurability" preferences rather than literals. Each test first starts the main
 * activity. rate stores an earlier set-or-save count, opens the screen, taps its rate button and
 * returns the activity that tap started. The count it is given decides which of three outcomes a
 * test expects.
 */
package com.hd.parratwallpaper.beautifulparratwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class investmentTest {
    private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("chairdurability", Context.MODE_PRIVATE);

    @Before
    public void startTheApp() {
        // Starting the main activity before every test fills the preferences that the assertions
        // read; idling lets its posted work finish.
        Robolectric.buildActivity(perpetual.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the after-action screen for the given earlier set or save count and taps its rate button. */
    private Intent rate(long earlierCount) {
        // apply updates the in-memory preferences at once, so the activity built next already sees
        // this count.
        settings.edit().putLong("set_or_save_count", earlierCount).apply();
        investment screen = Robolectric.buildActivity(investment.class).setup().get();
        screen.findViewById(R.id.blackberry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void unlockModeOpensTheUnlockLink() {
        // An earlier count of 1 selects the unlock path, and the expected link is the "evenings"
        // string followed by the "terribly" one.
        Intent opened = rate(1);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(settings.getString("evenings", "") + settings.getString("terribly", ""), opened.getDataString());
    }

    @Test
    public void mordenismModeOpensMoreApps() {
        // An earlier count of 2 starts the archived list instead of opening a link.
        assertEquals(archived.class.getName(), rate(2).getComponent().getClassName());
    }

    @Test
    public void minimalismModeAsksForAReviewAndFallsBackToTheStoreLink() {
        // A count of 0 records one review request under "jira" and opens the store page built from
        // "belgium" plus the package name. Nothing is started on the application context itself.
        Intent opened = rate(0);
        assertEquals(1, settings.getLong("jira", 0));
        assertEquals(settings.getString("belgium", "") + RuntimeEnvironment.getApplication().getPackageName(), opened.getDataString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backWithNoAdToShowClosesTheScreen() {
        investment screen = Robolectric.buildActivity(investment.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // R.id.portals acts as back here; with no ad loaded, the tap alone must finish the
        // activity.
        screen.findViewById(R.id.portals).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Opens the more-apps screen fresh, taps its first entry (R.id.hogan) and returns the intent
     * that the tap started.
     */
    private Intent tapFirstApp() {
        archived screen = Robolectric.buildActivity(archived.class).setup().get();
        screen.findViewById(R.id.hogan).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void moreAppsOpensTheLinkInTheStoreAppOnlyWhenItIsInstalled() {
        String id = settings.getString("never", "");
        // While nothing resolves the "rajeev" link, the tap falls back to the "belgium" prefix
        // plus the first app's id.
        assertEquals(Uri.parse(settings.getString("belgium", "") + id), tapFirstApp().getData());

        // Registers an activity in the package named by "field" that handles ACTION_VIEW on the
        // "rajeev" link, so the package manager reports that app as installed.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.packageName = settings.getString("field", "");
        store.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = store.activityInfo.packageName;
        Uri link = Uri.parse(settings.getString("rajeev", "") + id);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), store);
        Intent opened = tapFirstApp();
        // Once the package is installed, the tap uses the "rajeev" link and targets that package
        // explicitly.
        assertEquals(link, opened.getData());
        assertEquals(store.activityInfo.packageName, opened.getComponent().getPackageName());
    }
}
