/*
 * Room table of ProductPrice rows, with only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ProductPrice extends NamedEntity {
}
