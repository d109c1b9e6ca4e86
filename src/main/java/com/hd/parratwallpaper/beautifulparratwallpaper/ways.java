/*
 * Chooses, loads and shows full-screen interstitial ads from AdMob, Audience Network and Unity Ads
 * through a fallback chain of three entries, and keeps daily show and click counters in the
 * "chairdurability" SharedPreferences. loadSettings decodes a raw resource into those preferences.
 * syncConfig then runs initAds, which reads network names and numbers back from them, and
 * applySettings, which parses a cached settings JSON, decides whether ads run and calls loadAd.
 * syncConfig also compares a Firebase "mail" stamp with the stored one and either pushes the local
 * record or pulls the remote one. showOrLoadAd is the show path: it picks the same chain entry,
 * shows it if it is already loaded and pacing allows, and otherwise starts a load that shows on
 * arrival. All state is static and is shared by every SDK callback, so initAds must run before any
 * load or show, because the type strings that route each branch are set there.
 */
package com.hd.parratwallpaper.beautifulparratwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Every member is static, so one process-wide ad state exists at a time. A new startLoad
 * overwrites the fields that callbacks from an earlier load still read.
 */
public class ways {
    /**
     * Value that a config's adType must equal to take the AdMob branches. It is read from the
     * "along" preference in initAds.
     */
    private static String admobType;
    /**
     * Action key of the entry now loading. Load callbacks use it for show counters, for the 9999
     * fallback mark and for skipShow.
     */
    private static String placementKey;
    private static SharedPreferences prefs;
    /**
     * True from startLoad until a load, init or show callback clears it. While it is true,
     * startLoad returns at once, so only one load runs.
     */
    private static boolean adLoading;
    private static Activity currentActivity;
    /**
     * autoShow argument of the current load. Load callbacks check it to decide whether to show as
     * soon as the ad arrives.
     */
    private static boolean autoShowFlag;
    /**
     * Chosen again on each applySettings by a random draw. When it is false, loadAd and
     * showOrLoadAd do nothing and return false.
     */
    public static boolean adsEnabled;
    /**
     * Set to "" in initAds. Until then it is null, so preference reads that use it as their
     * default return null for missing keys.
     */
    private static String emptyDefault;
    private static String chosenKey;
    /**
     * Config of the load in progress. Load callbacks read its pacing values when they auto-show.
     */
    private static userpic currentConfig;
    private static Long remoteStamp;
    private static userpic chosenConfig;
    private static String primaryConfig;
    private static String separator;
    private static long selectedValue;
    private static String tertiaryKey;
    /**
     * Second half of a Unity unit id split on "#". showAd passes it to UnityAds.show.
     */
    private static String unityPlacementId = "";
    private static Context applicationContext;
    private static AdRequest adRequest;
    private static String unityGameId = "";
    /**
     * Non-null only after a Unity unit id split into exactly two parts. isAdReady treats null as
     * not ready.
     */
    private static IUnityAdsShowListener unityShowListener;
    private static Activity mainActivity;
    /**
     * Set by the Unity load callback and cleared before each show or new load, so each Unity load
     * allows one show.
     */
    private static boolean unityReady;
    /**
     * Reset to 0 in initAds and raised by each startLoad. isAdReady answers false while it is 0,
     * so nothing counts as loaded before the first load.
     */
    private static int loadCount;
    /**
     * Parsed from the "pictorial" preference. It is the stamp written with locally built settings,
     * both to "shannon" and to the Firebase "mail" field.
     */
    private static long baseStamp;
    private static Activity hostActivity;
    private static String tertiaryConfig;
    private static String adUnitId;
    private static FirebaseDatabase database;
    /**
     * Chosen in applySettings. When it is true, errors and unknown ad types also produce a long
     * toast.
     */
    private static boolean toastEnabled;
    private static String secondaryKey;
    private static String secondaryConfig;
    private static String errorSuffix;
    private static Context toastContext;
    private static String adType;
    private static String unityType;
    /**
     * Set in showAd just before a show and cleared by the network callbacks. While it is true, a
     * second showAd returns without counting or showing.
     */
    private static boolean adShowing;
    /**
     * Loaded AdMob ad. It is cleared when a load starts, when a load fails and as soon as the ad
     * is displayed, so each loaded ad shows once.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    private static String rahmanDefault;
    private static String primaryKey;
    private static InterstitialAd fbInterstitial;
    private static userpic selectedConfig;
    /**
     * Set by the AdMob load callback and cleared in startLoad. isAdReady needs it and a non-null
     * admobInterstitial together.
     */
    private static boolean admobLoaded;
    /**
     * Stamp of the cached settings JSON. syncConfig compares it with the remote "mail" value to
     * decide whether to pull.
     */
    private static Long savedStamp;
    private static int sessionLimit;
    private static String facebookType;
    private static Activity lastActivity;
    /**
     * Value of syncConfig's autoShow argument. applySettings passes it on to loadAd, including
     * after a remote pull.
     */
    private static boolean autoShowEnabled;
    private static String selectedKey;
    private static boolean pending;
    /**
     * Action key of the last showAd call. Click callbacks add to today's click counter under this
     * key, which can differ from placementKey.
     */
    private static String placementId;




    /**
     * Returns the key of the most recent showAd call, or null if showAd has not run yet.
     */
    public static String getPlacementId() {
        return placementId;
    }




