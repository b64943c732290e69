/*
 * Room table of Competitor rows, with only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class Competitor extends NamedEntity {
}
