/*
 * Shows a grid of eight image tiles with text labels, all filled from the "chairdurability"
 * preferences; tapping a tile passes that tile's stored id to openAppLink. openAppLink appends the
 * id to a stored prefix and hands the VIEW intent to an activity of one configured package if such
 * an activity resolves; otherwise it opens a second stored prefix plus the same id. onCreate and
 * onDestroy both store the "oha" value under "hemendu", the key that investment.onResume reads to
 * decide whether to close after this screen returns.
 */
package com.hd.parratwallpaper.beautifulparratwallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class archived extends AppCompatActivity {

    /**
     * storePrefix, linkAppPackage and appLinkPrefix are read once in onCreate and used by
     * openAppLink, so openAppLink depends on onCreate having run first.
     */
    String moreAppsTag,emptyDefault,storePrefix,linkAppPackage,appLinkPrefix;

    SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peoria);

        ((Button)findViewById(R.id.half)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "half" button just closes this screen and returns to whichever activity
                // started it.
                finish();
            }
        });

        // Shares its preference file with investment, so values written by either screen are
        // visible to the other.
        prefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        emptyDefault = "";
        storePrefix = prefs.getString("belgium",emptyDefault);

        linkAppPackage = prefs.getString("field",emptyDefault);

        appLinkPrefix = prefs.getString("rajeev",emptyDefault);
        moreAppsTag = prefs.getString("oha",emptyDefault);
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // investment.onResume already sees this value when this screen closes.
        SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Marks "hemendu" with the "oha" tag; investment.onResume finds that its own moreAppsTag
        // (the same "oha" key) matches and finishes.
        editor.putString("hemendu", moreAppsTag).apply();

        ((TextView)findViewById(R.id.dasmaya)).setText(prefs.getString("bruins",emptyDefault));
        ((TextView)findViewById(R.id.rehan)).setText(prefs.getString("fuller",emptyDefault));
        ((TextView)findViewById(R.id.steady)).setText(prefs.getString("abbey",emptyDefault));

        ((ImageView)findViewById(R.id.hogan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each image passes a different stored id to openAppLink. An empty id still opens
                // the bare prefix.
                openAppLink(archived.this,prefs.getString("never",emptyDefault));
            }
        });

        ((TextView)findViewById(R.id.pint)).setText(prefs.getString("billy",emptyDefault));
        ((TextView)findViewById(R.id.gods)).setText(prefs.getString("abbey",emptyDefault));

        ((ImageView)findViewById(R.id.corrupt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppLink(archived.this,prefs.getString("comprise",emptyDefault));
            }
        });
        ((TextView)findViewById(R.id.spiders)).setText(prefs.getString("temporal",emptyDefault));
        ((TextView)findViewById(R.id.crafts)).setText(prefs.getString("abbey",emptyDefault));
        ((ImageView)findViewById(R.id.gandharva)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppLink(archived.this,prefs.getString("archival",emptyDefault));
            }
        });

        ((TextView)findViewById(R.id.roasted)).setText(prefs.getString("casino",emptyDefault));
        ((TextView)findViewById(R.id.seafood)).setText(prefs.getString("abbey",emptyDefault));


        ((ImageView)findViewById(R.id.wimbledon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppLink(archived.this,prefs.getString("phonephone",emptyDefault));
            }
        });

        ((TextView)findViewById(R.id.heidelberg)).setText(prefs.getString("herbert",emptyDefault));
        ((TextView)findViewById(R.id.endif)).setText(prefs.getString("abbey",emptyDefault));

        ((ImageView)findViewById(R.id.awareness)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppLink(archived.this,prefs.getString("jaganmay",emptyDefault));
            }
        });

        ((TextView)findViewById(R.id.lounge)).setText(prefs.getString("sugar",emptyDefault));
        ((TextView)findViewById(R.id.superior)).setText(prefs.getString("abbey",emptyDefault));
        ((ImageView)findViewById(R.id.vrajamohan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppLink(archived.this,prefs.getString("factor",emptyDefault));
            }
        });

        ((TextView)findViewById(R.id.indrasena)).setText(prefs.getString("bracelet",emptyDefault));
        ((TextView)findViewById(R.id.insist)).setText(prefs.getString("abbey",emptyDefault));
        ((ImageView)findViewById(R.id.nedumaran)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tile's second label shows the same "abbey" string; only the first label
                // and the link id differ per tile.
                openAppLink(archived.this,prefs.getString("trajectory", emptyDefault));
            }
        });

        ((TextView)findViewById(R.id.foul)).setText(prefs.getString("grab", emptyDefault));
        ((TextView)findViewById(R.id.eagles)).setText(prefs.getString("abbey",emptyDefault));
        ((ImageView)findViewById(R.id.reveal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppLink(archived.this,prefs.getString("scholars",emptyDefault));
            }
        });

        ((RelativeLayout)findViewById(R.id.mainLL)).setBackgroundColor(Color.rgb(0,0,0));

    }

    /**
     * onPause and onResume only call super and add no behaviour.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Has the public (View) signature that an XML onClick attribute requires; it does the same as
     * the "half" button.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Writes the "oha" tag again as the screen is torn down, so "hemendu" still holds it even
        // if another screen changed it in the meantime.
        SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("hemendu",moreAppsTag).apply();
        super.onDestroy();
    }

    // Opens the link in the preferred app when installed, otherwise via the fallback address
    public void openAppLink(Context context, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLinkPrefix+id));
        PackageManager packageManager = context.getPackageManager();
        // A flags value of 0 applies no extra match filter, so every activity able to view the URI
        // is returned; an empty list leads straight to the fallback below.
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        boolean launched = false;
        for (ResolveInfo app : infos) {
            // Only an activity from the package stored under "field" is used; another handler of
            // the same URI is skipped.
            if (app.activityInfo.applicationInfo.packageName.equals(linkAppPackage)) {
                ActivityInfo activityInfo = app.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK lets the start succeed even when the context is not an activity;
                // CLEAR_TOP reuses an existing instance of the target activity if it is already in
                // that task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component sends the intent straight to the matched activity, so the
                // system shows no chooser.
                intent.setComponent(name);
                context.startActivity(intent);
                launched = true;
                // Only the first matching activity is started.
                break;
            }
        }
        if (!launched) {
            // The fallback intent names no component, so the system resolves it; if nothing can
            // handle it, startActivity throws ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePrefix+id)));
        }
    }

}
