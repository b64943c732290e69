/*
 * Room table of DoctorRelationship rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class DoctorRelationship extends NamedEntity {
}
