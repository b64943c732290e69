/*
 * Room table of ProductBrandDetail rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ProductBrandDetail extends NamedEntity {
}
