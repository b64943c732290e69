/*
 * Room table of ChemistType rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ChemistType extends NamedEntity {
}
