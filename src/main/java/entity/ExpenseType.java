/*
 * Room table of ExpenseType rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class ExpenseType extends NamedEntity {
}
