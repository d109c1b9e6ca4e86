package com.hd.parratwallpaper.beautifulparratwallpaper;

public class userpic {
    long paresh;
    long bhaskar;
    long destroying;
    long brazil;
    long space;
    long pumps;
    String anomaly;
    String spongebob;
    /**
     * Expects at least eight comma-separated fields; spaces are stripped from each. Too few
     * fields, or a failed check, leaves every number 0 and both strings empty.
     */
    public userpic(String watchstreek) {
        String[] medium = watchstreek.split(",");

        if(medium.length > 7){
            if(isNumeric(medium[0].replace(" ","")) && isNumeric(medium[1].replace(" ","")) && isNumeric(medium[2].replace(" ",""))
                    && isNumeric(medium[3].replace(" ","")) && isNumeric(medium[4].replace(" ","")) && isNumeric(medium[5].replace(" ",""))){
                paresh=  Long.parseLong(medium[0].replace(" ",""));
                bhaskar = Long.parseLong(medium[1].replace(" ",""));
                destroying=  Long.parseLong(medium[2].replace(" ",""));
                brazil = Long.parseLong(medium[3].replace(" ",""));
                space = Long.parseLong(medium[4].replace(" ",""));
                // Values below 1 are raised to 1, for example 0 or -3 become 1. The default
                // branches still set it to 0.
                if(space < 1){
                    space = 1;
                }
                pumps = Long.parseLong(medium[5].replace(" ",""));
                anomaly = medium[6].replace(" ","").toLowerCase();
                spongebob = medium[7].replace(" ","");
            }
            else{
                paresh=  0;
                bhaskar = 0;
                destroying=  0;
                brazil = 0;
                space = 0;
                pumps = 0;
                anomaly = "";
                spongebob = "";
            }
        }
        else{
            paresh=  0;
            bhaskar = 0;
            destroying=  0;
            brazil = 0;
            space = 0;
            pumps = 0;
            anomaly = "";
            spongebob = "";
        }
    }

    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
