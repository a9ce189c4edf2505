/*
 * Keeps the app's one SQLite table of frame rows, each a card_id with an image_url and a thumb_url
 * string. onCreate builds the table from DbInfo's column and type arrays, and onUpgrade drops and
 * rebuilds it. Each read or write method opens the database, runs one statement and closes it in
 * its finally block, so callers hold no connection between calls. GetCardService reads the row
 * count through checkData, then writes through insertRecord or updateRecord. getLoveGIF turns the
 * rows of one card_id into LoveItem objects.
 */
package prirebex.gardengif.phframe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "gardengif.db";

    /**
     * Uses version 1 with no cursor factory; raising the number makes SQLiteOpenHelper call
     * onUpgrade, which discards every stored row.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTable(
                DbInfo.LOVE_GIF.TABLE_FRAME,
                DbInfo.LOVE_GIF.COLUMNS, DbInfo.LOVE_GIF.TYPES, true));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped rather than migrated, so checkData returns 0 afterwards and the
        // next getFixEvents run inserts every entry again.
        db.execSQL("DROP TABLE IF EXISTS " + DbInfo.LOVE_GIF.TABLE_FRAME);
        onCreate(db);
    }

    /**
     * Pairs columns[n] with types[n]; for DbInfo.LOVE_GIF with true it yields CREATE TABLE IF NOT
     * EXISTS table_frame (_id INTEGER PRIMARY KEY AUTOINCREMENT, card_id INTEGER, image_url TEXT,
     * thumb_url TEXT);
     */
    private String createTable(String tableName, String[] columns,
                               String[] types, boolean create_if_not_exists) {
        // The arrays must be non-null, non-empty and of equal length, because each column takes
        // the type at the same index.
        if (tableName == null || columns == null || types == null
                || types.length != columns.length || types.length == 0) {
            throw new IllegalArgumentException(
                    "Invalid parameters for creating table " + tableName);
        }
        StringBuilder stringBuilder = new StringBuilder(
                create_if_not_exists ? "CREATE TABLE IF NOT EXISTS "
                        : "CREATE TABLE ");
        stringBuilder.append(tableName).append(" (");
        for (int n = 0, i = columns.length; n < i; n++) {
            // The separator goes before every column except the first, so no comma is left before
            // the closing parenthesis.
            if (n > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(columns[n]).append(' ').append(types[n]);
        }
        stringBuilder.append(");");
        return stringBuilder.toString();
    }

    /**
     * Inserts one row; _id is not in the values, so AUTOINCREMENT assigns it, and the returned row
     * id is discarded.
     */
    public void insertRecord(String tablename, ContentValues assign_vlaue) {
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            db.insert(tablename, null, assign_vlaue);
            Log.d("Insert Value :: ", assign_vlaue + "");
        } catch (SQLiteException e) {

        } finally {
            if (db != null) {
                db.close();
            }
        }
    }


    /**
     * Updates every row whose wherec column equals wherea, passed as a bound ? argument;
     * String.valueOf turns a null wherea into the text null.
     */
    public void updateRecord1(String tablename, ContentValues assign_value,
                              String wherec, String wherea) {
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String where = wherec + "=?";
            String[] whereArgs = {String.valueOf(wherea)};

            db.update(tablename, assign_value, where, whereArgs);
        } catch (SQLiteException e) {

        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Deletes each row whose wherec column equals wherea, which is bound as an argument rather
     * than spliced into the SQL.
     */
    public void deleteRecord1(String tablename, String wherec, String wherea) {
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String where = wherec + "=?";
            String[] whereArgs = {String.valueOf(wherea)};

            db.delete(tablename, where, whereArgs);
        } catch (SQLiteException e) {

        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * A null where clause deletes every row but keeps the table.
     */
    public void deleteRecord(String tablename) {
        SQLiteDatabase sqlDatabase = getReadableDatabase();
        try {
            sqlDatabase.delete(tablename, null, null);
        } catch (SQLiteException e) {

        } finally {
            if (sqlDatabase != null) {
                sqlDatabase.close();
            }
        }
    }

    /**
     * GetCardService calls this with card_id and the frame id as text, so every row sharing that
     * id gets the new values; unlike updateRecord1 it logs a SQLiteException.
     */
    public void updateRecord(String tablename, ContentValues assign_value,
                             String wherec, String wherea) {
        SQLiteDatabase db = this.getReadableDatabase();

        try {

            String where = wherec + "=?";
            String[] whereArgs = {wherea};

            db.update(tablename, assign_value, where, whereArgs);

        } catch (SQLiteException e) {
            Log.e("Upadte Error : - ", e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Counts rows by loading the whole table with SELECT * and reading the cursor count; an empty
     * table and a SQLiteException both give 0.
     */
    public int checkData() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        int count = 0;

        try {

            cursor = db.rawQuery("SELECT * FROM "
                    + DbInfo.LOVE_GIF.TABLE_FRAME, null);

            if (cursor != null && cursor.getCount() > 0) {
                count = cursor.getCount();
            } else {
                count = 0;
            }

        } catch (SQLiteException e) {
            count = 0;
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;
    }

    /**
     * Returns one LoveItem per row whose card_id equals frameID; the list is empty, never null,
     * when nothing matches or the query fails.
     */
    public ArrayList<LoveItem> getLoveGIF(int frameID) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;

        ArrayList<LoveItem> arrItems = new ArrayList<LoveItem>();

        try {
            cursor = db.rawQuery("SELECT * FROM "
                            + DbInfo.LOVE_GIF.TABLE_FRAME + " WHERE "
                            + DbInfo.LOVE_GIF.FRAME_ID + "="
                            + frameID,
                    null);

            if (cursor != null && cursor.getCount() > 0) {
                // The cursor starts before the first row, so moveToFirst is needed before the
                // do-while; the count check guarantees that row exists.
                cursor.moveToFirst();

                do {

                    LoveItem subCategoryItem = new LoveItem();

                    // Columns are found by name, so the mapping does not depend on the order of
                    // COLUMNS; HOVER_URL names the thumb_url column.
                    subCategoryItem.setImage_url(cursor.getString(cursor
                            .getColumnIndex(DbInfo.LOVE_GIF.IMAGE_URL)));
                    subCategoryItem.setHover_url(cursor.getString(cursor
                            .getColumnIndex(DbInfo.LOVE_GIF.HOVER_URL)));

                    arrItems.add(subCategoryItem);

                } while (cursor.moveToNext());
            }

        } catch (SQLiteException e) {

        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return arrItems;
    }

}
