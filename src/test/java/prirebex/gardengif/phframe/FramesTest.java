/*
 * Checks that the frame sync service and the database helper keep the frame table in step with a
 * stubbed server. Each test gets a new TestServer and DbHelper, builds JSON replies as strings,
 * runs the service through Robolectric, then reads rows back through DbHelper to compare counts
 * and image URLs. The first two tests work only through sync, and the third calls the helper's
 * insert, update and delete methods directly.
 */
package prirebex.gardengif.phframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GetCardService mirroring the server's frames into table_frame, and DbHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    private static final String TABLE = DbInfo.LOVE_GIF.TABLE_FRAME;

    private TestServer server;
    private DbHelper dbHelper;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps replies and recorded requests from one test out of the next;
        // tearDown stops it.
        server = new TestServer();
        dbHelper = new DbHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the service as the launch screen does and waits for its sync. */
    private void sync(String reply) throws Exception {
        // Replies are keyed by endpoint name, so a later sync overwrites the earlier reply and
        // sees only the newest one.
        server.replies.put("get_all_gif_frames.php", reply);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCardService.class);
        // A new service instance is built and started on every sync, with flags 0 and start id 1.
        Robolectric.buildService(GetCardService.class, intent).create().startCommand(0, 1);
        TestServer.finishBackground();
    }

    /** A reply with frames 1 to count; image URLs end in the given version. */
    private static String frames(int count, String version) {
        StringBuilder data = new StringBuilder();
        for (int id = 1; id <= count; id++) {
            // A comma goes only before items after the first, so frames(2, "a") gives
            // {"success":1,"data":[{"frame_id":1,"image_url":"image1a","hover_url":"thumb1"},{"frame_id":2,"image_url":"image2a","hover_url":"thumb2"}]}.
            data.append(id > 1 ? "," : "").append("{\"frame_id\":").append(id)
                    .append(",\"image_url\":\"image").append(id).append(version)
                    .append("\",\"hover_url\":\"thumb").append(id).append("\"}");
        }
        return "{\"success\":1,\"data\":[" + data + "]}";
    }

    private String image(int frameId) {
        ArrayList<LoveItem> items = dbHelper.getLoveGIF(frameId);
        // This requires exactly one row per frame id, so a sync that inserted duplicates fails
        // here.
        assertEquals(1, items.size());
        return items.get(0).getImage_url();
    }

    @Test
    public void syncInsertsUpdatesAndAddsOnlyNewFrames() throws Exception {
        sync(frames(2, "a"));
        // The request must carry the app's package as the package_name query parameter.
        assertTrue(server.requests.contains("get_all_gif_frames.php?package_name=prirebex.gardengif.phframe"));
        assertEquals(2, dbHelper.checkData());
        assertEquals("image2a", image(2));
        assertEquals("thumb2", dbHelper.getLoveGIF(2).get(0).getHover_url());

        sync(frames(2, "b"));
        assertEquals(2, dbHelper.checkData());
        // With the same ids and version b, the row count stays 2 and frame 1 moves from image1a to
        // image1b.
        assertEquals("image1b", image(1));

        sync(frames(4, "c"));
        assertEquals(4, dbHelper.checkData());
        // With four frames in version c, frames 1 and 2 keep their b URLs while frames 3 and 4 are
        // added.
        assertEquals("image1b", image(1));
        assertEquals("image4c", image(4));
    }

    @Test
    public void failedOrMalformedReplyLeavesTheTable() throws Exception {
        sync(frames(2, "a"));
        // A zero success flag, a truncated JSON body and an HTML page must each leave both rows
        // and their URLs as they were.
        sync("{\"success\":0}");
        sync("{\"success\":1,\"data\":[{\"frame_id\":1}");
        sync("<html>error</html>");
        assertEquals(2, dbHelper.checkData());
        assertEquals("image1a", image(1));
    }

    private static ContentValues frame(int frameId, String image) {
        ContentValues values = new ContentValues();
        values.put(DbInfo.LOVE_GIF.FRAME_ID, frameId);
        values.put(DbInfo.LOVE_GIF.IMAGE_URL, image);
        values.put(DbInfo.LOVE_GIF.HOVER_URL, "thumb" + frameId);
        return values;
    }

    @Test
    public void dbHelperSchemaAndCalls() {
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE, null)) {
            // The table's columns must match DbInfo.LOVE_GIF.COLUMNS in the same order.
            assertArrayEquals(DbInfo.LOVE_GIF.COLUMNS, cursor.getColumnNames());
        }
        for (int id = 1; id <= 3; id++) {
            dbHelper.insertRecord(TABLE, frame(id, "image" + id));
        }
        assertEquals(3, dbHelper.checkData());
        assertEquals("image2", image(2));

        // Both update variants take a where column and a value as a string, and each must change
        // only the matching row.
        dbHelper.updateRecord(TABLE, frame(2, "new2"), DbInfo.LOVE_GIF.FRAME_ID, "2");
        dbHelper.updateRecord1(TABLE, frame(3, "new3"), DbInfo.LOVE_GIF.FRAME_ID, "3");
        assertEquals("image1", image(1));
        assertEquals("new2", image(2));
        assertEquals("new3", image(3));

        // deleteRecord1 removes the rows whose column matches, while deleteRecord further down
        // clears the whole table.
        dbHelper.deleteRecord1(TABLE, DbInfo.LOVE_GIF.FRAME_ID, "1");
        assertEquals(2, dbHelper.checkData());
        assertEquals(0, dbHelper.getLoveGIF(1).size());

        dbHelper.deleteRecord(TABLE);
        assertEquals(0, dbHelper.checkData());
    }
}
