/*
 * Holds two store-page helpers. rateNow shows a dialog whose positive button opens this app's own
 * store page. openStore, which the ad and exit grids also call with other packages, tries a
 * market: intent first and falls back to the web store page.
 */
package prirebex.gardengif.phframe;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Invites the user to rate the app in the store.
 */
public class AppRater {

    /**
     * The context must be able to show a dialog, such as an Activity. The negative button has no
     * listener, so it only dismisses the dialog.
     */
    public static void rateNow(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate " + UtillConstant.app_name)
                .setMessage("If you enjoy " + UtillConstant.app_name + ", please take a moment to rate it.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStore(context, context.getPackageName());
                    }
                })
                .setNegativeButton("No, thanks", null)
                .show();
    }

    /**
     * Opens the package's page in the store app, or in the browser when nothing handles market:.
     */
    static void openStore(Context context, String packagename) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market: scheme, and only then is the web address used. For example.fern, both forms
            // end in id=example.fern.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException anfe) {
            // This second start is outside the try. If nothing handles the web address either, its
            // exception reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }
}
