/*
 * Room table of Site rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class Site extends NamedEntity {
}
