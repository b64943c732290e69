package repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.dalveno.generic.database.AppDatabase;

import model.SharedPrefItem;

/** The key/value store in the local database; putting a key again replaces its value. */
@Dao
public abstract class SharedPrefRepository {

    public static SharedPrefRepository getInstance(AppDatabase database) {
        return database.sharedPrefRepository();
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void put(SharedPrefItem item);
}
