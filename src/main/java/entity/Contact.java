/*
 * Room table of Contact rows, holding only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class Contact extends NamedEntity {
}
