/*
 * Extends the shared Curriculum data with one enrollment's completion date, enrolled-by date,
 * enrollment date and enrollment OID, each held in its own field with a direct getter and setter.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.Curriculum;

import java.util.Date;

public class EnrolledCurriculum extends Curriculum {
        
    //---------------
    // Data Members
    //---------------
    
    private static final long serialVersionUID = -4622679234709397031L;
    
    /**
     * All four fields start null and no setter rejects null, so a getter returns null until its
     * setter is given a value; Date values are kept by reference, not copied.
     */
    private Date   _completionDate = null;
    private Date   _enrolledBy     = null;
    private Date   _enrollmentDate = null;
    private String _enrollmentOid  = null;
    
    //-----------------------
    // Public Accessor Methods
    //-----------------------
    
    public Date getCompletionDate()
    {
        return _completionDate;
    }
    
    public Date getEnrolledBy()
    {
        return _enrolledBy;
    }
    
    public Date getEnrollmentDate()
    {
        return _enrollmentDate;
    }
    
    public String getEnrollmentOid()
    {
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
