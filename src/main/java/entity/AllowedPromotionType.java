/*
 * Room table of AllowedPromotionType rows, holding only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class AllowedPromotionType extends NamedEntity {
}
