/*
 * Runs a wallpaper picker screen: a horizontal Gallery shows thumbnails, and selecting one decodes
 * the matching full-size image in the background into the preview. Three buttons act on the
 * currently selected position, and each one indexes imageIds with it: set it as wallpaper, share
 * it through a MediaStore entry, or save it as a JPEG in the public Downloads folder. Both id
 * lists are built in onCreate from two string arrays, using a resource type read from the
 * "chairdurability" preferences. The same preferences hold counters and text that the button
 * handlers update before opening investment. The adapter and onResume also count view requests and
 * resumes to decide when the ways ad calls run.
 */
package com.hd.parratwallpaper.beautifulparratwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class perpetual extends AppCompatActivity implements
        Gallery.OnItemSelectedListener , View.OnClickListener {
    /**
     * Drawable ids resolved from R.array.afforded that feed the adapter, so getCount follows its
     * size; names that fail to resolve are skipped, which shifts every later position.
     */
    private ArrayList<Integer> thumbIds;
    /**
     * Full-size ids resolved from R.array.mikes and indexed by gallery position for the preview,
     * wallpaper, share and save paths.
     */
    private ArrayList<Integer> imageIds;
    private Gallery gallery ;
    private ImageView preview ;
    private BitmapLoader bitmapLoader ;
    /**
     * Bitmap currently in the preview; it is recycled once a newer decode replaces it.
     */
    private Bitmap shownBitmap ;
    boolean accept;
    AppCompatActivity thisActivity;
    int jpegQuality;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Activity active_activity;
    /**
     * Number of times the adapter's view-request threshold has fired; while it is 0 the threshold
     * is 32, afterwards 25.
     */
    long adTriggers;
    /**
     * Counts resumes, so the first onResume, which follows onCreate, skips the ad call.
     */
    long resumeCount;
    String fileAppName;
    String thirdPlacement;
    String adScreenTag;
    String rahmanDefault;
    String rateScreenTag;
    String mainScreenTag;
    String resourceType;
    String firstPlacement;
    String emptyDefault;
    String secondPlacement;
    String appname;
    /**
     * Counted by ImageAdapter.getView and reset to 0 on every resume and every time the threshold
     * fires.
     */
    int viewRequests;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount=0;
        thisActivity=this;
        adTriggers=0;
        ways.loadSettings(this);
        ways.initAds(this);
        ways.syncConfig(this,false);
        prefs = getSharedPreferences("chairdurability",0);
        editor = prefs.edit();
        emptyDefault="";
        rahmanDefault = prefs.getString("rahman",emptyDefault);
        rateScreenTag = prefs.getString("lacks",emptyDefault);
        mainScreenTag= prefs.getString("tanner",emptyDefault);
        resourceType= prefs.getString("puma",emptyDefault);
        firstPlacement= prefs.getString("luis",emptyDefault);
        adScreenTag=prefs.getString("seek",emptyDefault);
        viewRequests=0;
        appname=prefs.getString("wisconsin",emptyDefault);
        // Spaces are stripped here because this value starts every saved file name.
        fileAppName=appname.replace(" ","");
        // The quality is read from "pictorial", falling back to the text stored under "rahman";
        // parseInt throws if neither holds a whole number, which would end onCreate.
        jpegQuality=Integer.parseInt(prefs.getString("pictorial",rahmanDefault));
        secondPlacement=prefs.getString("perhaps",emptyDefault);
        thirdPlacement=prefs.getString("guatemala",emptyDefault);
        editor= prefs.edit();
        editor.putString("hemendu",mainScreenTag);
        // Adds one to the "higgins" counter on each creation; apply() writes asynchronously.
        editor.putLong("higgins",prefs.getLong("higgins",0)+1);
        editor.apply();
        prefs= getSharedPreferences("chairdurability",0);
        thumbIds = new ArrayList<Integer>(24);
        String packageName = getApplication().getPackageName();
        imageIds = new ArrayList<Integer>(24);
        Resources resources = getResources();
        setContentView(R.layout.abilities);

        AdView adView = this.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Must run after resourceType is read and before the adapter is attached, because
        // getIdentifier needs the type and getCount reads thumbIds.
        loadResourceIds(resources, packageName, R.array.mikes, R.array.afforded);
        /* Initialize layout elements */
        gallery = findViewById(R.id.genomic);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires only once the gallery settles, so a fast
        // fling starts one decode rather than one per item passed.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.nischal).setOnClickListener(this);
        findViewById(R.id.glamour).setOnClickListener(this);
        findViewById(R.id.falling).setOnClickListener(this);
        preview = findViewById(R.id.copier);
    }

    @Override
    public void onClick(View v) {
        switch( v.getId() ){
            case R.id.nischal:
                // On API 24 and up a dialog lets the user pick home, lock or both; older versions
                // hand the raw stream to Context.setWallpaper with no choice of target.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    showSetDialog();
                }
                else {
                    int index = gallery.getSelectedItemPosition();
                    // The gallery position indexes the full-size list, which assumes imageIds
                    // holds at least as many entries as the thumbnails shown.
                    try(InputStream raw = getResources().openRawResource(imageIds.get(index))){
                        setWallpaper(raw);
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("inorganic", e.getMessage());
                    }
                    // This bookkeeping sits after the try, so it runs and investment opens whether
                    // or not setWallpaper threw.
                    editor= prefs.edit();
                    editor.putString("excalibur",prefs.getString("gannett",emptyDefault));
                    editor.putLong("convention",prefs.getLong("convention",0)+1);
                    editor.putLong("presley",prefs.getLong("presley",0)+1);
                    editor.apply();
                    prefs= getSharedPreferences("chairdurability",0);
                    Intent i =  new Intent(this,investment.class);
                    startActivity(i);
                }
                break;
            case R.id.glamour:
                // The full-size image is decoded on the UI thread before permissions are asked,
                // and it is held in a final local so the listener can use it.
                int sharePosition = gallery.getSelectedItemPosition();
                int shareImageId = imageIds.get(sharePosition);
                InputStream sharedRaw = thisActivity.getResources().openRawResource(shareImageId);
                final Bitmap shareBitmap = BitmapFactory.decodeStream(sharedRaw);
                try { sharedRaw.close(); } catch (IOException e) { Log.e("inorganic", e.getMessage()); }
                // shareImage runs only when both storage permissions are granted; on any denial
                // nothing happens.
                Dexter.withContext(thisActivity)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {

                                    shareImage(shareBitmap);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the token makes Dexter show the system request again
                                // without a custom explanation.
                                token.continuePermissionRequest();
                            }
                        }).check();
                break;
            case R.id.falling:
                int position = gallery.getSelectedItemPosition();
                final String fileSuffix = prefs.getString("carol",emptyDefault);
                int saveImageId = imageIds.get(position);
                final String filePrefix = prefs.getString("scored",emptyDefault);
                InputStream savedRaw = thisActivity.getResources().openRawResource(saveImageId);
                final Bitmap savedBitmap = BitmapFactory.decodeStream(savedRaw);
                try { savedRaw.close(); } catch (IOException e) { Log.e("inorganic", e.getMessage()); }
                // The names come from the same array that built imageIds, so imageNames[position]
                // matches the image only while every name resolved to an id.
                String[] imageNames = getResources().getStringArray(R.array.mikes);
                // For example, appname "A B", prefix "_", name "red" and suffix ".jpg" give
                // fileAppName "AB" and a fileName of "AB_red.jpg".
                final String fileName = fileAppName+filePrefix+imageNames[position] + fileSuffix;
                Dexter.withContext(thisActivity)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {

                                    // An empty subfolder saves straight into the public Downloads
                                    // directory. Nothing is recorded when the file is not written.
                                    if(!saveBitmap(savedBitmap,fileName,"")) return;

                                    // Stores the "aligned" text followed by the file name under
                                    // "excalibur", then opens investment from the listener.
                                    thisActivity.getSharedPreferences("chairdurability", MODE_PRIVATE).edit().putString("excalibur",prefs.getString("aligned",emptyDefault)+fileName).apply();
                                    thisActivity.startActivity(new Intent(thisActivity,investment.class));
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();

                break;
        }
    }

    private void loadResourceIds(Resources resources, String packageName,
                                 int resNamesId, int drawableNamesId){
        // getIdentifier returns 0 when a name has no resource of resourceType in this package, so
        // such names are left out and the lists can end up shorter than the arrays.
        String[] thumbNames = resources.getStringArray(drawableNamesId);
        for(String name : thumbNames){
            int drawableId = resources.getIdentifier(name,resourceType,packageName);
            if(drawableId != 0)
                thumbIds.add(drawableId);
        }
        String[] resNames = resources.getStringArray(resNamesId);
        for(String name : resNames){
            int resourceId = resources.getIdentifier(name, resourceType, packageName);
            if(resourceId != 0)
                imageIds.add(resourceId);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> p, View container,
                               int position, long id) {
        // Cancels an unfinished decode first, so the preview shows only the most recent selection
        // rather than whichever decode finishes last.
        if(bitmapLoader != null && bitmapLoader.getStatus() != BitmapLoader.Status.FINISHED){
            bitmapLoader.cancelDecode();
        }
        if(!accept){
            // execute() queues the task on AsyncTask's default serial executor, and the decode
            // runs on a background thread.
            bitmapLoader = (BitmapLoader) new BitmapLoader(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> p) {    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending decode from delivering a bitmap after the screen is
        // gone.
        if(bitmapLoader != null && bitmapLoader.getStatus() != BitmapLoader.Status.FINISHED){
            bitmapLoader.cancel(true);
            bitmapLoader=null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewRequests = 0;
        resumeCount++;
        // From the second resume on, the JSON stored under "sheehan" is read into an ameya object,
        // whose three bootstrap values go to ways.loadAd with the three placements. This depends
        // on that entry holding JSON for ameya.
        if(resumeCount > 1){
            SharedPreferences sharedPrefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            ameya settings = gson.fromJson(sharedPrefs.getString("sheehan", ""), ameya.class);
            ways.loadAd(thisActivity,firstPlacement, settings.bootstrap11, secondPlacement, settings.bootstrap12, thirdPlacement, settings.bootstrap13,false);
        }
    }

    /**
     * Decodes one full-size image off the UI thread and installs it in the preview. Its own
     * options object lets a running decode be stopped early.
     */
    class BitmapLoader extends AsyncTask<Integer, Void, Bitmap>{
        perpetual activity;
        BitmapFactory.Options decodeOptions ;

        BitmapLoader(perpetual activity){
            this.activity = activity;
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inDither = false;

            // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 image needs about 8.3 MB.
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks a decode that is already running to stop and return early, and
         * cancel(true) marks the task cancelled and interrupts its thread.
         */
        void cancelDecode(){
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it started skips the decode entirely.
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.imageIds.get(params[0]),decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Null means the decode was stopped or failed, and the preview is left unchanged.
            if(bitmap == null) return;
            // mCancel is set by requestCancelDecode; a bitmap that arrives after a cancel request
            // is freed instead of shown.
            if (isCancelled() || decodeOptions.mCancel) {
                bitmap.recycle();
            } else {
                // The old bitmap is recycled just before the preview switches, so only one
                // full-size bitmap is kept alive by this screen.
                if(shownBitmap != null){
                    shownBitmap.recycle();
                }
                preview.setImageBitmap(bitmap);
                shownBitmap = bitmap;
                Drawable drawable = preview.getDrawable();
                // Filtering and dithering smooth the full-size bitmap as the ImageView scales it.
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                preview.postInvalidate();
                // Clearing the reference stops the next selection from trying to cancel a task
                // that has already finished.
                activity.bitmapLoader = null;
            }
        }

    }

    /**
     * Position doubles as item and id because the gallery needs only the index into thumbIds.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        perpetual activity;

        ImageAdapter(perpetual context) {
            activity = context;
            inflater = context.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return activity.thumbIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The adapter is built with this activity, so this is the same counter as
            // activity.viewRequests. Trace: with adTriggers 0 the 33rd call fires the ad and
            // resets the counter to 0, and from then on every 26th call fires.
            viewRequests++;
            if((adTriggers==0 && activity.viewRequests > 32) || (adTriggers != 0 && activity.viewRequests > 25)){
                // Like onResume, this reads the "sheehan" JSON into ameya and passes its three
                // bootstrap values to ways.showOrLoadAd.
                SharedPreferences sharedPrefs = getSharedPreferences("chairdurability", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                ameya settings = gson.fromJson(sharedPrefs.getString("sheehan", ""), ameya.class);
                ways.showOrLoadAd(thisActivity,firstPlacement, settings.bootstrap11, secondPlacement, settings.bootstrap12, thirdPlacement, settings.bootstrap13);

                activity.viewRequests=0;
                adTriggers++;
            }
            int drawableId = thumbIds.get(position);
            ImageView imageView;
            // A recycled convertView is reused so inflation happens only for new cells;
            // R.layout.pipes must have an ImageView as its root.
            if(convertView == null){
                imageView = (ImageView) inflater.inflate(R.layout.pipes,
                        parent, false);
            }
            else {
                imageView = (ImageView) convertView;
            }
            imageView.setImageResource(drawableId);
            Drawable imageDrawable = imageView.getDrawable();
            if (imageDrawable != null) {
                imageDrawable.setDither(true);
            }
            else {
                Log.e("throat", String.format("defenses",
                        drawableId, position));
            }
            return imageView;
        }

    }

    /**
     * Shows a borderless, cancelable dialog sized to its content. Each target button applies the
     * wallpaper and then dismisses, while close only dismisses.
     */
    private void showSetDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.quantum);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button bothscreenwallpaper = dialog.findViewById(R.id.home_and_lock_screen);
        Button homescreenwallpaper = dialog.findViewById(R.id.home_screen);
        Button lockscreenwallpaper = dialog.findViewById(R.id.lock_screen);

        ImageView close = dialog.findViewById(R.id.close);
        bothscreenwallpaper.setOnClickListener(view -> {
            //both screen wallpaper
            applyWallpaper("home_and_lock");
            dialog.dismiss();
        });
        close.setOnClickListener(view -> {
            dialog.dismiss();
        });
        lockscreenwallpaper.setOnClickListener(view -> {
            //lock screen wallpaper
            applyWallpaper("lock");
            dialog.dismiss();
        });

        homescreenwallpaper.setOnClickListener(view -> {
            //home screen wallpaper
            applyWallpaper("home");
            dialog.dismiss();
        });

    }

    /**
     * Decodes the selected image on the UI thread and passes it to WallpaperManager.setBitmap with
     * no crop hint and backup off. A which value that matches no case does nothing, and an
     * IOException is shown as a toast and skips the bookkeeping and navigation.
     */
    private void applyWallpaper(String which){
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        int position = gallery.getSelectedItemPosition();
        int imageId = imageIds.get(position);
        InputStream raw = getResources().openRawResource(imageId);
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
        try { raw.close(); } catch (IOException e) { Log.e("inorganic", e.getMessage()); }
        try {
            switch(which){
                case "home_and_lock":
                    // Home and lock are set by two separate calls, one per flag.
                    wallpaperManager.setBitmap(bitmap,null,false, WallpaperManager.FLAG_SYSTEM);
                    wallpaperManager.setBitmap(bitmap,null,false, WallpaperManager.FLAG_LOCK);
                    editor= prefs.edit();
                    editor.putString("excalibur",prefs.getString("gannett",emptyDefault));
                    editor.putLong("convention",prefs.getLong("convention",0)+1);
                    editor.putLong("presley",prefs.getLong("presley",0)+1);
                    editor.apply();
                    prefs= getSharedPreferences("chairdurability",0);
                    Intent newIntent = new Intent(this,investment.class);
                    startActivity(newIntent);
                    break;
                case "home":
                    wallpaperManager.setBitmap(bitmap,null,false, WallpaperManager.FLAG_SYSTEM);
                    editor= prefs.edit();
                    editor.putString("excalibur",prefs.getString("gannett",emptyDefault));
                    editor.putLong("convention",prefs.getLong("convention",0)+1);
                    editor.putLong("presley",prefs.getLong("presley",0)+1);
                    editor.apply();
                    prefs= getSharedPreferences("chairdurability",0);
                    Intent intent = new Intent(this,investment.class);
                    startActivity(intent);
                    break;
                case "lock":
                    wallpaperManager.setBitmap(bitmap,null,false, WallpaperManager.FLAG_LOCK);
                    editor= prefs.edit();
                    editor.putString("excalibur",prefs.getString("gannett",emptyDefault));
                    editor.putLong("convention",prefs.getLong("convention",0)+1);
                    editor.putLong("presley",prefs.getLong("presley",0)+1);
                    editor.apply();
                    prefs= getSharedPreferences("chairdurability",0);
                    Intent newIntent1 = new Intent(this,investment.class);
                    startActivity(newIntent1);
                    break;
            }
        } catch (IOException e) {
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each share inserts a new MediaStore image row titled "title", writes the bitmap to it as
     * JPEG at jpegQuality, and passes that content Uri to a chooser. Write errors are only
     * printed, and the chooser still opens.
     */
    private void shareImage(Bitmap bitmap){

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE,"title");
        values.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");

        Uri uri =getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);

        OutputStream outputStream ;
        try{
            outputStream =getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG,jpegQuality,outputStream);
            outputStream.close();
        }catch (Exception e){
            System.err.println(e.toString());
        }

        share.putExtra(Intent.EXTRA_STREAM,uri);

        startActivity(Intent.createChooser(share,"Share Image"));
    }

    /**
     * Writes the bitmap as a JPEG into Downloads, or into a subfolder of it, and returns
     * compress's result, or false if any exception is thrown. A null, empty or whitespace-only
     * subfolder such as "  " selects the Downloads root.
     */
    private boolean saveBitmap(Bitmap bitmap,String filename,String subfolder){

        String ROOT_DIR = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DOWNLOADS).getAbsolutePath();

        String fullPath;
        if (subfolder == null || subfolder.equals("") || subfolder.trim().equals("")) {
            fullPath = ROOT_DIR;
        } else {
            fullPath = ROOT_DIR + "/" + subfolder;
        }

        File dir = new File(fullPath);
        try {
            if (!dir.exists()){
                dir.mkdirs();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File file = new File(dir,filename);
            // Any file already there under this name is deleted first, so the new image replaces
            // it.
            if(file.exists())
                file.delete();

            FileOutputStream outputStream = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG,jpegQuality,outputStream);
            outputStream.flush();
            outputStream.close();
            return written;
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
