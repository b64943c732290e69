/*
 * Room table of Institute rows, holding just the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class Institute extends NamedEntity {
}
