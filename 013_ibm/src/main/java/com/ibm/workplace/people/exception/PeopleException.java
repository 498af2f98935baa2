package com.ibm.workplace.people.exception;

import com.ibm.workplace.util.exception.ProductException;

/**
 * A failure of the people store: a bad argument, or an error of the directory below it, which is
 * kept as the cause.
 */
public class PeopleException extends ProductException {

    public PeopleException() {
        super();
    }

    public PeopleException(Throwable cause) {
        super(cause);
    }
}
