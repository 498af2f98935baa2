/*
 * Extends the shared Certificate data with the details of one enrollment: completion date,
 * enrolled-by date, enrollment date and enrollment OID. Each field starts null and has a plain
 * getter and setter with no checks, so callers must handle null for any value not yet filled in.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.Certificate;

import java.util.Date;

public class EnrolledCertificate extends Certificate {
    
    //---------------
    // Data Members
    //---------------
     
    private static final long serialVersionUID = -5706460458061998525L;
    
    /**
     * The setters store the Date reference as given and the getters return that same reference, so
     * a caller that later changes the Date object also changes what this object reports.
     */
    private Date   _completionDate = null;
    private Date   _enrolledBy     = null;
    private Date   _enrollmentDate = null;
    private String _enrollmentOid  = null;
    
    //-----------------------
    // Public Accessor Methods
    //-----------------------
    
    public Date getCompletionDate() {
        return _completionDate;
    }
    
    public Date getEnrolledBy() {
        return _enrolledBy;
    }    
    
    public Date getEnrollmentDate() {
        return _enrollmentDate;
    }
    
    public String getEnrollmentOid() {
        return _enrollmentOid;
    }
    
    //---------------------------------
    // Public Mutator (Set) Methods
    //---------------------------------
    public void setCompletionDate( Date completionDate ) {
        _completionDate = completionDate;
    }
    
    public void setEnrolledBy( Date enrolledBy ) {
        _enrolledBy = enrolledBy;
    }
    
    public void setEnrollmentDate( Date enrollmentDate ) {
        _enrollmentDate = enrollmentDate;
    }
    
    public void setEnrollmentOid( String enrollmentOid ) {
        _enrollmentOid = enrollmentOid;
    }           
}
