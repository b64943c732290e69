/*
 * Room table of PrescriptionType rows, holding only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class PrescriptionType extends NamedEntity {
}
