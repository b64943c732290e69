/*
 * Room table of DoctorVisitType rows, with only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class DoctorVisitType extends NamedEntity {
}
