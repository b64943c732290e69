/*
 * Room table of Product rows, with only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class Product extends NamedEntity {
}
