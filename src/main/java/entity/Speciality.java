/*
 * Room table of Speciality rows, holding only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class Speciality extends NamedEntity {
}
