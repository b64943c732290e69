/*
 * Room table of UserRole rows, holding only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class UserRole extends NamedEntity {
}
