/*
 * Room table of ContactType rows, with just NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ContactType extends NamedEntity {
}
