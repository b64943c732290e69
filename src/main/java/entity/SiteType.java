/*
 * Room table of SiteType rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class SiteType extends NamedEntity {
}
