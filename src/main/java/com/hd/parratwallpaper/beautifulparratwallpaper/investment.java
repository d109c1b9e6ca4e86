/*
 * Runs a prompt screen that chooses one of three modes each time it is created: a rating request,
 * an external link, or opening the archived screen. The choice depends on a persistent create
 * counter ("set_or_save_count"), a persistent rating counter ("jira") and ways.getShownCount. The
 * screen then shows that mode's text and asks ways to load ads, using three placement ids from
 * preferences and three values parsed from the "sheehan" JSON. The "hemendu" preference acts as a
 * handshake. onCreate and onDestroy set it to rateScreenTag, and actions that leave the screen set
 * it to another tag. onResume closes the screen when it finds one of those tags.
 */
package com.hd.parratwallpaper.beautifulparratwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class investment extends AppCompatActivity {

    SharedPreferences prefs;
    long createCount,rateCount;
    String firstPlacement,moreAppsTag,adScreenTag,sharedCounterKey,storeTag,rateScreenTag,thirdPlacement,secondPlacement;
    /**
     * Kept so the anonymous listeners and lambdas below can pass the activity to ways,
     * startActivity and the review API.
     */
    Activity thisActivity;
    long resumeCount;
    /**
     * After onCreate, exactly one of unlock, mordenism and minimalism is true, because each branch
     * below sets one flag and clears the rest or leaves them false.
     */
    boolean unlock, mordenism, minimalism;
    /**
     * Becomes true only after the rating branch of the rate button runs, and is never reset while
     * the activity lives.
     */
    boolean rated = false;

    @Override
    protected void onResume() {
        super.onResume();
        // resumeCount counts resumes since onCreate. The first resume is the initial display, so
        // only later ones, after returning from another screen, run this block.
        resumeCount++;
        if(resumeCount>1) {
            // This local shadows the prefs field but reads the same file, so it sees any "hemendu"
            // value another screen wrote while this one was paused.
            SharedPreferences prefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
            // True only when "hemendu" equals none of moreAppsTag, adScreenTag or storeTag. In that
            // case the screen stays and ways.loadAd runs again; otherwise the screen closes.
            boolean stayOpen = !prefs.getString("hemendu", "").equals(moreAppsTag) && !prefs.getString("hemendu", "").equals(adScreenTag) && !prefs.getString("hemendu", "").equals(storeTag);
            if (stayOpen) {
                String settingsJson = prefs.getString("sheehan", "");
                // Gson returns null for an empty string, so a missing "sheehan" entry leaves
                // settings null and the field access throws.
                ameya settings = new Gson().fromJson(settingsJson, ameya.class);
                ways.loadAd(thisActivity,firstPlacement,settings.bootstrap21,secondPlacement,settings.bootstrap22,thirdPlacement,settings.bootstrap23,false);
            }
            if (!stayOpen)
                finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset here so that the first onResume after any re-creation, including a configuration
        // change, counts as the initial display.
        resumeCount = 0;
        thisActivity = this;
        prefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        rateCount = prefs.getLong("jira",0);
        firstPlacement = prefs.getString("hamlet","");
        moreAppsTag = prefs.getString("oha","");
        adScreenTag = prefs.getString("seek","");

        sharedCounterKey = prefs.getString("powerpc","");
        secondPlacement = prefs.getString("vilokan","");
        rateScreenTag = prefs.getString("lacks","");
        thirdPlacement = prefs.getString("glassware","");

        // Defaults to 0 on first run, so the first createCount is 1.
        long count = prefs.getLong("set_or_save_count",0);
        storeTag = prefs.getString("muze","");

        // The counter is incremented and saved on every create, so createCount starts at 1.
        createCount = count + 1;
        prefs.edit().putLong("set_or_save_count",createCount).apply();

        SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Resets the handshake to this screen's "lacks" tag before any button has changed it.
        editor.putString("hemendu",rateScreenTag).apply();

        setContentView(R.layout.bernardino);

        final Button back = findViewById(R.id.portals);
        final RatingBar ratingBar = findViewById(R.id.mare);
        // Hidden by default; only the minimalism mode shows it again below.
        ratingBar.setVisibility(View.GONE);

        ((TextView)findViewById(R.id.ekanga)).setText(prefs.getString("pictured",""));
        ((TextView)findViewById(R.id.followup)).setText(prefs.getString("excalibur",""));

        unlock = false;
        mordenism = false;
        minimalism = false;

        // When ways.getShownCount is 0 and "jira" is 0, modes rotate in threes: createCount 1 gives
        // minimalism, 2 unlock, 3 mordenism, 4 minimalism again. Otherwise they alternate, with
        // odd values giving unlock and even ones mordenism.
        if(ways.getShownCount(this,sharedCounterKey)==0 && rateCount == 0) {
            if (createCount % 3 == 1) {
                minimalism = true;
            }
            if (createCount % 3 == 2) {
                unlock = true;
            }
            if (createCount % 3 == 0) {
                mordenism = true;
            }
        }
        else{
            if (createCount % 2 == 1) {
                unlock = true;
            } else {
                mordenism = true;
            }
        }


        // When ways.adsEnabled is false and "jira" is still 0, minimalism is forced and the back
        // button is hidden.
        if(!ways.adsEnabled && rateCount==0) {
            minimalism = true;
            mordenism = false;
            unlock = false;
            back.setVisibility(View.GONE);
        }

        // Example: createCount 4 with both counters at 0 gives 4 % 3 == 1, so minimalism is chosen
        // and back is hidden; at createCount 1 back stays visible.
        if(minimalism){
            ratingBar.setVisibility(View.VISIBLE);
            if(createCount>3)
                back.setVisibility(View.GONE);
        }

        TextView modeText = findViewById(R.id.evidently);
        // Because the flags are exclusive, only one of these three texts is set.
        if(unlock)
            modeText.setText(prefs.getString("bookmarks",""));
        if(mordenism)
            modeText.setText(prefs.getString("bows",""));
        if(minimalism)
            modeText.setText(prefs.getString("venus",""));

        // The three values parsed from "sheehan" are paired in order with the "hamlet", "vilokan"
        // and "glassware" placements.
        String settingsJson = prefs.getString("sheehan","");
        ameya settings = new Gson().fromJson(settingsJson, ameya.class);
        ways.loadAd(thisActivity,firstPlacement,settings.bootstrap21,secondPlacement,settings.bootstrap22,thirdPlacement,settings.bootstrap23,false);

        ((Button)findViewById(R.id.livesex)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button closes the screen whatever the mode and the rated flag are.
                thisActivity.finish();
            }
        });


        // The label comes from "parity" until the rating branch replaces it with a literal "BACK".
        back.setText(prefs.getString("parity",""));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rated is set only after the rating branch has run. After that, back simply
                // closes.
                if(rated) {
                    thisActivity.finish();
                }
                else{
                    SharedPreferences prefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
                    String settingsJson = prefs.getString("sheehan","");
                    ameya settings = new Gson().fromJson(settingsJson, ameya.class);
                    // The screen closes here only when ways.showOrLoadAd returns false; otherwise it
                    // stays open.
                    boolean adStarted = ways.showOrLoadAd(thisActivity,firstPlacement,settings.bootstrap21,secondPlacement,settings.bootstrap22,thirdPlacement,settings.bootstrap23);
                    if(!adStarted) {
                        thisActivity.finish();
                    }
                }
            }
        });

        final Button rateButton = findViewById(R.id.blackberry);
        rateButton.setText(prefs.getString("shattesh",""));
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unlock) {
                    SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Writing storeTag to "hemendu" makes the onResume check fail on return, so the
                    // screen finishes.
                    editor.putString("hemendu", storeTag).apply();
                    openUnlockLink(prefs.getString("terribly",""));
                }

                if (mordenism) {
                    // archived stores the "oha" tag in "hemendu" when it is created, so onResume
                    // finishes this screen when archived returns.
                    thisActivity.startActivity(new Intent(thisActivity,archived.class));
                }

                if (minimalism) {

                    SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("hemendu", storeTag).apply();

                    // Example: with "jira" at 0 this stores 1, so on a later create the
                    // alternating branch applies (createCount 5 gives unlock), and the forced
                    // minimalism no longer triggers.
                    editor.putLong("jira",rateCount+1).apply();


                    String appPackageName = getPackageName();
                    // API 21 and above use the in-app review flow; older versions go straight to
                    // openAppLink with this app's package name.
                    if (Build.VERSION.SDK_INT >= 21) {
                        requestReview(appPackageName);
                    } else {
                        openAppLink(thisActivity, appPackageName);
                    }
                    // Hides the prompt controls and leaves a single back button; with rated set,
                    // that button only finishes the screen.
                    back.setVisibility(View.VISIBLE);
                    back.setText("BACK");
                    back.setBackgroundResource(R.drawable.verify);
                    ratingBar.setVisibility(View.GONE);
                    modeText.setVisibility(View.GONE);
                    rateButton.setVisibility(View.GONE);
                    rated = true;
                }
            }
        });
    }

    private void openUnlockLink(String link) {

        SharedPreferences prefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        String url;
        // The prefix depends on the link's form: a digits-only link such as "123" gets the "fresh"
        // prefix, and any other link such as "abc" gets the "evenings" prefix.
        if (TextUtils.isDigitsOnly(link)) {
            url = prefs.getString("fresh","") + link;
        } else {
            url = prefs.getString("evenings","") + link;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }


    // Shows the in-app review flow, falling back to the store page on failure
    private void requestReview(final String appPackageName) {

        ReviewManager manager = ReviewManagerFactory.create(thisActivity);
        // requestReviewFlow is asynchronous; the listener runs once the request completes, and
        // only a successful request goes on to launchReviewFlow.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(thisActivity, reviewInfo);
                flow.addOnCompleteListener(flowTask -> {

                });
            } else {
                // On failure the exception message is shown as a toast, and openAppLink is used
                // with this app's package name instead.
                Toast.makeText(thisActivity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                openAppLink(thisActivity, appPackageName);
            }
        });

    }


    @Override
    protected void onDestroy() {
        SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Restores this screen's own tag in "hemendu" as it is torn down.
        editor.putString("hemendu",rateScreenTag).apply();
        super.onDestroy();
    }

    /**
     * Same lookup as archived.openAppLink, but the three prefixes are read from preferences again
     * on each call.
     */
    public void openAppLink(Context context, String appPackageName) {
        // Called with this app's package name from the rating branch and from a failed review
        // request, so the intent targets appLinkPrefix followed by that package name.
        SharedPreferences prefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        String storePrefix = prefs.getString("belgium","");
        String linkAppPackage = prefs.getString("field","");
        String appLinkPrefix = prefs.getString("rajeev","");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLinkPrefix+appPackageName));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        boolean launched = false;
        for (ResolveInfo app : infos) {
            if (app.activityInfo.applicationInfo.packageName.equals(linkAppPackage)) {
                ActivityInfo activityInfo = app.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                launched = true;
                break;
            }
        }
        if (!launched) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePrefix+appPackageName)));
        }
    }
}
