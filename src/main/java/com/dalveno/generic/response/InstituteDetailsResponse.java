/*
 * A BaseResponse wrapping one institute, read through getData and then getInstituteDTO.
 */
package com.dalveno.generic.response;

public class InstituteDetailsResponse extends BaseResponse {

    private InstituteDetailsResponseData data;

    public InstituteDetailsResponseData getData() {
        return data;
    }
}
