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

/**
 * Screen shown after a set or save. It picks one of three modes (unlock, mordenism, minimalism)
 * from a persistent counter and the stored "jira" count.
 */
public class investment extends AppCompatActivity {

    SharedPreferences handle;
    long crawford,robust;
    String mozart,meanings,jacket,strategies,compose,syntax,fucks,japa;
    Activity fruits;
    long odyssey;
    boolean unlock, mordenism, minimalism;
    boolean monday = false;

    @Override
    protected void onResume() {
        super.onResume();
        // odyssey counts resumes since onCreate. The first resume is the initial display, so only
        // later ones, after returning from another screen, run this block.
        odyssey++;
        if(odyssey>1) {
            SharedPreferences prefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
            // True only when "hemendu" equals none of meanings, jacket or compose. In that case
            // the screen stays and ways.loadAd runs again; otherwise the screen closes.
            boolean isSuperAdShowDayThree = !prefs.getString("hemendu", "").equals(meanings) && !prefs.getString("hemendu", "").equals(jacket) && !prefs.getString("hemendu", "").equals(compose);
            if (isSuperAdShowDayThree) {
                String as = prefs.getString("sheehan", "");
                // Gson returns null for an empty string, so a missing "sheehan" entry leaves sub
                // null and the field access throws.
                ameya sub = new Gson().fromJson(as, ameya.class);
                ways.loadAd(fruits,mozart,sub.bootstrap21,japa,sub.bootstrap22,fucks,sub.bootstrap23,false);
            }
            if (!isSuperAdShowDayThree)
                finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        odyssey = 0;
        fruits = this;
        handle = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        robust = handle.getLong("jira",0);
        mozart = handle.getString("hamlet","");
        meanings = handle.getString("oha","");
        jacket = handle.getString("seek","");

        strategies = handle.getString("powerpc","");
        japa = handle.getString("vilokan","");
        syntax = handle.getString("lacks","");
        fucks = handle.getString("glassware","");

        long count = handle.getLong("set_or_save_count",0);
        compose = handle.getString("muze","");

        // The counter is incremented and saved on every create, so crawford starts at 1.
        crawford = count + 1;
        handle.edit().putLong("set_or_save_count",crawford).apply();

        SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("hemendu",syntax).apply();

        setContentView(R.layout.bernardino);

        final Button backs = findViewById(R.id.portals);
        final RatingBar rate = findViewById(R.id.mare);
        rate.setVisibility(View.GONE);

        ((TextView)findViewById(R.id.ekanga)).setText(handle.getString("pictured",""));
        ((TextView)findViewById(R.id.followup)).setText(handle.getString("excalibur",""));

        unlock = false;
        mordenism = false;
        minimalism = false;

        // When ways.getShownCount is 0 and "jira" is 0, modes rotate in threes: crawford 1 gives
        // minimalism, 2 unlock, 3 mordenism, 4 minimalism again. Otherwise they alternate, with
        // odd values giving unlock and even ones mordenism.
        if(ways.getShownCount(this,strategies)==0 && robust == 0) {
            if (crawford % 3 == 1) {
                minimalism = true;
            }
            if (crawford % 3 == 2) {
                unlock = true;
            }
            if (crawford % 3 == 0) {
                mordenism = true;
            }
        }
        else{
            if (crawford % 2 == 1) {
                unlock = true;
            } else {
                mordenism = true;
            }
        }


        // When ways.adsEnabled is false and "jira" is still 0, minimalism is forced and the back
        // button is hidden.
        if(!ways.adsEnabled && robust==0) {
            minimalism = true;
            mordenism = false;
            unlock = false;
            backs.setVisibility(View.GONE);
        }

        if(minimalism){
            rate.setVisibility(View.VISIBLE);
            // From the fourth create onward the back button stays hidden in minimalism mode,
            // leaving R.id.livesex to close the screen.
            if(crawford>3)
                backs.setVisibility(View.GONE);
        }

        TextView unlocks = findViewById(R.id.evidently);
        if(unlock)
            unlocks.setText(handle.getString("bookmarks",""));
        if(mordenism)
            unlocks.setText(handle.getString("bows",""));
        if(minimalism)
            unlocks.setText(handle.getString("venus",""));

        String as = handle.getString("sheehan","");
        ameya sub = new Gson().fromJson(as, ameya.class);
        ways.loadAd(fruits,mozart,sub.bootstrap21,japa,sub.bootstrap22,fucks,sub.bootstrap23,false);

        ((Button)findViewById(R.id.livesex)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fruits.finish();
            }
        });


