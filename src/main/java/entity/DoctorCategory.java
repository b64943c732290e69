/*
 * Room table of DoctorCategory rows, holding only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class DoctorCategory extends NamedEntity {
}
