package com.dalveno.generic;

import android.app.Application;

import androidx.room.Room;

import com.dalveno.generic.database.AppDatabase;

/** The app: holds its local database. */
public class DalveNoApplication extends Application {

    private static DalveNoApplication instance;
    private AppDatabase database;

    public static DalveNoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The sync screen saves each downloaded list in its result callback, on the main thread.
        database = Room.databaseBuilder(this, AppDatabase.class, "app.db").allowMainThreadQueries().build();
    }

    public AppDatabase getDatabase() {
        return database;
    }
}
