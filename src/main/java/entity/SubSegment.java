/*
 * Room table of SubSegment rows, with only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class SubSegment extends NamedEntity {
}
