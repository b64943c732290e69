/*
 * Carries one customer's identity, contact details, markets and money figures; only id, name, code
 * and address have setters, so the other fields are filled only by deserialization. It is
 * Serializable so it can travel in an Intent or Bundle; its MarketDTO entries and their
 * MarketLevelDTO inherit Serializable from BaseEntityDTO.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A customer (a chemist the user sells to), as its details reply carries it and the screens hand it on. */
public class CustomerDTO implements Serializable {

    private Long id;
    private String customerName;
    private String customerCode;
    private String address;
    private String image;
    private String mobile;
    /**
     * May be null or empty; the getter returns the held list itself, not a copy.
     */
    private List<MarketDTO> marketList;
    /**
     * All five amounts are boxed and have no default here, so each one is null until set and must
     * be checked before it is unboxed for arithmetic.
     */
    private Double creditLimit;
    private Double balance;
    private Double due;
    private Double currentMonthInvoicedAmount;
    private Double currentMonthPaymentAmount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public String getMobile() {
        return mobile;
    }

    public List<MarketDTO> getMarketList() {
        return marketList;
    }

    public Double getCreditLimit() {
        return creditLimit;
    }

    public Double getBalance() {
        return balance;
    }

    public Double getDue() {
        return due;
    }

    public Double getCurrentMonthInvoicedAmount() {
        return currentMonthInvoicedAmount;
    }

    public Double getCurrentMonthPaymentAmount() {
        return currentMonthPaymentAmount;
    }
}
