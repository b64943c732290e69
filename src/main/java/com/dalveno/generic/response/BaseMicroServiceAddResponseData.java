/*
 * Carries the same id and value fields as the ordinary add-reply data.
 */
package com.dalveno.generic.response;

public class BaseMicroServiceAddResponseData extends BaseAddResponseData {
}
