/*
 * Parses one comma-separated ad configuration string into eight fields. Parsing needs at least
 * eight fields, with the first six numeric once spaces are removed; otherwise every number is 0
 * and both strings are empty. Fields after the eighth are ignored.
 */
package com.hd.parratwallpaper.beautifulparratwallpaper;

public class userpic {
    long maxShows;
    long bhaskar;
    long maxClicks;
    long skippedTries;
    long showEvery;
    long chanceLimit;
    String adType;
    String adUnitId;
    /**
     * Trace: "3, 1, 2, 0, 0, 5, Banner, x1" gives maxShows 3, bhaskar 1, maxClicks 2, skippedTries
     * 0, showEvery raised to 1, chanceLimit 5, adType "banner" and adUnitId "x1".
     */
    public userpic(String config) {
        String[] fields = config.split(",");

        if(fields.length > 7){
            if(isNumeric(fields[0].replace(" ","")) && isNumeric(fields[1].replace(" ","")) && isNumeric(fields[2].replace(" ",""))
                    && isNumeric(fields[3].replace(" ","")) && isNumeric(fields[4].replace(" ","")) && isNumeric(fields[5].replace(" ",""))){
                maxShows=  Long.parseLong(fields[0].replace(" ",""));
                bhaskar = Long.parseLong(fields[1].replace(" ",""));
                maxClicks=  Long.parseLong(fields[2].replace(" ",""));
                skippedTries = Long.parseLong(fields[3].replace(" ",""));
                showEvery = Long.parseLong(fields[4].replace(" ",""));
                // The minimum of 1 applies only to parsed input; the fallback branches leave
                // showEvery at 0.
                if(showEvery < 1){
                    showEvery = 1;
                }
                chanceLimit = Long.parseLong(fields[5].replace(" ",""));
                adType = fields[6].replace(" ","").toLowerCase();
                adUnitId = fields[7].replace(" ","");
            }
            else{
                maxShows=  0;
                bhaskar = 0;
                maxClicks=  0;
                skippedTries = 0;
                showEvery = 0;
                chanceLimit = 0;
                adType = "";
                adUnitId = "";
            }
        }
        else{
            maxShows=  0;
            bhaskar = 0;
            maxClicks=  0;
            skippedTries = 0;
            showEvery = 0;
            chanceLimit = 0;
            adType = "";
            adUnitId = "";
        }
    }

    /**
     * Accepts any text Long.parseLong accepts, including a leading sign, and rejects empty text
     * and values outside the long range.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
