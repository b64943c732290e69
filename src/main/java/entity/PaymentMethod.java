/*
 * Room table of PaymentMethod rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class PaymentMethod extends NamedEntity {
}
