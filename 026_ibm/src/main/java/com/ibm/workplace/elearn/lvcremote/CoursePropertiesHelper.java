/*
 * Collects course settings as "name=value" strings in a Vector, in call order, for a remote
 * course-properties request. The expiration, owner and instructor setters first convert their
 * input through LVCUtils, turning a date into its string form or a user OID into a distinguished
 * user name; those three user lookups can throw SystemBusinessException. getProperties hands back
 * the internal Vector itself, so later setter calls still show up in a Vector already returned.
 */
package com.ibm.workplace.elearn.lvcremote;

import com.ibm.workplace.elearn.module.SystemBusinessException;

import java.util.Date;
import java.util.Vector;

public class CoursePropertiesHelper {
    public static final String PROPERTY_COURSE_NAME = "CourseName";
    public static final String PROPERTY_COURSE_NUMBER = "CourseNumber";
    public static final String PROPERTY_COURSE_DESCRIPTION = "CourseDescription";
    public static final String PROPERTY_EXPIRATION_DATE = "ExpirationDate";
    public static final String PROPERTY_CHANGE_OWNER = "ChangeOwner";
    public static final String PROPERTY_ADD_INSTRUCTOR = "AddInstructor";
    public static final String PROPERTY_REMOVE_INSTRUCTOR = "RemoveInstructor";

    /**
     * Entries stay in insertion order, and setting the same name twice keeps both entries instead
     * of replacing the first.
     */
    private Vector mProperties = new Vector();
    
    public CoursePropertiesHelper() {
        
    }
    
    /**
     * Builds one entry, e.g. ("CourseName", "Intro") adds "CourseName=Intro"; a null value is
     * appended by StringBuffer as the text "null".
     */
    public void setProperty(String name, String value) {
        String property = new StringBuffer().append(name).append("=").append(value).toString();
        mProperties.addElement(property);
    }
    
    public Vector getProperties() {
        return mProperties;
    }
    
    public void setCourseName(String name) {
        setProperty("CourseName", name);
    }

    public void setCourseNumber(String number) {
        setProperty("CourseNumber", number);
    }

    public void setCourseDescription(String description) {
        setProperty("CourseDescription", description);
    }

    public void setExpirationDate(Date expirationDate) {
        setProperty("ExpirationDate", LVCUtils.getExpirationDate(expirationDate));
    }
    
    public void changeChangeOwner(String oid) throws SystemBusinessException {
        setProperty("ChangeOwner", LVCUtils.getDistinguishedUserNameByOID(oid));
    }

    public void addInstructor(String oid) throws SystemBusinessException {
        setProperty("AddInstructor", LVCUtils.getDistinguishedUserNameByOID(oid));
    }

    public void removeInstructor(String oid) throws SystemBusinessException {
        setProperty("RemoveInstructor", LVCUtils.getDistinguishedUserNameByOID(oid));
    }
}
