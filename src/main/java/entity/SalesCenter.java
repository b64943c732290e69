/*
 * Room table of SalesCenter rows, with only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class SalesCenter extends NamedEntity {
}
