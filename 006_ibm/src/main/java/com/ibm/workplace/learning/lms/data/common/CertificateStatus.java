package com.ibm.workplace.learning.lms.data.common;

import java.io.Serializable;

/**
 * Certificate status is
 * ACTIVE, EXPIRED, RENEWAL, or UNKNOWN.
 */
public class CertificateStatus implements Serializable{

    /**
     * Unknown
     */
    public static final int STATUS_UNKNOWN = 0;

    /**
     * For a certificate that is currently active
     */
    public static final int STATUS_ACTIVE = 1;

    /**
     * For a certificate that has expired
     */
    public static final int STATUS_EXPIRED = 2;

    /**
     * For a certificate that is eligible for renewal
     */
    public static final int STATUS_RENEWAL = 3;
    


    /**
     * Construct a CertificateStatus
     */
    protected CertificateStatus(){
        
    }
    

} // end CertificateStatus
