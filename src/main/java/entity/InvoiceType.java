/*
 * Room table of InvoiceType rows, holding only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class InvoiceType extends NamedEntity {
}
