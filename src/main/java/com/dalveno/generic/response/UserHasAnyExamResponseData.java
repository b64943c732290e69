/*
 * The flag is a boxed Boolean, so isUserHasAnyExam can return null as well as true or false.
 */
package com.dalveno.generic.response;

public class UserHasAnyExamResponseData {

    private Boolean userHasAnyExam;

    public Boolean isUserHasAnyExam() {
        return userHasAnyExam;
    }
}
