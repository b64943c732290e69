/*
 * Saves the downloaded contact types as ContactType rows through BaseDA; getInstance creates a
 * fresh instance on every call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.ContactType;

public class ContactTypeDA extends BaseDA<ContactType> {

    private ContactTypeDA(AppDatabase database) {
        super(database.contactTypeDao(), ContactType.class);
    }

    public static ContactTypeDA getInstance(AppDatabase database) {
        return new ContactTypeDA(database);
    }
}