        backs.setText(handle.getString("parity",""));
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // monday is set only after the rating branch has run. After that, back simply
                // closes.
                if(monday) {
                    fruits.finish();
                }
                else{
                    SharedPreferences prefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
                    String as = prefs.getString("sheehan","");
                    ameya sub = new Gson().fromJson(as, ameya.class);
                    // The screen closes here only when ways.showOrLoadAd returns false; otherwise it
                    // stays open.
                    boolean adexist = ways.showOrLoadAd(fruits,mozart,sub.bootstrap21,japa,sub.bootstrap22,fucks,sub.bootstrap23);
                    if(!adexist) {
                        fruits.finish();
                    }
                }
            }
        });

        final Button rates = findViewById(R.id.blackberry);
        rates.setText(handle.getString("shattesh",""));
        rates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unlock) {
                    SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Writing compose to "hemendu" makes the onResume check fail on return, so the
                    // screen finishes.
                    editor.putString("hemendu", compose).apply();
                    insure(handle.getString("terribly",""));
                }

                if (mordenism) {
                    fruits.startActivity(new Intent(fruits,archived.class));
                }

                if (minimalism) {

                    SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("hemendu", compose).apply();

                    SharedPreferences sharedpreferencess = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editors = sharedpreferencess.edit();
                    // Incrementing "jira" makes later creates skip the three-way rotation and the
                    // forced minimalism branch.
                    editors.putLong("jira",robust+1).apply();


                    String appPackageName = getPackageName();
                    // The in-app review flow is tried only on API 21 and above. Older devices go
                    // straight to the store link.
                    if (Build.VERSION.SDK_INT >= 21) {
                        zayd(appPackageName);
                    } else {
                        container(fruits, appPackageName);
                    }
                    backs.setVisibility(View.VISIBLE);
                    backs.setText("BACK");
                    backs.setBackgroundResource(R.drawable.verify);
                    rate.setVisibility(View.GONE);
                    unlocks.setVisibility(View.GONE);
                    rates.setVisibility(View.GONE);
                    monday = true;
                }
            }
        });
    }

    private void insure(String panviews) {

        SharedPreferences prefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        String mengage;
        // Digit-only values get the "fresh" prefix and others get "evenings". An empty string
        // counts as digits only, so it gets "fresh".
        if (TextUtils.isDigitsOnly(panviews)) {
            mengage = prefs.getString("fresh","") + panviews;
        } else {
            mengage = prefs.getString("evenings","") + panviews;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mengage)));
    }


    // Shows the in-app review flow, falling back to the store page on failure
    private void zayd(final String appPackageName) {

        ReviewManager manager = ReviewManagerFactory.create(fruits);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(fruits, reviewInfo);
                flow.addOnCompleteListener(flowTask -> {

                });
            } else {
                // requireNonNull throws if the failed task carries no exception.
                Toast.makeText(fruits, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                container(fruits, appPackageName);
            }
        });

    }


    @Override
    protected void onDestroy() {
        SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("hemendu",syntax).apply();
        super.onDestroy();
    }

    /**
     * Same lookup as archived.nadin, but the three prefixes are read from preferences again on
     * each call.
     */
    public void container(Context context, String appPackageName) {
        SharedPreferences prefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        String systems = prefs.getString("belgium","");
        String welcome = prefs.getString("field","");
        String driver = prefs.getString("rajeev","");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(driver+appPackageName));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        boolean launched = false;
        for (ResolveInfo app : infos) {
            if (app.activityInfo.applicationInfo.packageName.equals(welcome)) {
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
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(systems+appPackageName)));
        }
    }
}
