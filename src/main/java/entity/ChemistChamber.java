/*
 * Room table of ChemistChamber rows, holding only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ChemistChamber extends NamedEntity {
}
