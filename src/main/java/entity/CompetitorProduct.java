/*
 * Room table of CompetitorProduct rows, holding just NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class CompetitorProduct extends NamedEntity {
}