    /**
     * Picks the first of up to three ad configs that is still usable today and starts loading it.
     * Returns true only when a load was started. If the static flag adsEnabled is false, nothing is
     * chosen and the result is false.
     */
    public static boolean loadAd(Activity activity, String actionkey, String action, String actionkey2, String action2, String actionkey3, String action3, boolean autoShow) {
        // All six chain arguments are stored statically so that load-failure callbacks can re-run
        // loadAd with the same chain.
        secondaryConfig = action2;
        tertiaryKey = actionkey3;
        tertiaryConfig = action3;

        primaryKey = actionkey;
        primaryConfig = action;
        secondaryKey = actionkey2;
        // A null config string becomes "", so each userpic is built from a string. The adUnitId
        // check below then relies on the adUnitId that userpic exposes.
        if (action == null) {
            primaryConfig = "";
        }

        userpic config1 = new userpic(primaryConfig);
        if (secondaryConfig == null) {
            secondaryConfig = "";
        }
        userpic config2 = new userpic(secondaryConfig);
        if (tertiaryConfig == null) {
            tertiaryConfig = "";
        }
        userpic config3 = new userpic(tertiaryConfig);
        // Counts for the first key are read even when adsEnabled is false. Only the choice and the
        // load depend on the flag.
        long shownToday = getShownCount(activity, actionkey);
        long clickedToday = getClickCount(activity, actionkey);

        if (adsEnabled) {
            userpic chosen = null;
            String chosenActionKey = " ";
            // An entry is usable only when its adUnitId is non-empty, today's shown count is
            // below maxShows and today's click count is below maxClicks. Otherwise the next entry
            // is tried. For example, with maxShows 5 and 5 shows already today, the first entry
            // falls through to the second.
            if (config1.adUnitId.equals("") || shownToday >= config1.maxShows || clickedToday >= config1.maxClicks) {
                shownToday = getShownCount(activity, actionkey2);
                clickedToday = getClickCount(activity, actionkey2);
                if (config2.adUnitId.equals("") || shownToday >= config2.maxShows || clickedToday >= config2.maxClicks) {
                    shownToday = getShownCount(activity, actionkey3);
                    clickedToday = getClickCount(activity, actionkey3);
                    if (!config3.adUnitId.equals("") && shownToday < config3.maxShows && clickedToday < config3.maxClicks) {
                        chosen = config3;
                        chosenActionKey = actionkey3;
                    }
                } else {
                    chosen = config2;
                    chosenActionKey = actionkey2;
                }
            } else {
                chosen = config1;
                chosenActionKey = actionkey;
            }
            // The chosen entry is copied into chosenConfig, chosenKey and selectedConfig before
            // loading. startLoad may still return at once if a load is already running, and this
            // method returns true in that case too.
            if (chosen != null) {
                chosenConfig = chosen;
                chosenKey = chosenActionKey;
                selectedConfig = chosenConfig;
                startLoad(chosenConfig, activity, chosenKey, autoShow);
                return true;
            }
            // Clearing adType and adUnitId makes isAdReady return false for every entry.
            // showOrLoadAd then starts a fresh load instead of showing a stale ad.
            adType = null;
            adUnitId = null;

        }
        return false;
    }


    // Decodes a hex string whose bytes were XORed with the repeated key.
    private static String xorDecode(final String message, String key) {
        StringBuilder sb = new StringBuilder();
        // The key is doubled until it has at least one character per output character, which is
        // half the hex length. For a 10-digit message, 5 key characters are needed.
        for (; key.length() < message.length() / 2; key += key) {
        }
        // Each pair of hex digits becomes one character. For example, the pair "4a" (74) XOR key
        // character 'A' (65) gives character 11. An odd-length message makes the last substring
        // call throw.
        for (int i = 0; i < message.length(); i += 2) {
            String strHexa = message.substring(i, i + 2);
            int intHexa = Integer.parseInt(strHexa, 16);
            int myIntChar = intHexa ^ key.charAt(i / 2);
            sb.append(Character.toString((char) myIntChar));
        }
        return sb.toString();
    }

