package com.hd.parratwallpaper.beautifulparratwallpaper;

/**
 * The database record of the settings: their version stamp and the settings themselves.
 */
public class vivian {
    /**
     * Only a stamp above the local one makes the app take these settings.
     */
    public long mail;
    public ameya thereby;
}
