/*
 * Stores downloaded departments in the InstituteDepartment table via BaseDA, replacing rows with
 * ids already present; getInstance builds a fresh instance each call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.InstituteDepartment;

public class InstituteDepartmentDA extends BaseDA<InstituteDepartment> {

    private InstituteDepartmentDA(AppDatabase database) {
        super(database.instituteDepartmentDao(), InstituteDepartment.class);
    }

    public static InstituteDepartmentDA getInstance(AppDatabase database) {
        return new InstituteDepartmentDA(database);
    }
}
