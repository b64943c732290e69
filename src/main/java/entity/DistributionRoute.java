/*
 * Room table of DistributionRoute rows, with only the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class DistributionRoute extends NamedEntity {
}
