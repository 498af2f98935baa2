/*
 * Extends the shared Course data with one enrollment's details: completion and enrollment dates,
 * enrollment and offering OIDs, a discussion URL and two flags. Every member is a plain field with
 * a direct getter and setter that does no checking or derivation, and nothing here ties the flags,
 * the URL or the OIDs to one another.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.Course;

import java.util.Date;

public class EnrolledCourse extends Course {

    //---------------
    // Data Members
    //---------------
    
    private static final long serialVersionUID = -5764641010962218442L;
    
    /**
     * Both boolean flags start false and the object fields start null, so a newly built instance
     * reports chat off, no discussion URL and no enrollment until the setters are called.
     */
    private boolean _chatEnabled = false;
    private Date   _completionDate = null;
    private boolean _discussionNCS = false;
    private String _discussionURL = null; 
    private Date   _enrollmentDate = null;
    private String _enrollmentOid = null;
    private String _offeringOid = null;
    
    //-----------------------
    // Public Accessor Methods
    //-----------------------
    
    public Date getCompletionDate() {
        return _completionDate;
    }
    
    public String getDiscussionURL() {
        return _discussionURL;
    }
    
    public Date getEnrollmentDate() {
        return _enrollmentDate;
    }
    
    public String getEnrollmentOid() {
        return _enrollmentOid;
    }
    
    public String getOfferingOid() {
        return _offeringOid;
    }
    
    public boolean isChatEnabled()
    {
      return _chatEnabled;
    }
    
    public boolean isDiscussionNCS()
    {
      return _discussionNCS;
    }
    //---------------------------------
    // Public Mutator (Set) Methods
    //---------------------------------
    public void setChatEnabled( boolean chatsEnabled )
    {
      _chatEnabled = chatsEnabled;
    }
    
    public void setCompletionDate( Date completionDate )
    {
        // Stores the Date reference itself, not a copy, so later changes to the passed object show
        // through getCompletionDate.
        _completionDate = completionDate;
    }
    
    public void setDiscussionNCS( boolean discussionNCS )
    {
      _discussionNCS = discussionNCS;
    }
    
    public void setDiscussionURL( String discussionURL )
    {
        _discussionURL = discussionURL;
    }
    
    public void setEnrollmentDate( Date enrollmentDate )
    {
        _enrollmentDate = enrollmentDate;
    }
    
    public void setEnrollmentOid( String enrollmentOid )
    {
        _enrollmentOid = enrollmentOid;
    }
    
    public void setOfferingOid( String offeringOid ) {
        _offeringOid = offeringOid;
    }           
}
