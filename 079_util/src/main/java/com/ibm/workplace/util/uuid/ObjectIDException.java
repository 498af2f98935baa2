/*
 * Wraps another throwable in a ProductException raised by object-ID operations.
 */
package com.ibm.workplace.util.uuid;

import com.ibm.workplace.util.exception.ProductException;

public class ObjectIDException
extends ProductException {
    public ObjectIDException(Throwable nestedException) {
        super(nestedException);
    }
}
