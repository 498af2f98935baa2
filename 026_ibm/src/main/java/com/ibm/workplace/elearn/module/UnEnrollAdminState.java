/*
 * A mutable holder for the outcome of unenrolling users from one course: the course OID, an
 * untyped error list and the OIDs of users actually unenrolled. The setters store the list
 * references given to them, so later changes by the caller stay visible.
 */
package com.ibm.workplace.elearn.module;

import java.util.List;

public class UnEnrollAdminState  {

    private String courseOid; 
    private List errors;
    private List unenrolledUserOids;

    
    public String getCourseOid() {
        return courseOid;
    }
    public void setCourseOid(String courseOid) {
        this.courseOid = courseOid;
    }
    public List getErrors() {
        return errors;
    }
    public void setErrors(List errors) {
        this.errors = errors;
    }
    public List getUnenrolledUserOids() {
        return unenrolledUserOids;
    }
    public void setUnenrolledUserOids(List unenrolledUserOids) {
        this.unenrolledUserOids = unenrolledUserOids;
    }
}
