/*
 * Drives the home activity, the frame grid screen and the creations gallery under Robolectric.
 * Button taps go through click, which idles the main looper before reading the next activity the
 * home screen started. The first test switches the static PrireBex_Const.isActive_adMob flag,
 * which tearDown sets back to true. The second test seeds the frame table and serves images from a
 * TestServer, and the third writes files to external storage and deletes two of them through the
 * grid's contextual action mode.
 */
package prirebex.gardengif.phframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.Menu;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home screen and the two screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() {
        // The flag is static, so a value set in one test would otherwise carry over into later
        // tests in the same process.
        PrireBex_Const.isActive_adMob = true;
    }

    private static Intent click(Mountain_FirstActivity home, int id) {
        home.findViewById(id).performClick();
        // Idling runs posted work, so starts that happen after a delay are recorded before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensStraightAwayOrAfterTheInterstitial() {
        PrireBex_Const.isActive_adMob = false;
        Mountain_FirstActivity home = Robolectric.buildActivity(Mountain_FirstActivity.class).setup().get();
        Intent second = click(home, R.id.lin_cnc);
        assertEquals(Mountain_SecondActivity.class.getName(), second.getComponent().getClassName());
        // Without ads, the second screen's intent carries no "uri" extra; with ads, the same entry
        // is expected to pass an empty string under that key.
        assertFalse(second.hasExtra("uri"));
        assertEquals(MyCreationActivity.class.getName(), click(home, R.id.lin_cms).getComponent().getClassName());

        PrireBex_Const.isActive_adMob = true;
        // A new activity is built so that everything from its setup on runs with the flag set to
        // true.
        home = Robolectric.buildActivity(Mountain_FirstActivity.class).setup().get();
        second = click(home, R.id.lin_cnc);
        assertEquals(Mountain_SecondActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("", second.getStringExtra("uri"));
        assertEquals(MyCreationActivity.class.getName(), click(home, R.id.lin_cms).getComponent().getClassName());
    }

    @Test
    public void storedFramesShownAndATapShowsTheFrameLarge() throws Exception {
        TestServer server = new TestServer();
        try {
            DbHelper dbHelper = new DbHelper(RuntimeEnvironment.getApplication());
            for (int id = 1; id <= 3; id++) {
                ContentValues values = new ContentValues();
                values.put(DbInfo.LOVE_GIF.FRAME_ID, id);
                values.put(DbInfo.LOVE_GIF.IMAGE_URL, "http://service.example/frame_" + id + ".png");
                values.put(DbInfo.LOVE_GIF.HOVER_URL, "http://service.example/thumb_" + id + ".png");
                dbHelper.insertRecord(DbInfo.LOVE_GIF.TABLE_FRAME, values);
            }
            Mountain_SecondActivity second = Robolectric.buildActivity(Mountain_SecondActivity.class).setup().get();
            RecyclerView grid = second.findViewById(R.id.frame_recycle_view);
            // Three stored rows are expected to give three grid children.
            assertEquals(3, grid.getChildCount());

            // Index 1 is the second stored frame, so its image URL ends in frame_2.png.
            grid.getChildAt(1).performClick();
            ImageView large = second.findViewById(R.id.img_frame);
            // Picasso loads in the background and batches its results for 200 ms.
            for (int i = 0; i < 100 && large.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            assertNotNull(large.getDrawable());
            // The server must see a request for frame_2.png followed by a query string.
            assertTrue(server.requests.contains("frame_2.png?"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void creationsListedAndSelectedOnesDeleted() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), UtillConstant.app_name);
        folder.mkdirs();
        // Four gif files and one text file are written; an adapter count of 4 shows the text file
        // is left out.
        for (String name : new String[]{"a.gif", "b.gif", "c.gif", "d.gif", "notes.txt"}) {
            new File(folder, name).createNewFile();
        }
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        GridView grid = creations.findViewById(R.id.grid_mycreation);
        MycreationAdapter adapter = (MycreationAdapter) grid.getAdapter();
        assertEquals(4, adapter.getCount());
        // Items are file paths and are read before deletion, so the checks below can test them on
        // disk.
        String first = adapter.getItem(0), second = adapter.getItem(1), third = adapter.getItem(2);

        grid.setItemChecked(0, true);
        grid.setItemChecked(2, true);
        // The grid's action mode is not public, so it is read through reflection from the
        // mChoiceActionMode field.
        ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        assertEquals("2 selected", mode.getTitle().toString());
        Menu menu = mode.getMenu();
        // Running the first menu item deletes the checked positions 0 and 2.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);

        assertEquals(2, adapter.getCount());
        assertFalse(new File(first).exists());
        assertFalse(new File(third).exists());
        assertTrue(new File(second).exists());
        // The surviving item moves to position 0, and the selection count goes back to 0.
        assertEquals(second, adapter.getItem(0));
        assertEquals(0, adapter.getSelectedCount());
    }
}
