/*
 * Launches TapToStartActivity under Robolectric with native graphics, then runs the GetCardService
 * it started. It lets about five seconds of looper and real time pass for the server replies. Then
 * it prints the visible view tree with ids and texts, any dialog still showing, and the number of
 * stored frames. Last, it draws the decor view into a bitmap saved as a PNG.
 */
package prirebex.gardengif.phframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start, not a test: launches the app as Android does, against the server
 * replacement, then prints what the launch screen shows and writes target/launch-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TapToStartActivity activity = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        // Android runs the service that the launch screen started; Robolectric only records it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(GetCardService.class, service).create().startCommand(0, 1);
        // Each round moves the looper clock on 50 ms and gives background threads 50 ms of real
        // time; 100 rounds cover about five seconds of each.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Launch screen of " + activity.getString(R.string.app_name) + ":");
        print(screen, "  ");
        // Null when no dialog was ever shown; a dismissed dialog is skipped by the isShowing
        // check.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("Frames stored by GetCardService: " + new DbHelper(activity).checkData());
        // Bitmap.createBitmap throws IllegalArgumentException when the width or height is 0, so
        // the screen must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder is missing.
        try (FileOutputStream out = new FileOutputStream("target/launch-screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/launch-screen.png");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id (View.NO_ID is -1) get no name, so getResourceEntryName is only
        // called for real ids.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            // For example, a cell's name view prints as TextView appname "Rose". Views with
            // neither an id nor text print nothing, but their children are still walked.
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent grows by two spaces per level of depth.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
