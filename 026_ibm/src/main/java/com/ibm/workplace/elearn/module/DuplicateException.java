package com.ibm.workplace.elearn.module;

/**
 * Application-level business exception for duplicates. Every constructor passes its arguments
 * unchanged to ApplicationBusinessException.
 */
public class DuplicateException extends ApplicationBusinessException {

    /**
     * Fixed serialization version. Keep it unless the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Constructor for DuplicateException
     * @param s key for error message
     * @param s1 bundleName
     */
    public DuplicateException(String s, String s1) {
        super(s, s1);
    }

    /**
     * Constructor for DuplicateException
     * @param s key for error message
     */
    public DuplicateException(String s) {
        super(s);
    }

    /**
     * Constructor for DuplicateException
     * @param s key for error message
     * @param aobj substitutable object
     * @param s1 bundle name
     */
    public DuplicateException(String s, Object aobj[], String s1) {
        super(s, aobj, s1);
    }

    /**
     * Constructor for DuplicateException
     * @param s key for error message
     * @param aobj substitutable object
     */
    public DuplicateException(String s, Object aobj[]) {
        super(s, aobj);
    }
}
