// Robolectric's WallpaperManager shadow names this class of later SDKs in its method signatures,
// and SDK 35 lacks it: this empty class lets that shadow load.
package android.app.wallpaper;

/**
 * Keep it empty; the shadow needs only the name to resolve.
 */
public class WallpaperDescription {
}
