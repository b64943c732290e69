package com.dalveno.generic.response;

import com.google.gson.JsonObject;

/** The exam's questions to answer, as the server sends them. */
public class AnswerJoinResponseData extends BaseListResponseData<JsonObject> {
}
