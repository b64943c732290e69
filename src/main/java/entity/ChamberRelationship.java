/*
 * Room table of ChamberRelationship rows, with just the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ChamberRelationship extends NamedEntity {
}
