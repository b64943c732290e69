/*
 * Room table of TourPurpose rows, with only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class TourPurpose extends NamedEntity {
}
