/*
 * Reply to an approve or disapprove call; Jackson skips unknown JSON properties instead of
 * failing, and data carries the outcome flag.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseApproveResponse extends BaseResponse {

    private BaseApproveResponseData data;

    public BaseApproveResponseData getData() {
        return data;
    }
}
