/*
 * A Room entity whose columns all come from NamedEntity.
 */
package entity;

import androidx.room.Entity;

/**
 * Room makes a table named after this class.
 */
@Entity
public class VisitType extends NamedEntity {
}
