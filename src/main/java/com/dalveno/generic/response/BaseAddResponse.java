/*
 * Reply to an add call; Jackson skips unknown JSON properties here instead of failing the whole
 * parse.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseAddResponse extends BaseResponse {

    private BaseAddResponseData data;

    public BaseAddResponseData getData() {
        return data;
    }
}
