/*
 * Takes all its fields from BaseApproveResponseData and declares none of its own.
 */
package com.dalveno.generic.response;

public class LorlaToApproveResponseData extends BaseApproveResponseData {
}
