/* Stand-in for the application server's EJB query runtime: the operation is not supported. Called members only. */
package com.ibm.ObjectQuery.crud.util;

public class UnsupportedOperation extends RuntimeException {
    public UnsupportedOperation() {
        super("Unsupported operation");
    }
}
