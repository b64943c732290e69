/*
 * A Room entity that adds no fields to NamedEntity.
 */
package entity;

import androidx.room.Entity;

/**
 * Room makes a table for this class, named after it.
 */
@Entity
public class UserRoleSubordinate extends NamedEntity {
}
