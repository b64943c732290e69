/*
 * Room table of RxSurveyType rows, holding just the inherited id and name.
 */
package entity;

import androidx.room.Entity;

@Entity
public class RxSurveyType extends NamedEntity {
}
