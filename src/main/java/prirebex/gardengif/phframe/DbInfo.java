/*
 * Names the columns and SQL types of table_frame for DbHelper, which pairs COLUMNS and TYPES index
 * by index to build the table.
 */
package prirebex.gardengif.phframe;

public class DbInfo {

    /**
     * Type strings shared by the table definitions; LOVE_GIF uses only the primary key, integer
     * and text entries.
     */
    private static final String TYPE_INT = "INTEGER";
    private static final String TYPE_INT_UNIQUE = "INTEGER UNIQUE";
    private static final String TYPE_BOOLEAN = "INTEGER(1)";
    private static final String TYPE_TEXT = "TEXT";
    private static final String TYPE_TEXT_NOT_NULL = "TEXT NOT NULL";
    private static final String TYPE_PRIMARY_KEY = "INTEGER PRIMARY KEY AUTOINCREMENT";
    private static final String TYPE_BLOB = "BLOB";
    private static final String TYPE_DATE = "DATE";
    private static final String TYPE_TIME = "TIME";
    private static final String TYPE_LONG = "LONG";

    public static class LOVE_GIF {

        public static final String TABLE_FRAME = "table_frame";

        public static final String _ID = "_id";

        /**
         * FRAME_ID maps to the column card_id and HOVER_URL to thumb_url, so the SQL names differ
         * from the constant names.
         */
        public static final String FRAME_ID = "card_id";
        public static final String IMAGE_URL = "image_url";
        public static final String HOVER_URL = "thumb_url";


        public static final String[] COLUMNS = {_ID, FRAME_ID, IMAGE_URL,
                HOVER_URL};

        /**
         * Must match COLUMNS in length and order, because createTable rejects unequal lengths and
         * pairs entries by index.
         */
        public static final String[] TYPES = {TYPE_PRIMARY_KEY, TYPE_INT,
                TYPE_TEXT, TYPE_TEXT};

    }


}
