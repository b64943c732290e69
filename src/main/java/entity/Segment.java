/*
 * Room table of Segment rows, holding only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class Segment extends NamedEntity {
}
