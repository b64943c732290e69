package entity;

import androidx.room.Entity;

@Entity
public class Chemist extends NamedEntity {
}
