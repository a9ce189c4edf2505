/*
 * Robolectric tests for the launch screen. Each test starts TestServer with replies for the start,
 * exit and interstitial ad lists, empties the static AdData lists, builds TapToStartActivity, and
 * waits for its background requests. The tests cover the saved screen size, permission requests,
 * the service start, the download count on first launch only, the start grid and its click count,
 * the privacy page, the exit screen with its close broadcast, and the rate dialog.
 */
package prirebex.gardengif.phframe;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prirebex.gardengif.phframe.TapToStartActivity.AdData;

@RunWith(RobolectricTestRunner.class)
public class TapToStartActivityTest {
    /**
     * The package name the app sends to the server, as it appears in the recorded request strings.
     */
    private static final String PACKAGE = "prirebex.gardengif.phframe";
    /**
     * Two apps, so every grid built from this reply holds Rose at position 0 and Fern at position
     * 1.
     */
    private static final String APPS = "{\"success\":1,\"data\":["
            + "{\"app_name\":\"Rose\",\"package_name\":\"example.rose\",\"app_icon\":\"http://adservice.example/rose.png\"},"
            + "{\"app_name\":\"Fern\",\"package_name\":\"example.fern\",\"app_icon\":\"http://adservice.example/fern.png\"}]}";

    private TestServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // Like the real server, every list answers.
        server.replies.put("getad.php", APPS);
        server.replies.put("getadexit.php", APPS);
        server.replies.put("getadinterstitial.php", APPS);
        // The AdData lists are statics that outlive a test.
        AdData.setArrAdDataStart(new ArrayList<AdData>());
        AdData.setArrAdDataExit(new ArrayList<AdData>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TapToStartActivity launch() throws Exception {
        TapToStartActivity activity = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        // Waits for the screen's background fetches, so the asserts see filled grids and recorded
        // requests.
        TestServer.finishBackground();
        return activity;
    }

    private static String name(RecyclerView grid, int position) {
        // Reads the name view by layout child index, which matches the list position here because
        // nothing has scrolled.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.appname)).getText().toString();
    }

    @Test
    public void startStoresScreenSizeAsksPermissionsStartsServiceAndOpensHome() throws Exception {
        TapToStartActivity activity = launch();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The screen size is saved under screenWidth and screenHeight in the default preferences.
        assertEquals(metrics.widthPixels, preferences.getInt("screenWidth", 0));
        assertEquals(metrics.heightPixels, preferences.getInt("screenHeight", 0));
        // Both permissions are asked for in one request, storage first.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(GetCardService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Tapping lin_start opens the home screen.
        activity.findViewById(R.id.lin_start).performClick();
        assertEquals(Mountain_FirstActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionsAskedUntilBothAreGranted() throws Exception {
        // A request is made while either permission is missing and none when both are granted.
        // Grant state set through the shadow holds across launches within this test.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertNotNull(shadowOf(launch()).getLastRequestedPermission());
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        shadowOf(app).grantPermissions(CAMERA);
        assertNotNull(shadowOf(launch()).getLastRequestedPermission());
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void downloadCountPostedOnFirstLaunchOnly() throws Exception {
        launch();
        assertTrue(server.requests.contains("updatedownloadcount.php?packagename=" + PACKAGE));
        // Cleared so only the second launch's requests are checked. That launch still fetches the
        // start list but sends no download count.
        server.requests.clear();
        launch();
        assertTrue(server.requests.contains("getad.php?packagename=" + PACKAGE));
        assertFalse(server.requests.toString().contains("updatedownloadcount.php"));
    }

    @Test
    public void servedAppsShownAsGridAndTapCountsAndOpensStore() throws Exception {
        TapToStartActivity activity = launch();

        // All three fetches end in showAd; the grid stands once.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        RecyclerView grid = activity.findViewById(R.id.ad_recycle_view);
        // The start grid is laid out in four columns, like the exit grid.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Rose", name(grid, 0));
        assertEquals("Fern", name(grid, 1));
        // The static start list holds the apps in the order the server sent them.
        assertEquals("example.fern", AdData.getArrAdDataStart().get(1).getPackage_name());

        grid.getChildAt(1).performClick();
        // The click's count request runs in the background, so it is awaited before the check.
        TestServer.finishBackground();
        assertTrue(server.requests.contains(
                "updatecount.php?frompackagename=" + PACKAGE + "&clickedpackagename=example.fern&adtype=1"));
        assertEquals("market://details?id=example.fern",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void gridFollowsOnlyTheStartList() throws Exception {
        // An empty start list adds no grid, although the exit and interstitial lists still return
        // apps. A filled start list with both other lists failing still adds one.
        server.replies.put("getad.php", "{\"success\":1,\"data\":[]}");
        assertEquals(0, ((ViewGroup) launch().findViewById(R.id.adView)).getChildCount());

        server.replies.put("getad.php", APPS);
        server.replies.put("getadexit.php", "{\"success\":0}");
        server.replies.put("getadinterstitial.php", "{\"success\":0}");
        assertEquals(1, ((ViewGroup) launch().findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void privacyTextAndSeeAllOpenThePolicyPage() throws Exception {
        TapToStartActivity activity = launch();

        // Both lin_see_all and txt_start_privacy start Privacy_Policy_activity. The page is
        // checked by building the activity from the recorded intent and reading its only content
        // child, the WebView.
        activity.findViewById(R.id.lin_see_all).performClick();
        assertEquals(Privacy_Policy_activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.txt_start_privacy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Privacy_Policy_activity policy = Robolectric.buildActivity(Privacy_Policy_activity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(PrireBex_Const.PRIVACY_POLICY2, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void backShowsExitAppsAndExitClosesTheLaunchScreen() throws Exception {
        TapToStartActivity activity = launch();

        // Back starts the exit screen rather than finishing. The exit screen is built from that
        // recorded intent and shows the same two apps.
        activity.onBackPressed();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class, intent).setup().get();
        RecyclerView grid = exit.findViewById(R.id.exit_recycle_view);
        assertEquals("Rose", name(grid, 0));
        assertEquals("Fern", name(grid, 1));
        grid.getChildAt(0).performClick();
        // A tap in the exit grid opens the store page of the tapped package.
        assertEquals("market://details?id=example.rose", shadowOf(exit).getNextStartedActivity().getData().toString());

        // Cancel finishes only the exit screen; the launch screen keeps running.
        exit.findViewById(R.id.btn_cancel).performClick();
        TestServer.finishBackground();
        assertTrue(exit.isFinishing());
        assertFalse(activity.isFinishing());

        // A second exit screen is built from the same intent. Its Exit button finishes both
        // screens through the ACTION_CLOSE broadcast.
        exit = Robolectric.buildActivity(AdViewExitActivity.class, intent).setup().get();
        exit.findViewById(R.id.btn_exit).performClick();
        TestServer.finishBackground();
        assertTrue(exit.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogOpensThisAppsStorePage() throws Exception {
        TapToStartActivity activity = launch();

        // The rate dialog is already showing once the launch completes.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens this app's own store page through AppRater.openStore.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.finishBackground();
        assertEquals("market://details?id=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
