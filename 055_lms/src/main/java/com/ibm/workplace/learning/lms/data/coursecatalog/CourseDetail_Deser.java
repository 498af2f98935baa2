/*
 * Rebuilds a CourseDetail bean from incoming XML. createValue supplies an empty bean, and the try
 * methods route each child element by its QName to a setter. Single text members are handled in
 * tryElementSetFromString. Repeated members arrive as a List and are turned into typed arrays in
 * tryElementSetFromList. Names not matched here fall back to the inherited course deserializer.
 * Every setter call casts the inherited value field, so createValue must have run before any try
 * method is used.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.Course_Deser;
import com.ibm.workplace.learning.lms.data.common.Instructor;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class CourseDetail_Deser extends Course_Deser {

    /**
     * Holds no state of its own; the class, type name and type description go straight to the
     * course deserializer.
     */
    public CourseDetail_Deser(Class cls, QName qname, TypeDesc typeDesc) {
        super(cls, qname, typeDesc);
    }

    public void createValue(){
        // Puts a fresh CourseDetail in the inherited value field in place of a plain course, which
        // is what lets the try methods below cast it to CourseDetail.
        value = new CourseDetail();
    }

    protected boolean tryElementSetFromString(QName qname, String value) {
        // Matching uses == on the QName, so an incoming name matches only if it is the same
        // instance as a constant below. The parameter value shadows the inherited field, which is
        // why the bean is reached as this.value. Boolean members are parsed with
        // SimpleDeserializer.parseboolean and string members are stored unchanged. Returning true
        // marks the element as handled; any other name, including the inherited course members,
        // goes to the parent, whose answer is returned.
        if (qname == HAS_WAIT_LIST_QNAME) {
            ((CourseDetail)this.value).setHasWaitList(SimpleDeserializer.parseboolean(value));
            return true;
        }
        else if (qname == CONTACT_EMAIL_QNAME) {
            ((CourseDetail)this.value).setContactEmail(value);
            return true;
        }
        else if (qname == DISCUSSION_NAME_QNAME) {
            ((CourseDetail)this.value).setDiscussionName(value);
            return true;
        }

        else if (qname == DISCUSSION_URL_QNAME) {
            ((CourseDetail)this.value).setDiscussionUrl(value);
            return true;
        }

        else if (qname == DURATION_QNAME) {
            ((CourseDetail)this.value).setDuration(value);
            return true;
        }

        else if (qname == DISCUSSION_NCS_QNAME) {
            ((CourseDetail)this.value).setDiscussionNcs(SimpleDeserializer.parseboolean(value));
            return true;
        }

        else if (qname == M_CONTACT_QNAME) {
            ((CourseDetail)this.value).setMContact(value);
            return true;
        }

        else if (qname == SELF_ENROLLMENT_ALLOWED_QNAME) {
            ((CourseDetail)this.value).setSelfEnrollmentAllowed(SimpleDeserializer.parseboolean(value));
            return true;
        }

        else if (qname == SELF_UNENROLLMENT_ALLOWED_QNAME) {
            ((CourseDetail)this.value).setSelfUnenrollmentAllowed(SimpleDeserializer.parseboolean(value));
            return true;
        }

        else if (qname == PREVIEW_URL_QNAME) {
            ((CourseDetail)this.value).setPreviewUrl(value);
            return true;
        }

        else if (qname == CONTACT_LDAP_ID_QNAME) {
            ((CourseDetail)this.value).setContactLdapId(value);
            return true;
        }

        else if (qname == CONTACT_DISTINGUISHED_NAME_QNAME) {
            ((CourseDetail)this.value).setContactDistinguishedName(value);
            return true;
        }

        else if (qname == STUDENT_WAIT_LISTED_QNAME) {
            ((CourseDetail)this.value).setStudentWaitListed(SimpleDeserializer.parseboolean(value));
            return true;
        }

        else if (qname == CHAT_SERVER_URL_QNAME) {
            ((CourseDetail)this.value).setChatServerUrl(value);
            return true;
        }

        else if (qname == APPROVER_APPROVAL_REQUIRED_QNAME) {
            ((CourseDetail)this.value).setApproverApprovalRequired(SimpleDeserializer.parseboolean(value));
            return true;
        }

        else if (qname == MANAGER_APPROVAL_REQUIRED_QNAME) {
            ((CourseDetail)this.value).setManagerApprovalRequired(SimpleDeserializer.parseboolean(value));
            return true;
        }

        else 
            return super.tryElementSetFromString(qname, value);
    }

    protected boolean tryAttributeSetFromString(QName qname, String value) {
        // Course detail adds no attributes of its own, so every attribute is left to the parent
        // course deserializer.
        return super.tryAttributeSetFromString(qname, value);
    }

    protected boolean tryElementSetFromObject(QName qname, Object value) {
        // A null object is reported as handled without calling any setter, so the bean keeps
        // whatever value its constructor gave that member. Only non-null objects reach the parent.
        if (value == null) {            
            return true;
        }
        return super.tryElementSetFromObject(qname, value);
    }

    protected boolean tryElementSetFromList(QName qname, List value) {
        if (qname == INSTRUCTORS_QNAME) {
            // Each repeated member arrives as a List and is copied into an array sized to the
            // list. Two instructors give an Instructor[2], and an empty list gives a zero-length
            // array rather than null. If the list holds an object of another type, toArray throws
            // ArrayStoreException.
            Instructor[] tmpValues = new Instructor[value.size()];
            value.toArray(tmpValues);
            ((CourseDetail) this.value).setInstructors(tmpValues);
            return true;
        }
        else if (qname == KEYWORDS_QNAME) {
            // Keywords, offerings and custom fields follow the same copy pattern with String,
            // Offering and CustomField arrays. Unmatched names go to the parent.
            String[] tmpValues = new String[value.size()];
            value.toArray(tmpValues);
            ((CourseDetail) this.value).setKeywords(tmpValues);
            return true;
        }
        else if (qname == OFFERINGS_QNAME) {
            Offering[] tmpValues = new Offering[value.size()];
            value.toArray(tmpValues);
            ((CourseDetail) this.value).setOfferings(tmpValues);
            return true;
        }
        else if (qname == CUSTOM_FIELDS_QNAME) {
            CustomField[] tmpValues = new CustomField[value.size()];
            value.toArray(tmpValues);
            ((CourseDetail) this.value).setCustomFields(tmpValues);
            return true;
        }
        else 
            return super.tryElementSetFromList(qname, value);
    }


    // Static QName objects
    private static final QName DISCUSSION_NAME_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionName");

    /**
     * Every constant here shares one namespace and is created once at class load. The == checks
     * above compare against these exact instances.
     */
    private static final QName DISCUSSION_URL_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionUrl");

    private static final QName SELF_UNENROLLMENT_ALLOWED_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfUnenrollmentAllowed");

    private static final QName HAS_WAIT_LIST_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "hasWaitList");

    private static final QName DURATION_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "duration");

    private static final QName CONTACT_LDAP_ID_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "contactLdapId");

    private static final QName CUSTOM_FIELDS_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "customFields");

    private static final QName CONTACT_EMAIL_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "contactEmail");

    private static final QName SELF_ENROLLMENT_ALLOWED_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfEnrollmentAllowed");

    private static final QName APPROVER_APPROVAL_REQUIRED_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "approverApprovalRequired");

    private static final QName CONTACT_DISTINGUISHED_NAME_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "contactDistinguishedName");

    private static final QName PREVIEW_URL_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "previewUrl");

    private static final QName CHAT_SERVER_URL_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "chatServerUrl");

    private static final QName KEYWORDS_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "keywords");

    private static final QName STUDENT_WAIT_LISTED_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "studentWaitListed");

    private static final QName MANAGER_APPROVAL_REQUIRED_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "managerApprovalRequired");

    private static final QName DISCUSSION_NCS_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionNcs");

    private static final QName OFFERINGS_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "offerings");

    private static final QName INSTRUCTORS_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "instructors");

    private static final QName M_CONTACT_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "MContact");

}
