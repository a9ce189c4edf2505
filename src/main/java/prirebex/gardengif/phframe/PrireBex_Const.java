/*
 * Holds app-wide ad unit ids, share and privacy-policy strings, and the switch that turns ads on.
 */
package prirebex.gardengif.phframe;

public class PrireBex_Const {

    /**
     * These fields are public and not final, so they can be reassigned at run time.
     */
    public static String STARTAPP_AD_PUB_ID = "YOUR_STARTAPP_APP_ID";
    public static String BANNER_AD_PUB_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String INTRESTITIAL_AD_PUB_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String SHARE_APP = "https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en";
    public static String PRIVACY_POLICY1 = "<a href='http://privacy.example/Privacy.htm'>Ads by Sample Studio</a>";
    public static String PRIVACY_POLICY2 = "http://privacy.example/Privacy.htm";


    /**
     * When false, Mountain_FirstActivity skips the banner and interstitial setup, so its buttons
     * open their screens directly.
     */
    public static boolean isActive_adMob = true; // true => AdMob ads active, false => AdMob ads not active


}
