/*
 * Room table of SubSpeciality rows, holding just the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class SubSpeciality extends NamedEntity {
}
