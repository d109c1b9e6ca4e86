/*
 * Tests loading of the settings, their sync with the database, ad-config parsing, and the pacing
 * of full-screen ads as the gallery scrolls. Ad shows are counted per day under a preferences key
 * made of "usher", today's date as eight digits and a placement's stored name; shown reads that
 * key back. answerAdsAgain resets the no-fill switch so failing loads in one test never carry into
 * the next.
 */
package com.hd.parratwallpaper.beautifulparratwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Gallery;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class waysTest {
    private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
    /**
     * java.sql.Date.toString gives year-month-day with dashes in the default time zone. Removing
     * the dashes yields the eight digits the app's counter keys use.
     */
    private final String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");

    @After
    public void answerAdsAgain() {
        InterstitialAd.noFill = false;
    }

    private perpetual start() {
        perpetual activity = Robolectric.buildActivity(perpetual.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The gallery asks its adapter for views as it scrolls; every so many it calls ways.showOrLoadAd. */
    private void scroll(perpetual activity, int views) {
        Gallery gallery = activity.findViewById(R.id.genomic);
        for (int i = 0; i < views; i++) {
            // i % 3 cycles through the three positions, and a null convertView makes the adapter
            // build a fresh view on every call.
            gallery.getAdapter().getView(i % 3, null, gallery);
        }
    }

    private long shown(String placementSetting) {
        // Returns 0 when the placement has not been shown today.
        return settings.getLong("usher" + today + settings.getString(placementSetting, ""), 0);
    }

    @Test
    public void firstStartLoadsTheSettingsFromRenewed() {
        perpetual activity = start();
        String type = settings.getString("puma", "");
        // A nonzero id proves "puma" names a resource type under which wallpaper1 exists.
        assertNotEquals(0, activity.getResources().getIdentifier("wallpaper1", type, activity.getPackageName()));
        // The ad type parsed from the stored first config must equal the "along" string.
        assertEquals(settings.getString("along", null), new userpic(settings.getString("argument11", "")).adType);
    }

    @Test
    public void adConfigParsing() {
        // Spaces are removed from each comma-separated field: 5, 1, 3, 2, 0 and 100 fill the
        // numeric fields in order. A show-every of 0 reads back as 1, and "Ad Mob" becomes
        // lower-case "admob".
        userpic full = new userpic(" 5, 1 ,3,2, 0, 100, Ad Mob, unit 7");
        assertEquals(5, full.maxShows);
        assertEquals(1, full.bhaskar);
        assertEquals(3, full.maxClicks);
        assertEquals(2, full.skippedTries);
        assertEquals(1, full.showEvery);
        assertEquals(100, full.chanceLimit);
        assertEquals("admob", full.adType);
        assertEquals("unit7", full.adUnitId);

        // A missing eighth field, or a non-number in the first, fourth or sixth place, leaves
        // every numeric field 0 and both strings empty.
        for (String broken : new String[] {"5,1,3,2,1,100,admob", "x,1,3,2,1,100,admob,unit", "5,1,3,x,1,100,admob,unit", "5,1,3,2,1,x,admob,unit"}) {
            userpic config = new userpic(broken);
            assertEquals(0, config.maxShows + config.bhaskar + config.maxClicks + config.skippedTries + config.showEvery + config.chanceLimit);
            assertEquals("", config.adType + config.adUnitId);
        }
    }

    private DatabaseReference remoteConfig() {
        return FirebaseDatabase.getInstance().getReference(settings.getString("debian", "") + settings.getString("erik", ""));
    }

    /**
     * Builds a record with the given version stamp; besides the stamp it sets only harper, capsule
     * and bootstrap11.
     */
    private vivian remote(long mail, String firstAd) {
        vivian stored = new vivian();
        stored.mail = mail;
        stored.thereby = new ameya();
        stored.thereby.harper = 100;
        stored.thereby.capsule = "none";
        stored.thereby.bootstrap11 = firstAd;
        return stored;
    }

    private vivian readRemote() {
        vivian[] read = new vivian[1];
        remoteConfig().addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                // The listener answers on the main looper, so read[0] is filled only by the idle
                // that follows.
                read[0] = snapshot.getValue(vivian.class);
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    @Test
    public void configSyncPushesTheLocalConfigWhenNoneIsStored() {
        start();
        // Clearing both the database entry and the preferences makes the second start look like a
        // first run with nothing stored remotely.
        remoteConfig().setValue(null);
        settings.edit().clear().apply();
        start();

        vivian pushed = readRemote();
        // The pushed record must carry the local stamp from "shannon" and the local first config
        // from "argument11".
        assertEquals(settings.getLong("shannon", 0), pushed.mail);
        assertEquals(settings.getString("argument11", null), pushed.thereby.bootstrap11);
    }

    @Test
    public void configSyncPullsANewerRemoteConfig() {
        start();
        // A stamp one above the local one makes the remote record newer. The app must adopt that
        // stamp and cache the remote settings under "sheehan".
        remoteConfig().setValue(remote(settings.getLong("shannon", 0) + 1, "1, 0, 1, 0, 1, 100, unity, 1#remote"));
        start();

        assertEquals(settings.getLong("shannon", 0), readRemote().mail);
        assertEquals("1, 0, 1, 0, 1, 100, unity, 1#remote", new Gson().fromJson(settings.getString("sheehan", ""), ameya.class).bootstrap11);
    }

    @Test
    public void configSyncKeepsTheLocalConfigWhenTheRemoteOneIsNotNewer() {
        start();
        long local = settings.getLong("shannon", 0);
        // An equal stamp is not newer, so both the local stamp and the locally cached first config
        // must survive.
        remoteConfig().setValue(remote(local, "1, 0, 1, 0, 1, 100, unity, 1#remote"));
        start();

        assertEquals(local, settings.getLong("shannon", 0));
        assertEquals(settings.getString("argument11", null), new Gson().fromJson(settings.getString("sheehan", ""), ameya.class).bootstrap11);
    }

    @Test
    public void aLoadedAdIsShownOnlyOnceItsPacingAllows() {
        perpetual activity = start();
        // After 33 views nothing has been shown. After 26 more, 59 in all, the "luis" placement
        // has shown once and the key for "powerpc" also reads 1.
        scroll(activity, 33);
        assertEquals(0, shown("luis"));
        scroll(activity, 26);
        assertEquals(1, shown("luis"));
        assertEquals(1, shown("powerpc"));
    }

    @Test
    public void configsOverTheirDailyCapAreSkippedForTheNext() {
        start();
        // Recording 10 shows today for "luis" makes the next start skip it in favour of "perhaps".
        // Capping that one too moves the show to "guatemala", while the "luis" count stays
        // untouched.
        settings.edit().putLong("usher" + today + settings.getString("luis", ""), 10).apply();
        scroll(start(), 33 + 26);
        assertEquals(1, shown("perhaps"));

        settings.edit().putLong("usher" + today + settings.getString("perhaps", ""), 10).apply();
        scroll(start(), 33 + 26);
        assertEquals(1, shown("guatemala"));
        assertEquals(10, shown("luis"));
    }

    @Test
    public void aNoFillAnswerMovesToTheNextConfig() {
        // With every Google load answering no fill, the first placement's count is set to 9999,
        // and the next placement shows instead.
        InterstitialAd.noFill = true;
        perpetual activity = start();
        scroll(activity, 33 + 26);
        assertEquals(9999, shown("luis"));
        assertEquals(1, shown("perhaps"));
    }

    @Test
    public void aUnityAdIsCountedOnceAndLoadedAgainForTheNextShow() {
        perpetual activity = start();
        ameya configs = new Gson().fromJson(settings.getString("sheehan", ""), ameya.class);
        // Fields in parse order: max shows 5, bhaskar 0, max clicks 5, skipped tries 0, show every
        // 1, chance 1000, with the "rational" string as the ad type.
        configs.bootstrap11 = "5, 0, 5, 0, 1, 1000, " + settings.getString("rational", "") + ", 1#gallery";
        settings.edit().putString("sheehan", new Gson().toJson(configs)).apply();
        // UnityAds.shown is a static counter that persists across tests, so the check is relative
        // to its value before this one.
        int before = UnityAds.shown;

        scroll(activity, 33);
        // Idling lets the posted load and show callbacks run before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown("luis"));
        scroll(activity, 26);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown("luis"));
        // Two shows means the ad was loaded again after the first one was shown.
        assertEquals(before + 2, UnityAds.shown);
    }
}
