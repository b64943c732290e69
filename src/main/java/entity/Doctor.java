package entity;

import androidx.room.Entity;

@Entity
public class Doctor extends NamedEntity {
}
