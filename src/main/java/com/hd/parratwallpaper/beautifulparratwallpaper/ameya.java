package com.hd.parratwallpaper.beautifulparratwallpaper;

/**
 * The app's settings as they are cached under "sheehan" and stored in the database.
 */
public class ameya {
    /**
     * Field names are the JSON keys under "sheehan" and in the database, so renaming one drops its
     * stored value.
     */
    public String bootstrap11, bootstrap12, bootstrap13, bootstrap14, bootstrap15, bootstrap16;
    public String bootstrap21, bootstrap22, bootstrap23, bootstrap24, bootstrap25, bootstrap26;
    public String bootstrap31, bootstrap32, bootstrap33, bootstrap34, bootstrap35, bootstrap36;
    public String capsule, fragments, faraz, thinakaran;
    public long fashioned, harper, hemachandra, disagree, automation;
}
