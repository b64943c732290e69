/*
 * Room table of Market rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class Market extends NamedEntity {
}
