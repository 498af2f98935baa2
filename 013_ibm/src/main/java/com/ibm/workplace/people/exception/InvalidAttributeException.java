package com.ibm.workplace.people.exception;

/**
 * A requested attribute that the directory does not know.
 */
public class InvalidAttributeException extends PeopleException {

    public InvalidAttributeException(Throwable cause) {
        super(cause);
    }
}
