/*
 * Room table of ChemistChamberRelationship rows, with only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ChemistChamberRelationship extends NamedEntity {
}
