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

/**
 * Screen that fills its text views from the "chairdurability" preferences and opens a stored link
 * id when one of its images is tapped.
 */
public class archived extends AppCompatActivity {

    String meanings,omswaroop,systems,welcome,driver;

    SharedPreferences handle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peoria);

        ((Button)findViewById(R.id.half)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        handle = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        omswaroop = "";
        // Every read defaults to the empty string, so a missing key gives blank text or a link
        // made of the id alone.
        systems = handle.getString("belgium",omswaroop);

        welcome = handle.getString("field",omswaroop);

        driver = handle.getString("rajeev",omswaroop);
        meanings = handle.getString("oha",omswaroop);
        SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Copies the "oha" value into "hemendu" as soon as this screen opens. onDestroy writes the
        // same value again, so it holds even if another screen changed it in between.
        editor.putString("hemendu", meanings).apply();

        ((TextView)findViewById(R.id.dasmaya)).setText(handle.getString("bruins",omswaroop));
        ((TextView)findViewById(R.id.rehan)).setText(handle.getString("fuller",omswaroop));
        ((TextView)findViewById(R.id.steady)).setText(handle.getString("abbey",omswaroop));

        ((ImageView)findViewById(R.id.hogan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each image passes a different stored id to nadin. An empty id still opens the
                // bare prefix.
                nadin(archived.this,handle.getString("never",omswaroop));
            }
        });

        ((TextView)findViewById(R.id.pint)).setText(handle.getString("billy",omswaroop));
        ((TextView)findViewById(R.id.gods)).setText(handle.getString("abbey",omswaroop));

        ((ImageView)findViewById(R.id.corrupt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nadin(archived.this,handle.getString("comprise",omswaroop));
            }
        });
        ((TextView)findViewById(R.id.spiders)).setText(handle.getString("temporal",omswaroop));
        ((TextView)findViewById(R.id.crafts)).setText(handle.getString("abbey",omswaroop));
        ((ImageView)findViewById(R.id.gandharva)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nadin(archived.this,handle.getString("archival",omswaroop));
            }
        });

        ((TextView)findViewById(R.id.roasted)).setText(handle.getString("casino",omswaroop));
        ((TextView)findViewById(R.id.seafood)).setText(handle.getString("abbey",omswaroop));


        ((ImageView)findViewById(R.id.wimbledon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nadin(archived.this,handle.getString("phonephone",omswaroop));
            }
        });

        ((TextView)findViewById(R.id.heidelberg)).setText(handle.getString("herbert",omswaroop));
        ((TextView)findViewById(R.id.endif)).setText(handle.getString("abbey",omswaroop));

        ((ImageView)findViewById(R.id.awareness)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nadin(archived.this,handle.getString("jaganmay",omswaroop));
            }
        });

        ((TextView)findViewById(R.id.lounge)).setText(handle.getString("sugar",omswaroop));
        ((TextView)findViewById(R.id.superior)).setText(handle.getString("abbey",omswaroop));
        ((ImageView)findViewById(R.id.vrajamohan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nadin(archived.this,handle.getString("factor",omswaroop));
            }
        });

        ((TextView)findViewById(R.id.indrasena)).setText(handle.getString("bracelet",omswaroop));
        ((TextView)findViewById(R.id.insist)).setText(handle.getString("abbey",omswaroop));
        ((ImageView)findViewById(R.id.nedumaran)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nadin(archived.this,handle.getString("trajectory", omswaroop));
            }
        });

        ((TextView)findViewById(R.id.foul)).setText(handle.getString("grab", omswaroop));
        ((TextView)findViewById(R.id.eagles)).setText(handle.getString("abbey",omswaroop));
        ((ImageView)findViewById(R.id.reveal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nadin(archived.this,handle.getString("scholars",omswaroop));
            }
        });

        ((RelativeLayout)findViewById(R.id.mainLL)).setBackgroundColor(Color.rgb(0,0,0));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void exits(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        SharedPreferences sharedpreferences = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("hemendu",meanings).apply();
        super.onDestroy();
    }

    // Opens the link in the preferred app when installed, otherwise via the fallback address
    public void nadin(Context context, String devname) {
        // The link is the "rajeev" prefix followed by the given id. With no stored prefix, the URI
        // is just the id itself.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(driver+devname));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        boolean launched = false;
        for (ResolveInfo app : infos) {
            // Only an activity from the package stored under "field" is launched directly. The
            // first match wins and the loop stops.
            if (app.activityInfo.applicationInfo.packageName.equals(welcome)) {
                ActivityInfo activityInfo = app.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK lets this start from any Context, not only from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                launched = true;
                break;
            }
        }
        // Used when no handler belongs to that package or nothing resolves at all. The "belgium"
        // prefix is used instead, and if nothing handles that URI either, startActivity throws
        // ActivityNotFoundException.
        if (!launched) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(systems+devname)));
        }
    }

}
