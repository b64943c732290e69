/*
 * Room table of ChamberType rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ChamberType extends NamedEntity {
}
