/*
 * Room table of ReturnReason rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ReturnReason extends NamedEntity {
}
