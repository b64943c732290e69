/*
 * Reply envelope whose data wraps a single customer.
 */
package com.dalveno.generic.response;

public class CustomerDetailsResponse extends BaseResponse {

    private CustomerDetailsResponseData data;

    public CustomerDetailsResponseData getData() {
        return data;
    }
}
