package com.ibm.workplace.people.exception;

/**
 * A search that found more members than the caller allowed.
 */
public class MaxResultsExceededException extends PeopleException {

    public MaxResultsExceededException() {
        super();
    }
}
