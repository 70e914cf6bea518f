/*
 * Owns one SQLite database, homepage.db at schema version 1, created on first open with a single
 * table of read marks keyed by user, type, keyword and item id. markRead writes a mark, and
 * getReadRecords loads all of one user's marks into a map. Callers look items up in that map by
 * joining type, keyword and item id with underscores. Access goes through the synchronized
 * getInstance, which builds the helper once on the application context.
 */
package home;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veldania.priritor.MainApplication;
import com.veldania.priritor.db.homepage.HomepageRecord;

import java.util.HashMap;

/**
 * The home page's local database: which channel items each user has read.
 */
public final class HomeDataManager extends SQLiteOpenHelper {
    private static HomeDataManager instance;

    private HomeDataManager() {
        super(MainApplication.getInstance(), "homepage.db", null, 1);
    }

    public static synchronized HomeDataManager getInstance() {
        if (instance == null) {
            instance = new HomeDataManager();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE homepage_record (user_id TEXT, type TEXT, keyword TEXT, item_id TEXT,"
                + " read_state TEXT, PRIMARY KEY (user_id, type, keyword, item_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void markRead(String userId, String type, String keyword, String itemId) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("type", type);
        values.put("keyword", keyword);
        values.put("item_id", itemId);
        values.put("read_state", "1");
        // With the four-column primary key, CONFLICT_REPLACE overwrites an existing row, so
        // marking the same item twice still leaves one row whose read_state is "1".
        getWritableDatabase().insertWithOnConflict("homepage_record", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The user's records, keyed type_keyword_itemId. */
    public HashMap<String, HomepageRecord> getReadRecords(String userId) {
        HashMap<String, HomepageRecord> records = new HashMap<String, HomepageRecord>();
        Cursor c = getReadableDatabase().query("homepage_record",
                new String[]{"type", "keyword", "item_id", "read_state"}, "user_id = ?",
                new String[]{userId}, null, null, null);
        while (c.moveToNext()) {
            // Example of a map key: type "news", keyword "car" and item id "42" give
            // "news_car_42".
            records.put(c.getString(0) + "_" + c.getString(1) + "_" + c.getString(2),
                    new HomepageRecord(c.getString(3)));
        }
        c.close();
        return records;
    }
}
