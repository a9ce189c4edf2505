/*
 * Exposes one public, non-final static string holding the text Garden GIF Frame.
 */
package prirebex.gardengif.phframe;

public class UtillConstant {
    public static String app_name = "Garden GIF Frame";
}
