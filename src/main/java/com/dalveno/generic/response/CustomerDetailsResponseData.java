/*
 * Holds one customer under the key customer, rather than a page of customers.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDTO;

public class CustomerDetailsResponseData {

    private CustomerDTO customer;

    public CustomerDTO getCustomer() {
        return customer;
    }
}
