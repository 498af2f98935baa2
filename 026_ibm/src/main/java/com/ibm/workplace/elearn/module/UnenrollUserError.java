/*
 * Describes why unenrolling one user failed, as an int error type plus that user's OID.
 */
package com.ibm.workplace.elearn.module;

public class UnenrollUserError {

    /**
     * The only type constant defined here. errorType holds 0 until it is set.
     */
    public final static int ERROR_TYPE_APPROVAL_REQUIRED = 1;
    
    private int errorType;
    private String userOid;

    public int getErrorType() {
        return errorType;
    }
    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }
    public String getUserOid() {
        return userOid;
    }
    public void setUserOid(String userOid) {
        this.userOid = userOid;
    }
}
