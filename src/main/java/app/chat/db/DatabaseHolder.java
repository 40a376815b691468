package app.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database: FAVORITE holds the saved messages, VISITORS the last list read
 * online. database is set by open and closed by the caller.
 */
public class DatabaseHolder {
    public final SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    public DatabaseHolder(Context context) {
        helper = new SQLiteOpenHelper(context, "massegat.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Neither table has a key or unique constraint, so the same text may be stored
                // more than once.
                db.execSQL("create table FAVORITE(MESSAGE_TEXT text, MESSAGE_TYPE text)");
                // Readers use column positions, so MESSAGE must stay first and MESSAGE_DEP second.
                db.execSQL("create table VISITORS(MESSAGE text, MESSAGE_DEP text)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void open() {
        // Every caller here closes database itself afterwards.
        database = helper.getWritableDatabase();
    }
}
