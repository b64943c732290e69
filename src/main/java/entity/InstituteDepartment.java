/*
 * Room table of InstituteDepartment rows, with only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class InstituteDepartment extends NamedEntity {
}
