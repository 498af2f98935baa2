package com.ibm.workplace.elearn.delivery;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * IOException that carries a nested exception.
 */
public class DeliveryIOException extends IOException {

    /**
     * The serialVersionUID is fixed; changing it stops earlier serialized instances from being
     * read back.
     */
    private static final long serialVersionUID = 1L;

    /** Nested exception. */
    private Throwable mNestedException;

    /**
     * Construct a new DeliveryIOException with a null detail message
     * and a null nested exception.
     */
    public DeliveryIOException() {
        super();
    }

    /**
     * Construct a new DeliveryIOException with the specified
     * detail message and a null nested exception.
     *
     * @param message The detailed message for this exception
     */ 
    public DeliveryIOException(String message) {
        // Routes through the two-argument constructor with no nested exception.
        this(message, null);
    }

    /**
     * Construct a new DeliveryIOException with the specified
     * detail message and nested exception.
     *
     * @param message The detailed message for this exception.
     * @param nestedException The nested exception for this exception.
     */
    public DeliveryIOException(String message, Throwable nestedException) {
        super(message);
        // This is stored in its own field, not as the Throwable cause, so getCause() returns null.
        // Only getNestedException and the printStackTrace overrides expose it.
        mNestedException = nestedException;
    }

    /**
     * Returns the nested exception.
     *
     * @return the nested exception, or null if none was set.
     */ 
    public Throwable getNestedException() {
        return mNestedException;
    }

    /**
     * Prints the stack trace for this exception including the stack
     * trace for the nested exception, if one exists.
     */
    public void printStackTrace() {
        super.printStackTrace();
        if (mNestedException != null) {
            System.err.println("Nested exception is: ");
            mNestedException.printStackTrace();
        }
    }

    /**
     * Prints the stack trace for this exception including the stack
     * trace for the nested exception, if one exists.
     *
     * @param ps a PrintStream to which the stack trace is written.
     */
    public void printStackTrace(PrintStream ps) {
        // Throwable's own trace follows only the cause chain, which is empty here, so the nested
        // trace is appended by hand after it.
        super.printStackTrace(ps); 
        if (mNestedException != null) {
            ps.println("Nested exception is: ");
            mNestedException.printStackTrace(ps);
        }
    }

    /**
     * Prints the stack trace for this exception including the stack
     * trace for the nested exception, if one exists.
     *
     * @param pw a PrintWriter to which the stack trace is written.
     */
    public void printStackTrace(PrintWriter pw) {
        super.printStackTrace(pw); 
        if (mNestedException != null) {
            pw.println("Nested exception is: ");
            mNestedException.printStackTrace(pw);
        }
    }

}
