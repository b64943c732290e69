/*
 * Room table of Transport rows, holding just the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class Transport extends NamedEntity {
}
