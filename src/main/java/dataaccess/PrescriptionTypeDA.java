/*
 * Writes downloaded prescription types into the PrescriptionType table through BaseDA's mapping
 * and replacing insert; getInstance never caches.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.PrescriptionType;

public class PrescriptionTypeDA extends BaseDA<PrescriptionType> {

    private PrescriptionTypeDA(AppDatabase database) {
        super(database.prescriptionTypeDao(), PrescriptionType.class);
    }

    public static PrescriptionTypeDA getInstance(AppDatabase database) {
        return new PrescriptionTypeDA(database);
    }
}
