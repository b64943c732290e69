/*
 * Room table of DoctorDesignation rows, with just NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class DoctorDesignation extends NamedEntity {
}
