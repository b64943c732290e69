/*
 * Room table of ChemistRelationship rows, holding just the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ChemistRelationship extends NamedEntity {
}
