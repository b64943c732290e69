package com.dalveno.generic.dto.examV2;

/** The answers to an exam; the exam screen that fills it is not part of this code. */
public class SubmitAnswerRequest {
}
