/*
 * Binds BaseDA to the ExpenseType DAO and entity class, so save maps items and replaces rows
 * there.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.ExpenseType;

public class ExpenseTypeDA extends BaseDA<ExpenseType> {

    private ExpenseTypeDA(AppDatabase database) {
        super(database.expenseTypeDao(), ExpenseType.class);
    }

    public static ExpenseTypeDA getInstance(AppDatabase database) {
        return new ExpenseTypeDA(database);
    }
}
