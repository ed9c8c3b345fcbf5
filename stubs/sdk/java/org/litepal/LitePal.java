// Stand-in for LitePal 1.x: opens the app's SQLite database (databases/litepal.db) that org.litepal.crud.DataSupport keeps its tables in.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    public static final String DATABASE_NAME = "litepal.db";

    private static SQLiteOpenHelper helper;

    /** Call once from Application.onCreate, before any DataSupport method. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Name and version are fixed here, while LitePal reads them and the mapped classes from
        // assets/litepal.xml.
        helper = new SQLiteOpenHelper(app, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made from the entity classes on first use.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        return helper.getWritableDatabase();
    }
}
