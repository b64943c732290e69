/*
 * Room table of DailyShift rows, holding only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class DailyShift extends NamedEntity {
}
