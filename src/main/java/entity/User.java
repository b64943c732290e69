/*
 * Room table of User rows, with only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class User extends NamedEntity {
}
