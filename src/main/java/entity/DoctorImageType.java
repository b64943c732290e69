/*
 * Room table of DoctorImageType rows, holding only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class DoctorImageType extends NamedEntity {
}
