/*
 * Saves downloaded invoice types as InvoiceType rows through BaseDA; getInstance returns a new
 * object each time.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.InvoiceType;

public class InvoiceTypeDA extends BaseDA<InvoiceType> {

    private InvoiceTypeDA(AppDatabase database) {
        super(database.invoiceTypeDao(), InvoiceType.class);
    }

    public static InvoiceTypeDA getInstance(AppDatabase database) {
        return new InvoiceTypeDA(database);
    }
}
