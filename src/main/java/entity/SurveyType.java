/*
 * Room table of SurveyType rows, holding only NamedEntity's id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class SurveyType extends NamedEntity {
}
