package com.gartavio.www.uav.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local flight log: one fly_data row a day (date as yyyyMMdd), snyc_data 1 once uploaded.
 */
public class FollowDatabaseHelper extends SQLiteOpenHelper {

    public FollowDatabaseHelper(Context context) {
        super(context, "uav.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table fly_data (date integer primary key, duration integer, pictures integer, "
                + "videos integer, height integer, distance integer, snyc_data integer default 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
