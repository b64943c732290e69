/*
 * Exams reuse the survey type: this binds BaseListResponseData to SurveyDTO and adds nothing.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

public class ExamListResponseData extends BaseListResponseData<SurveyDTO> {
}