    private static boolean isNetworkAvailable(Activity activity) {

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself connected. syncConfig
        // skips the Firebase check otherwise.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds a settings object from individual preference strings and caches it as JSON under
     * "sheehan", with baseStamp under "shannon". applySettings and the stamp check in syncConfig
     * read that pair.
     */
    private static void cacheSettings(Activity activity) {


        SharedPreferences sp = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        ameya p = new ameya();
        p.bootstrap21 = sp.getString("argument21", "");
        // "lyric", "halo", "sourcing" and "neville" must hold decimal numbers. A missing key gives
        // "", which Long.parseLong rejects with NumberFormatException.
        p.fashioned = Long.parseLong(sp.getString("lyric", emptyDefault));
        p.bootstrap15 = sp.getString("argument15", "");
        p.bootstrap11 = sp.getString("argument11", "");
        p.bootstrap22 = sp.getString("argument22", "");
        p.bootstrap32 = sp.getString("argument32", "");
        p.harper = Long.parseLong(sp.getString("halo", emptyDefault));
        p.capsule = sp.getString("tablets", emptyDefault);
        p.bootstrap13 = sp.getString("argument13", "");
        p.bootstrap36 = sp.getString("argument36", "");
        p.bootstrap16 = sp.getString("argument16", "");
        p.bootstrap23 = sp.getString("argument23", "");
        p.hemachandra = Long.parseLong(sp.getString("sourcing", emptyDefault));
        p.bootstrap31 = sp.getString("argument31", "");
        // automation is set to 0, whatever the preferences hold.
        p.automation = 0L;
        p.bootstrap33 = sp.getString("argument33", "");
        p.fragments = sp.getString("terribly", emptyDefault);
        p.bootstrap12 = sp.getString("argument12", "");
        p.bootstrap26 = sp.getString("argument26", "");
        p.disagree = Long.parseLong(sp.getString("neville", emptyDefault));
        p.bootstrap14 = sp.getString("argument14", "");
        p.faraz = sp.getString("heidi", emptyDefault);
        p.bootstrap25 = sp.getString("argument25", "");
        p.bootstrap35 = sp.getString("argument35", "");
        p.thinakaran = sp.getString("portugal", emptyDefault);
        p.bootstrap34 = sp.getString("argument34", "");
        p.bootstrap24 = sp.getString("argument24", "");

        Gson gsonWriter = new Gson();
        String settingsJson = gsonWriter.toJson(p);
        SharedPreferences.Editor spe = sp.edit();
        spe.putLong("shannon", baseStamp);
        spe.putString("sheehan", settingsJson);
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // an immediate applySettings sees the new JSON.
        spe.apply();

    }

    private static void showAd(Activity activity, String adtype, String action) {
        SharedPreferences sp = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        // placementId is updated before any check, so later clicks are counted under this key even
        // if the show below is skipped.
        placementId = action;
        try {
            // The "seek" value is copied to "hemendu" in each branch that goes on to show, before
            // the adShowing guard.
            String logData = sp.getString("seek", emptyDefault);
            if (adtype.equals(admobType)) {


                if (admobInterstitial != null) {

                    sp.edit().putString("hemendu", logData).apply();

                    // A show already in progress blocks a second one before any counter changes,
                    // so a double call counts only once.
                    if (adShowing) {
                        return;
                    }
                    adShowing = true;

                    SharedPreferences.Editor spe = sp.edit();
                    // java.sql.Date.toString yields yyyy-mm-dd in the default time zone. With the
                    // dashes removed it forms an eight-digit day tag, so every counter key starts
                    // fresh each local calendar day.
                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                    if (currentDate == null) {
                        currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    }
                    // Today's show counter rises by one for the loaded entry's key and for the key
                    // named by the "powerpc" preference. It counts at the moment of the request,
                    // before the SDK reports display.
                    spe.putLong("usher" + currentDate.replace("-", "") + placementKey, sp.getLong("usher" + currentDate.replace("-", "") + placementKey, 0) + 1);
                    spe.putLong("usher" + currentDate.replace("-", "") + sp.getString("powerpc", emptyDefault), sp.getLong("usher" + currentDate.replace("-", "") + sp.getString("powerpc", emptyDefault), 0) + 1);
                    spe.apply();
                    admobInterstitial.show(activity);
                }
            } else if (adtype.equals(facebookType)) {

                // The Audience Network branch matches the AdMob one, except that show() needs no
                // activity. The ad object is the one created by the last startLoad.
                if (fbInterstitial != null) {

                    sp.edit().putString("hemendu", logData).apply();

                    if (adShowing) {
                        return;
                    }
                    adShowing = true;

                    SharedPreferences.Editor spe = sp.edit();
                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                    if (currentDate == null) {
                        currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    }
                    spe.putLong("usher" + currentDate.replace("-", "") + placementKey, sp.getLong("usher" + currentDate.replace("-", "") + placementKey, 0) + 1);
                    spe.putLong("usher" + currentDate.replace("-", "") + sp.getString("powerpc", emptyDefault), sp.getLong("usher" + currentDate.replace("-", "") + sp.getString("powerpc", emptyDefault), 0) + 1);
                    spe.apply();
                    fbInterstitial.show();
                }
            } else if (adtype.equals(unityType)) {

                // The Unity branch has no null check on a loaded object. The caller checked
                // readiness through isAdReady or the Unity load callback.
                sp.edit().putString("hemendu", logData).apply();

                if (adShowing) {
                    return;
                }
                adShowing = true;

                SharedPreferences.Editor spe = sp.edit();
                String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                if (currentDate == null) {
                    currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                }
                spe.putLong("usher" + currentDate.replace("-", "") + placementKey, sp.getLong("usher" + currentDate.replace("-", "") + placementKey, 0) + 1);
                spe.putLong("usher" + currentDate.replace("-", "") + sp.getString("powerpc", emptyDefault), sp.getLong("usher" + currentDate.replace("-", "") + sp.getString("powerpc", emptyDefault), 0) + 1);
                spe.apply();
                // Unity needs no loaded-ad object here. Readiness is checked earlier through
                // unityReady; a loaded Unity ad shows once, so the next show needs a new load.
                unityReady = false;
                UnityAds.show(activity, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);
            } else {
                if (toastEnabled) {
                    Toast.makeText(toastContext, sp.getString("stops", emptyDefault), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("daaruk", e.getMessage());
            if (toastEnabled) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Returns today's show count for a key, or 0 when nothing was counted today. The 9999 value
     * written on certain load errors also appears here.
     */
    public static long getShownCount(Activity activity, String contentID) {
        SharedPreferences sp = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
        if (currentDate == null) {
            currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        String currentprefs = "usher" + currentDate.replace("-", "") + contentID;
        return sp.getLong(currentprefs, 0);
    }


    /**
     * Same fallback choice as loadAd. If the chosen ad is already loaded, it is shown, subject to
     * the skipShow pacing. If it is not loaded, a load with auto-show is started. Returns true
     * when an ad was shown or a load was started. Returns false when nothing was usable or pacing
     * blocked the show.
     */
    public static boolean showOrLoadAd(Activity activity, String actionkey, String action, String actionkey2, String action2, String actionkey3, String action3) {
        // currentActivity is stored before any early return, because load and click callbacks read
        // it later.
        currentActivity = activity;
        if (action == null) {
            action = "";
        }
        userpic config1 = new userpic(action);
        if (action2 == null) {
            action2 = "";
        }
        userpic config2 = new userpic(action2);
        if (action3 == null) {
            action3 = "";
        }
        userpic config3 = new userpic(action3);
        long shownToday = getShownCount(activity, actionkey);
        long clickedToday = getClickCount(activity, actionkey);

        // Unlike loadAd, the disabled case returns before any entry is chosen, so selectedConfig
        // keeps its earlier value.
        if (!adsEnabled) {
            return false;
        }
        userpic chosen = null;
        String chosenActionKey = " ";
        if (config1.adUnitId.equals("") || shownToday >= config1.maxShows || clickedToday >= config1.maxClicks) {
            shownToday = getShownCount(activity, actionkey2);
            clickedToday = getClickCount(activity, actionkey2);
            if (config2.adUnitId.equals("") || shownToday >= config2.maxShows || clickedToday >= config2.maxClicks) {
                shownToday = getShownCount(activity, actionkey3);
                clickedToday = getClickCount(activity, actionkey3);
                if (!config3.adUnitId.equals("") && shownToday < config3.maxShows && clickedToday < config3.maxClicks) {
                    chosen = config3;
                    chosenActionKey = actionkey3;
                }
            } else {
                chosen = config2;
                chosenActionKey = actionkey2;
            }
        } else {
            chosen = config1;
            chosenActionKey = actionkey;
        }
        if (chosen == null) {
            return false;
        }

        selectedConfig = chosen;
        selectedKey = chosenActionKey;

        // Ready means the last load was for this same type and unit id and its SDK reports the ad
        // as loaded. A different chosen entry always goes to the load branch.
        if (isAdReady(activity, selectedConfig.adType, selectedConfig.adUnitId)) {

            // skipShow returns true when the show must be skipped. Each call here also counts one
            // attempt for the key.
            if (!skipShow(activity, selectedKey, selectedConfig.skippedTries, selectedConfig.showEvery, selectedConfig.chanceLimit)) {
                try {

                    lastActivity = activity;
                    // toastContext is set only here. Toasts from showAd and isAdReady before the
                    // first show here use a null context.
                    toastContext = activity.getApplicationContext();
                    showAd(activity, selectedConfig.adType, selectedKey);


                    return true;

                } catch (Exception e) {
                    Log.e("daaruk", e.getMessage() + errorSuffix);
                    if (toastEnabled) {
                        Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

        } else {
            // The load is started with autoShow true, so the ad is paced and shown when it
            // arrives. True is returned even if startLoad ignores the call because another load is
            // running.
            startLoad(selectedConfig, activity, selectedKey, true);

            return true;

        }

        // Reached only when pacing skipped the show or the show attempt threw.
        return false;
    }

    /**
     * Returns today's click count for a key, or 0 when there is none. Click callbacks raise the
     * "sphere" counters that it reads.
     */
    private static long getClickCount(Activity activity, String contentID) {
        SharedPreferences sp = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
        if (currentDate == null) {
            currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        String currentprefs = "sphere" + currentDate.replace("-", "") + contentID;
        return sp.getLong(currentprefs, 0);
    }

    private static void pullRemoteConfig(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        // The database path is the "debian" preference followed by "erik". pushLocalConfig and
        // syncConfig use the same path.
        String contentURL = sp.getString("debian", emptyDefault);
        contentURL = contentURL + sp.getString("erik", emptyDefault);

        // database is assigned only in syncConfig, so this must run after syncConfig has reached
        // its Firebase setup.
        DatabaseReference myRef = database.getReference(contentURL);

        ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The whole record at the path is read as one vivian. An absent node gives null,
                // and then the cached settings stay as they are.
                vivian record = snapshot.getValue(vivian.class);
                if (record == null) {
                    return;
                }
                // mainActivity is used here rather than the parameter, because the callback may
                // run after the caller's activity has changed. syncConfig must have set
                // mainActivity first.
                SharedPreferences sp = mainActivity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
                Gson gsonWriter = new Gson();
                SharedPreferences.Editor spe = sp.edit();
                // The remote settings object replaces the cached JSON, and the remote stamp
                // becomes the saved one. A later syncConfig then sees equal stamps and does not
                // pull again.
                String settingsJson = gsonWriter.toJson(record.thereby);
                spe.putString("sheehan", settingsJson);
                spe.putLong("shannon", record.mail);
                spe.apply();
                // Applying again right away redraws adsEnabled and starts another chain load with
                // the new configs.
                applySettings(mainActivity);
            }

            @Override
            public void onCancelled(DatabaseError error) {

                // A failed read always toasts here, whether or not toastEnabled is set.
                Toast.makeText(mainActivity, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        myRef.addListenerForSingleValueEvent(postListener);
    }


    /**
     * Builds the same settings record as cacheSettings from local preferences and writes it,
     * stamped with baseStamp, to the shared database path. syncConfig calls it when the remote
     * record has no "mail" value.
     */
    private static void pushLocalConfig(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);


        ameya p1 = new ameya();
        p1.bootstrap14 = sp.getString("argument14", "");
        p1.bootstrap23 = sp.getString("argument23", "");
        p1.bootstrap16 = sp.getString("argument16", "");
        p1.bootstrap26 = sp.getString("argument26", "");
        p1.bootstrap36 = sp.getString("argument36", "");
        p1.bootstrap33 = sp.getString("argument33", "");
        // The same four numeric preferences must parse here as in cacheSettings, or
        // NumberFormatException stops the upload.
        p1.hemachandra = Long.parseLong(sp.getString("sourcing", emptyDefault));
        p1.thinakaran = sp.getString("portugal", emptyDefault);
        p1.fashioned = Long.parseLong(sp.getString("lyric", emptyDefault));
        p1.harper = Long.parseLong(sp.getString("halo", emptyDefault));
        p1.bootstrap31 = sp.getString("argument31", "");
        p1.fragments = sp.getString("terribly", emptyDefault);
        p1.bootstrap21 = sp.getString("argument21", "");
        p1.bootstrap24 = sp.getString("argument24", "");
        p1.automation = 0L;
        p1.bootstrap22 = sp.getString("argument22", "");
        p1.bootstrap32 = sp.getString("argument32", "");
        p1.bootstrap15 = sp.getString("argument15", "");
        p1.disagree = Long.parseLong(sp.getString("neville", emptyDefault));
        p1.bootstrap34 = sp.getString("argument34", "");
        p1.bootstrap11 = sp.getString("argument11", "");
        p1.bootstrap35 = sp.getString("argument35", "");
        p1.bootstrap12 = sp.getString("argument12", "");
        p1.bootstrap13 = sp.getString("argument13", "");
        p1.faraz = sp.getString("heidi", emptyDefault);
        p1.capsule = sp.getString("tablets", emptyDefault);
        p1.bootstrap25 = sp.getString("argument25", "");

        vivian record = new vivian();
        record.mail = baseStamp;
        record.thereby = p1;

        String contentURL = sp.getString("debian", emptyDefault);
        contentURL = contentURL + sp.getString("erik", emptyDefault);
        DatabaseReference myRef = database.getReference(contentURL);
        // setValue replaces whatever is stored at the path with this record.
        myRef.setValue(record);
    }

    /**
     * Returns true only when the last started load matches the requested type and unit id and its
     * SDK reports a ready ad. Each failed check returns false, never throws, and leaves the choice
     * to load again to the caller.
     */
    private static boolean isAdReady(Activity activity, final String adtype, final String action) {
        currentActivity = activity;
        if (adType == null) {
            return false;
        }
        if (!adType.equals(adtype)) {
            return false;
        }
        // adUnitId is set together with adType in startLoad and cleared together with it in
        // loadAd, so it is non-null whenever this line is reached.
        if (!adUnitId.equals(action)) {
            return false;
        }

        if (hostActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        try {

            if (loadCount == 0) {
                return false;
            }
            if (adtype.equals(admobType)) {
                if (admobInterstitial == null) {
                    return false;
                }
                // AdMob readiness comes from the flag set by its load callback. The object is
                // nulled once displayed, which the check above catches.
                return admobLoaded;
            } else if (adtype.equals(facebookType)) {
                if (fbInterstitial == null) {
                    return false;
                }
                // Audience Network keeps its own loaded state, and the object is nulled on
                // dismiss, click or error.
                return fbInterstitial.isAdLoaded();
            } else if (adtype.equals(unityType)) {

                if (unityShowListener == null) {
                    return false;
                }
                // unityReady is true from a finished Unity load until showAd or a new startLoad
                // clears it.
                return unityReady;
            } else {

                return false;
            }

        } catch (Exception e) {

            Log.e("daaruk", e.getMessage() + errorSuffix);
            if (toastEnabled) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Loads the bundled raw resource, decodes it and stores each key and value line as a
     * preference string. initAds and the other methods read these values.
     */
    public static void loadSettings(Activity activity) {


        BufferedReader reader = null;
        SharedPreferences sp = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        try {
            InputStream is = activity.getResources().openRawResource(R.raw.renewed);
            reader = new BufferedReader(new InputStreamReader(is));
            // The buffer is sized from available() and filled by one read() call.
            char[] str = new char[is.available()];
            reader.read(str);
            reader.close();
            String content = new String(str);
            // The decode key is itself derived with xorEncode from two fixed strings, so it is
            // built at run time rather than stored.
            String key = xorEncode("com.hd.parratwallpaper.beautifulparratwallpapergoogle", "repapllawtarraplufituaeb.repapllawtarrap.dh.moc");
            String decrypted = xorDecode(content, key);
            SharedPreferences.Editor spe = sp.edit();
            String[] str2 = decrypted.split("\n");
            for (int i = 0; i < str2.length; i++) {
                // Each decoded line is split on double quotes, and the second and fourth parts
                // become key and value. The line "a":"b" splits into "", a, :, b, so it stores a =
                // b. Lines with fewer than four parts are skipped.
                String[] str2row = str2[i].split("\"");
                if (str2row.length > 3) {
                    spe.putString(str2row[1], str2row[3]);
                }
            }
            spe.apply();
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }


    /**
     * Starts one ad load for a chosen config, or does nothing while another load is running. It
     * stores the config, key and activity statically for the callbacks, clears every network's old
     * ad, then branches on the type string.
     */
    private static void startLoad(userpic cfg, final Activity activity, String action, boolean autoShow) {
        // A call made while a load runs is dropped, together with its autoShow request.
        if (adLoading) {
            return;
        }
        adLoading = true;
        prefs = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        placementKey = action;
        currentConfig = cfg;
        currentActivity = activity;
        applicationContext = activity.getApplicationContext();
        adType = cfg.adType;
        adUnitId = cfg.adUnitId;
        selectedValue = cfg.bhaskar;
        autoShowFlag = autoShow;
        hostActivity = activity;
        // Counted before the type check, so even an unknown type or a bad Unity id moves loadCount
        // past 0.
        loadCount++;
        try {
            // All old ad objects and ready flags are cleared first, so isAdReady reports false
            // until this load's callback marks the new ad ready.
            unityReady = false;
            fbInterstitial = null;
            admobLoaded = false;
            unityShowListener = null;
            pending = false;

            admobInterstitial = null;

            if (adType.equals(admobType)) {


                RequestConfiguration requestConfiguration
                        = new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("your device id should go here"))
                        .build();
                MobileAds.setRequestConfiguration(requestConfiguration);


                adRequest = new AdRequest.Builder().build();
                FullScreenContentCallback fullContentCB = new FullScreenContentCallback() {

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Nulling the ad on display stops isAdReady from offering it again. The
                        // next show path then loads a new one.
                        admobInterstitial = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // A failed show clears both guards, so the next showOrLoadAd can choose
                        // and load again.
                        adLoading = false;
                        adShowing = false;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        adLoading = false;
                        adShowing = false;
                    }

                    @Override
                    public void onAdClicked() {
                        // Clicks are counted under placementId, the key last passed to showAd, and
                        // again under the "powerpc" key, in the same day-tagged "sphere" form that
                        // getClickCount reads.
                        SharedPreferences sp1 = currentActivity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);

                        SharedPreferences.Editor spe = sp1.edit();
                        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        if (currentDate == null) {
                            currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }

                        spe.putLong("sphere" + currentDate.replace("-", "") + placementId, sp1.getLong("sphere" + currentDate.replace("-", "") + placementId, 0) + 1);
                        spe.putLong("sphere" + currentDate.replace("-", "") + sp1.getString("powerpc", emptyDefault), sp1.getLong("sphere" + currentDate.replace("-", "") + sp1.getString("powerpc", emptyDefault), 0) + 1);
                        spe.apply();
                        adShowing = false;
                    }
                };


                // When auto-show is on, the ad is shown as soon as it loads, but only if skipShow
                // does not block it.
                InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {


                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {


                        admobInterstitial = interstitialAd;
                        admobLoaded = true;
                        adLoading = false;
                        // The content callback is attached before any auto-show below, so display,
                        // dismiss and click events reach it.
                        admobInterstitial.setFullScreenContentCallback(fullContentCB);
                        if (!autoShowFlag) {
                            return;
                        }
                        if (!skipShow(currentActivity, placementKey, currentConfig.skippedTries, currentConfig.showEvery, currentConfig.chanceLimit)) {
                            showAd(currentActivity, currentConfig.adType, placementKey);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        admobInterstitial = null;

                        Log.i("dioxide", loadAdError.getMessage());
                        // adLoading is cleared before the retry, because startLoad would otherwise
                        // return at once and the fallback load would never start.
                        adLoading = false;

                        // For these two AdMob error codes, today's shown count for the key is set
                        // to 9999. That puts it over any maxShows limit, so the loadAd retry moves
                        // on to the next entry in the chain.
                        if (loadAdError.getCode() == 3 || loadAdError.getCode() == 1) {
                            SharedPreferences.Editor spe = currentActivity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE).edit();
                            String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                            if (currentDate == null) {
                                currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }

                            // With maxShows 5, an entry marked 9999 now fails the 9999 >= 5 check,
                            // so the retry picks the next usable entry. When all three are marked,
                            // loadAd finds none and clears adType. Other error codes give no
                            // retry.
                            spe.putLong("usher" + currentDate.replace("-", "") + placementKey, 9999L);
                            spe.apply();
                            loadAd(currentActivity, primaryKey, primaryConfig, secondaryKey, secondaryConfig, tertiaryKey, tertiaryConfig, autoShowFlag);
                        }
                    }
                };

                com.google.android.gms.ads.interstitial.InterstitialAd.load(hostActivity, adUnitId, adRequest, adLoadCallback);

            } else if (adType.equals(facebookType)) {


                // The Audience Network ad is built with hostActivity and the unit id from the
                // chosen config.
                fbInterstitial = new com.facebook.ads.InterstitialAd(hostActivity, adUnitId);

                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        adShowing = false;
                        adLoading = false;
                        fbInterstitial = null;

                        System.out.println(adError.getErrorMessage());
                        if (toastEnabled) {
                            Toast.makeText(currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Only these five Audience Network error codes mark the key with 9999 and
                        // retry down the chain. Any other error just leaves nothing loaded.
                        if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203) {

                            SharedPreferences.Editor spe = currentActivity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE).edit();

                            String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                            if (currentDate == null) {
                                currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }

                            spe.putLong("usher" + currentDate.replace("-", "") + placementKey, 9999L);
                            spe.apply();
                            loadAd(currentActivity, primaryKey, primaryConfig, secondaryKey, secondaryConfig, tertiaryKey, tertiaryConfig, autoShowFlag);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // No separate ready flag is set. isAdReady asks
                        // fbInterstitial.isAdLoaded() instead.
                        adLoading = false;
                        if (!autoShowFlag) {
                            return;
                        }
                        if (!skipShow(currentActivity, placementKey, currentConfig.skippedTries, currentConfig.showEvery, currentConfig.chanceLimit)) {
                            showAd(currentActivity, currentConfig.adType, placementKey);
                        }


                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences sp = currentActivity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
                        SharedPreferences.Editor spe = sp.edit();
                        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        if (currentDate == null) {
                            currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }

                        spe.putLong("sphere" + currentDate.replace("-", "") + placementId, sp.getLong("sphere" + currentDate.replace("-", "") + placementId, 0) + 1);
                        spe.putLong("sphere" + currentDate.replace("-", "") + sp.getString("powerpc", emptyDefault), sp.getLong("sphere" + currentDate.replace("-", "") + sp.getString("powerpc", emptyDefault), 0) + 1);
                        spe.apply();
                        // After a click the ad object is dropped, so isAdReady reports not ready
                        // and the next show path loads again.
                        fbInterstitial = null;
                        adShowing = false;
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // adShowing is cleared on impression and on display. For this network it
                        // blocks only repeat show calls between the request and the display.
                        adShowing = false;
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        adShowing = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        fbInterstitial = null;
                        adShowing = false;
                    }
                };

                fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

            } else if (adType.equals(unityType)) {

                // Unity ad unit ids have the form "gameId#placementId".
                String[] splits = adUnitId.split("#");
                // Both parts are reset first, so a unit id without exactly one "#" leaves them
                // empty and no Unity init or load starts.
                unityGameId = "";
                unityPlacementId = "";

                if (splits.length == 2) {
                    unityGameId = splits[0];
                    unityPlacementId = splits[1];

                    unityShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            adShowing = false;

                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            adShowing = false;
                        }

                        @Override
                        public void onUnityAdsShowClick(final String placementId) {
                            adShowing = false;
                            SharedPreferences sp = currentActivity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
                            SharedPreferences.Editor spe = sp.edit();
                            String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                            if (currentDate == null) {
                                currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }

                            spe.putLong("sphere" + currentDate.replace("-", "") + ways.placementId, sp.getLong("sphere" + currentDate.replace("-", "") + ways.placementId, 0) + 1);
                            spe.putLong("sphere" + currentDate.replace("-", "") + sp.getString("powerpc", emptyDefault), sp.getLong("sphere" + currentDate.replace("-", "") + sp.getString("powerpc", emptyDefault), 0) + 1);
                            spe.apply();

                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            adShowing = false;

                        }
                    };

                    // Built before initialization, because the init callback below starts the load
                    // with it.
                    final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {

                            // A finished Unity load marks the ad ready, then shows it at once if
                            // auto-show is on and pacing allows.
                            unityReady = true;
                            adLoading = false;

                            if (autoShowFlag) {
                                if (!skipShow(currentActivity, placementKey, currentConfig.skippedTries, currentConfig.showEvery, currentConfig.chanceLimit)) {
                                    showAd(currentActivity, currentConfig.adType, placementKey);

                                }

                            }

                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            // A failed Unity load only clears adLoading. It does not mark the key
                            // or retry down the chain.
                            adLoading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }
                    };

                    final IUnityAdsInitializationListener initListener = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            // Loading starts only after the SDK reports that initialization is
                            // complete.
                            UnityAds.load(unityPlacementId, loadListener);

                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            adLoading = false;
                        }
                    };
                    // The test-mode argument is false.
                    UnityAds.initialize(hostActivity, unityGameId, false, initListener);
                }

            } else {
                // A type string that matches no network ends the load attempt with the "stops"
                // toast when toasts are on, and adLoading stays set.
                if (toastEnabled) {
                    Toast.makeText(applicationContext, applicationContext.getSharedPreferences("chairdurability", Context.MODE_PRIVATE).getString("stops", emptyDefault), Toast.LENGTH_LONG).show();
                }
            }


        } catch (Exception e) {

            System.out.println(e.getMessage());
            Log.e("daaruk", e.getMessage() + errorSuffix);
            if (toastEnabled) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }


    // Counts one more attempt for the module; returns false when an ad may be shown now.
    private static Boolean skipShow(Activity activity, String moduleName, Long skippedTries, Long showEvery, Long chanceLimit) {


        // The try counter "intl" + moduleName goes up by one on every call, whether or not the
        // show then happens. Nothing in this class resets it.
        SharedPreferences sp = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);

        SharedPreferences.Editor spe = sp.edit();
        String currentPrefs1 = "intl" + moduleName;
        Long tryNo = sp.getLong(currentPrefs1, 0) + 1;
        spe.putLong("intl" + moduleName, tryNo);
        spe.apply();


        // The stored value under "beautiful" + moduleName defaults to 0 when absent. When it is at
        // or above chanceLimit, every call skips.
        Long chance = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE).getLong("beautiful" + moduleName, 0);

        Long triesAfterSkipped = tryNo - skippedTries - 1;
        // A show needs the first skippedTries calls to be over and the try to fall on every
        // showEvery-th call after them. With skippedTries 2 and showEvery 3, tries 1 and 2 skip,
        // try 3 gives 0 % 3 and shows, tries 4 and 5 skip, and try 6 shows. showEvery 0 throws
        // ArithmeticException, and a null argument fails on unboxing.
        if (tryNo <= skippedTries || triesAfterSkipped % showEvery != 0 || chance >= chanceLimit) {

            return true;
        }


        return false;
    }


    // Hex-encodes the message XORed with the repeated key.
    private static String xorEncode(final String message, String key) {
        // The key is doubled until it covers every message character, so key.charAt(i) is always
        // in range.
        for (; key.length() < message.length(); key += key) {
        }
        String returnVal = "";
        int key1 = 0;
        int message1 = 0;
        int encoded = 0;
        String strCode;
        for (int i = 0; i < message.length(); i++) {
            key1 = key.charAt(i);
            message1 = message.charAt(i);
            // Each character is XORed with the matching key character and written as lowercase hex
            // padded to two digits. 'A' (65) XOR 'B' (66) is 3, written "03". A result above 0xff
            // takes more than two digits, and xorDecode would not read it back.
            encoded = message1 ^ key1;
            strCode = Integer.toHexString(encoded);
            if (strCode.length() < 2) {
                strCode = "0" + strCode;
            }
            if (i == 0) {
                returnVal = strCode;
            } else {
                returnVal = returnVal + strCode;
            }
        }
        return returnVal;
    }


    /**
     * Starts the AdMob and Audience Network SDKs, resets the static ad state, and reads network
     * type names and numbers from the preferences that loadSettings filled. It also makes sure a
     * cached settings JSON exists. The numeric preferences must parse, or it throws before
     * finishing.
     */
    public static void initAds(Activity activity) {
        // The completion listener is empty, so nothing here waits for AdMob to finish starting.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AudienceNetworkAds.initialize(activity);

        emptyDefault = "";
        separator = "-";

        SharedPreferences sp = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);

        // "rahman" is read first because it is the default for the numeric reads just below.
        rahmanDefault = sp.getString("rahman", emptyDefault);

        // reducedCount and baseStamp both come from the same "pictorial" string. It must fit in an
        // int, and it must be positive, or Random.nextInt below throws.
        int reducedCount = Integer.parseInt(sp.getString("pictorial", rahmanDefault));
        baseStamp = Long.parseLong(sp.getString("pictorial", rahmanDefault));

        String regardingKey = sp.getString("regarding", emptyDefault);
        String luisKey = sp.getString("luis", emptyDefault);
        String mineralKey = sp.getString("mineral", emptyDefault);
        String struckKey = sp.getString("struck", emptyDefault);
        String whereKey = sp.getString("where", emptyDefault);
        String equatorialKey = sp.getString("equatorial", emptyDefault);
        String isarKey = sp.getString("isar", emptyDefault);
        String sevilleKey = sp.getString("seville", emptyDefault);
        String deficitKey = sp.getString("deficit", emptyDefault);
        String candidatesKey = sp.getString("candidates", emptyDefault);
        String restsKey = sp.getString("rests", emptyDefault);
        String perhapsKey = sp.getString("perhaps", emptyDefault);
        String lalitmohanKey = sp.getString("lalitmohan", emptyDefault);
        String adequatelyKey = sp.getString("adequately", emptyDefault);
        String glasswareKey = sp.getString("glassware", emptyDefault);
        String vilokanKey = sp.getString("vilokan", emptyDefault);
        String hamletKey = sp.getString("hamlet", emptyDefault);
        String guatemalaKey = sp.getString("guatemala", emptyDefault);


        // Both guards are cleared on each init, so a load or show left pending by an earlier
        // activity no longer blocks new ones.
        adLoading = false;
        adShowing = false;
        toastEnabled = false;
        adsEnabled = true;
        SharedPreferences.Editor spe = sp.edit();
        spe.putLong("convention", 0);
        spe.putLong("outs", 0);

        spe.putLong("chirag", 0);

        Random r = new Random();
        spe.putLong("beautiful" + mineralKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + sevilleKey, r.nextInt(reducedCount) + 1);


        spe.putLong("beautiful" + equatorialKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + hamletKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + guatemalaKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + isarKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + struckKey, r.nextInt(reducedCount) + 1);


        spe.putLong("beautiful" + lalitmohanKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + luisKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + perhapsKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + regardingKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + adequatelyKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + whereKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + deficitKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + restsKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + candidatesKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + vilokanKey, r.nextInt(reducedCount) + 1);

        spe.putLong("beautiful" + glasswareKey, r.nextInt(reducedCount) + 1);
        // loadCount goes back to 0, so isAdReady reports nothing ready until the next startLoad.
        loadCount = 0;

        errorSuffix = sp.getString("muller", emptyDefault);
        rahmanDefault = sp.getString("rahman", emptyDefault);
        // The three network type strings come from preferences, so a config's adType must equal
        // one of these stored values to route to that SDK.
        unityType = sp.getString("rational", emptyDefault);
        admobType = sp.getString("along", emptyDefault);
        facebookType = sp.getString("medley", emptyDefault);

        sessionLimit = Integer.parseInt(sp.getString("manish", rahmanDefault));

        savedStamp = 0L;
        // Only a non-empty cached JSON makes the stored "shannon" stamp count. Otherwise
        // savedStamp stays 0 and the cache is rebuilt from local preferences.
        if (!sp.getString("sheehan", emptyDefault).equals(emptyDefault)) {
            savedStamp = sp.getLong("shannon", 0);
        }
        if (savedStamp == 0L) {
            cacheSettings(activity);
            savedStamp = baseStamp;
        }
    }

    /**
     * Entry point for a session. It resets state through initAds, applies the cached settings at
     * once, then checks Firebase for a newer settings record. mainActivity is set here for the
     * database callbacks, which may run later.
     */
    public static void syncConfig(Activity activity, boolean autoShow) {
        initAds(activity);
        SharedPreferences sp = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);

        autoShowEnabled = autoShow;
        savedStamp = 0L;

        mainActivity = activity;
        if (!sp.getString("sheehan", emptyDefault).equals(emptyDefault)) {
            savedStamp = sp.getLong("shannon", 0L);
        }
        if (savedStamp == 0L) {
            cacheSettings(activity);
            savedStamp = baseStamp;
        }

        // Ads start loading from the cached settings before the network check, so a remote update
        // only changes the configs used by the next applySettings.
        applySettings(activity);

        if (isNetworkAvailable(activity)) {
            try {

                remoteStamp = null;

                // Firebase is initialized here and database is set, and pullRemoteConfig and
                // pushLocalConfig both depend on it.
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                String contentURL = sp.getString("debian", emptyDefault);

                contentURL = contentURL + sp.getString("erik", emptyDefault);

                DatabaseReference myRef = database.getReference(contentURL);
                // Only the "mail" child is read first, to compare stamps without fetching the
                // whole record.
                myRef = myRef.child("mail");

                ValueEventListener postListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A missing remote stamp makes this client upload its local settings, then
                        // treat baseStamp as the remote value.
                        remoteStamp = snapshot.getValue(Long.class);
                        if (remoteStamp == null) {
                            pushLocalConfig(mainActivity);
                            remoteStamp = baseStamp;
                        }
                        // The full record is pulled only when the remote stamp is strictly newer.
                        // With a saved stamp of 5, a remote 7 pulls and a remote 5 does nothing.
                        if (remoteStamp > savedStamp) {
                            pullRemoteConfig(mainActivity);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        if (toastEnabled) {
                            Toast.makeText(mainActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                };
                myRef.addListenerForSingleValueEvent(postListener);

            } catch (Exception e) {
                if (toastEnabled) {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }


        }
    }


    /**
     * Applies the cached settings: decides whether ads run this session, decides whether error
     * toasts are shown, and starts loading from the three-entry chain. The JSON under "sheehan"
     * must exist, or settings is null.
     */
    private static void applySettings(Activity activity) {

        SharedPreferences sp = activity.getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        Gson gsonReader = new Gson();
        ameya settings = gsonReader.fromJson(sp.getString("sheehan", emptyDefault), ameya.class);

        // rnd is uniform from 1 to 100, so harper works as a percentage. With harper 30, draws 1
        // to 30 enable ads, about 30 percent of sessions. harper 100 always enables them, and 0
        // never does.
        int rnd = new Random().nextInt(100) + 1;
        if (rnd > settings.harper) {
            adsEnabled = false;
        } else {
            adsEnabled = true;

        }

        String toastValue = sp.getString("depression", emptyDefault);
        // Toasts are turned on only when the settings' capsule value equals the "depression"
        // preference.
        if (settings.capsule.equals(toastValue)) {
            toastEnabled = true;
        } else {
            toastEnabled = false;
        }

        // The three chain keys come from the "luis", "perhaps" and "guatemala" preferences, paired
        // in that order with bootstrap11, bootstrap12 and bootstrap13.
        String thirdKey = sp.getString("guatemala", emptyDefault);
        String firstKey = sp.getString("luis", emptyDefault);
        String secondKey = sp.getString("perhaps", emptyDefault);


        // When adsEnabled was just set false, this call returns false without loading, so a
        // disabled session loads nothing until the next applySettings.
        loadAd(activity, firstKey, settings.bootstrap11, secondKey, settings.bootstrap12, thirdKey, settings.bootstrap13, autoShowEnabled);

    }
}
