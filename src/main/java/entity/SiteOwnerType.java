/*
 * Room table of SiteOwnerType rows, with just the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class SiteOwnerType extends NamedEntity {
}
