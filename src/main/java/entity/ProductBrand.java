/*
 * Room table of ProductBrand rows, holding just the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ProductBrand extends NamedEntity {
}
