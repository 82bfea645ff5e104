/*
 * Stores a local list of radio stations in one SQLite table and reads them back as ItemRadio
 * objects. Rows are added, removed and matched by the station's radio_id text, not by the integer
 * primary key. The add, remove and list methods each open the writable database through this
 * helper, run one statement or query, and close the connection before returning. The nested
 * DatabaseManager enum keeps one shared helper and connection, with a flag that tracks whether
 * that connection is open.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.helper.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio;

import java.util.ArrayList;
import java.util.List;

public class AllRadioDatabaseHandler extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "your_all_radio_app_db";

    // Table Names
    private static final String TABLE_NAME = "tbl_radio_all";

    // Setting Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_RADIO_ID = "radio_id";
    private static final String KEY_RADIO_NAME = "radio_name";
    private static final String KEY_RADIO_IMAGE = "radio_image";
    private static final String KEY_RADIO_URL = "radio_url";
    private static final String KEY_RADIO_CATEGORY_NAME = "category_name";


    public AllRadioDatabaseHandler(Context context) {
        // No cursor factory is passed, so the default is used; the database file is created or
        // opened only on the first getWritableDatabase call, not here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // KEY_ID is INTEGER PRIMARY KEY, so SQLite fills it on each insert, since AddtoFavorite
        // never sets it. The column order here fixes the cursor indexes 0 to 5 that getAllData and
        // getFavRow read.
        String CREATE_RADIO_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_RADIO_ID + " TEXT,"
                + KEY_RADIO_NAME + " TEXT,"
                + KEY_RADIO_IMAGE + " TEXT,"
                + KEY_RADIO_URL + " TEXT,"
                + KEY_RADIO_CATEGORY_NAME + " TEXT)";
        db.execSQL(CREATE_RADIO_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new radio
    public void AddtoFavorite(ItemRadio radio) {
        SQLiteDatabase db = this.getWritableDatabase();

        // radio_id has no unique constraint, so adding the same station twice stores two rows, and
        // checkFav, getFavRow and RemoveFav each match both.
        ContentValues values = new ContentValues();
        values.put(KEY_RADIO_ID, radio.getRadio_id());
        values.put(KEY_RADIO_NAME, radio.getRadio_name());
        values.put(KEY_RADIO_IMAGE, radio.getRadio_image());
        values.put(KEY_RADIO_URL, radio.getRadio_url());
        values.put(KEY_RADIO_CATEGORY_NAME, radio.getCategory_name());

        // Inserting Row
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    // Deleting single radio
    public void RemoveFav(ItemRadio radio) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row whose radio_id matches, so duplicate rows added earlier all go in one
        // call; a missing id simply deletes nothing.
        db.delete(TABLE_NAME, KEY_RADIO_ID + " = ?", new String[]{String.valueOf(radio.getRadio_id())});
        db.close();
    }

    // Checking whether a radio is stored
    public Boolean checkFav(String id) {

        // Selects whole rows only to count them; the result is true when at least one row has this
        // radio_id.
        String countQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RADIO_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(id)});
        // The cursor is closed on both branches before the result is returned.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null) cursor.close();
        return false;
    }

    // Getting all stored radios
    public List<ItemRadio> getAllData() {
        List<ItemRadio> radioList = new ArrayList<ItemRadio>();

        SQLiteDatabase db = this.getWritableDatabase();
        // Sorting by id descending puts the most recent inserts first, because SQLite gives each
        // new row an id larger than any existing one.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAME + " ORDER BY " + KEY_ID + " DESC", null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst returns false for an empty table, so the loop is skipped and an empty
            // list comes back.
            do {
                ItemRadio radio = new ItemRadio();
                // Indexes follow the column order from onCreate: 0 id, 1 radio_id, 2 radio_name, 3
                // radio_image, 4 radio_url, 5 category_name.
                radio.setId((cursor.getString(0)));
                radio.setRadio_id(cursor.getString(1));
                radio.setRadio_name(cursor.getString(2));
                radio.setRadio_image(cursor.getString(3));
                radio.setRadio_url(cursor.getString(4));
                radio.setCategory_name(cursor.getString(5));

                radioList.add(radio);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return radioList;
    }

    /**
     * Returns every row with this radio_id, or an empty list when none match; there is no ORDER
     * BY, so SQLite decides the order of duplicates.
     */
    public List<ItemRadio> getFavRow(String item_id) {

        List<ItemRadio> radioList = new ArrayList<ItemRadio>();

        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RADIO_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(item_id)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ItemRadio radio = new ItemRadio();
                radio.setId((cursor.getString(0)));
                radio.setRadio_id(cursor.getString(1));
                radio.setRadio_name(cursor.getString(2));
                radio.setRadio_image(cursor.getString(3));
                radio.setRadio_url(cursor.getString(4));
                radio.setCategory_name(cursor.getString(5));
                radioList.add(radio);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return radioList;
    }

    /**
     * Enum class that is responsible to maintain singleton instance
     * of database class and manage its state.
     *
     */
    public enum DatabaseManager {

        /**
         * The single constant gives one process-wide instance, created on first use of the enum.
         */
        INSTANCE;
        AllRadioDatabaseHandler dbHelper;
        /**
         * Starts true so that the first init opens a connection; closeDatabase sets it back to
         * true.
         */
        private boolean isDbClosed = true;

        private SQLiteDatabase db;

        /**
         * Closes database
         */
        public void closeDatabase() {
            // Closes only a connection that init opened and that is still open, so repeated calls
            // do nothing.
            if (!isDbClosed && db != null) {
                isDbClosed = true;
                db.close();
                dbHelper.close();
            }
        }

        /**
         * Access database
         *
         * @param context - context
         */
        public void init(Context context) {
            // A new helper is built on every call, but a connection is opened only while the flag
            // says closed, so a second init without closeDatabase keeps the first connection.
            dbHelper = new AllRadioDatabaseHandler(context);
            if (isDbClosed) {
                isDbClosed = false;
                db = dbHelper.getWritableDatabase();
            }
        }

        /**
         * @return - whether or not the database is closed
         */
        public boolean isDatabaseClosed() {
            return this.isDbClosed;
        }
    }
}
