/*
 * Room table of Degree rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class Degree extends NamedEntity {
}
