/*
 * Room table of TourType rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class TourType extends NamedEntity {
}
