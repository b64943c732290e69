/*
 * Room table of MarketLevel rows, with just the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class MarketLevel extends NamedEntity {
}
