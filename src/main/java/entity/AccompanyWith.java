/*
 * Room table of AccompanyWith rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class AccompanyWith extends NamedEntity {
}
