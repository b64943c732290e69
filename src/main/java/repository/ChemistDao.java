package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistFullSyncDTO;

import java.util.List;

import dataaccess.ChemistDA;

/** Where the full chemist sync writes: the chemist table that ChemistDA fills and the sync screen clears. */
public class ChemistDao {

    private final ChemistDA chemistDA;

    private ChemistDao(AppDatabase database) {
        chemistDA = ChemistDA.getInstance(database);
    }

    public static ChemistDao getInstance(AppDatabase database) {
        return new ChemistDao(database);
    }

    public void insertAll(List<ChemistFullSyncDTO> chemists) {
        chemistDA.save(chemists);
    }
}
