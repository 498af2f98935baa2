/*
 * Builds a CurriculumDetail bean from parsed XML for the web services engine's bean deserializer.
 * createValue supplies the empty bean, which is kept in the inherited value field. Each try method
 * then receives one child element: plain text goes to tryElementSetFromString, repeated elements
 * arrive as a List in tryElementSetFromList, and ready objects arrive in tryElementSetFromObject.
 * Each method sets the curriculum properties it recognizes and passes any other name to
 * CatalogEntry_Deser, which handles the inherited catalog fields. A true result means the element
 * was consumed.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

public class CurriculumDetail_Deser extends
	com.ibm.workplace.learning.lms.data.common.CatalogEntry_Deser
{

    /**
     * Passes the bean class, its XML type and its type description unchanged to the superclass;
     * this class keeps no extra state.
     */
    public CurriculumDetail_Deser(java.lang.Class clazz, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
    {
        super(clazz, xmlType, typeDesc);
    }

    /**
     * Must run before any try method. Each of them casts this.value to CurriculumDetail and calls
     * a setter on it, so without a bean that call would end in a NullPointerException.
     */
    public void createValue()
    {
        value = new com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail();
    }

    /**
     * Matches the element name against the constants below by reference (==), not equals, so only
     * those QName instances are recognized. String properties store the text as it is; the flag
     * and status properties convert it first with SimpleDeserializer.parseboolean or parseint.
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName, java.lang.String value)
    {
        if(qName == LANGUAGE)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setLanguage(value);
            return true;
        }
        if(qName == COLLABORATION)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setCollaboration(value);
            return true;
        }
        if(qName == DISCUSSION_NAME)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setDiscussionName(value);
            return true;
        }
        // discussionNcs is a boolean property, so text such as "true" is parsed to true before
        // setDiscussionNcs is called.
        if(qName == DISCUSSION_NCS)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setDiscussionNcs(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(value));
            return true;
        }
        if(qName == DISCUSSION_URL)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setDiscussionUrl(value);
            return true;
        }
        // enrollmentStatus is the only int property here; text such as "2" becomes the int 2.
        if(qName == ENROLLMENT_STATUS)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setEnrollmentStatus(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(value));
            return true;
        }
        if(qName == SELF_ENROLLMENT_ALLOWED)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setSelfEnrollmentAllowed(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(value));
            return true;
        }
        if(qName == SELF_UNENROLLMENT_ALLOWED)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setSelfUnenrollmentAllowed(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(value));
            return true;
        }
        if(qName == ENROLLMENT_OID)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setEnrollmentOid(value);
            return true;
        }
        if(qName == APPROVER_APPROVAL_REQUIRED)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setApproverApprovalRequired(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(value));
            return true;
        }
        if(qName == MANAGER_APPROVAL_REQUIRED)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setManagerApprovalRequired(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(value));
            return true;
        }
        if(qName == CAN_RE_ENROLL)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setCanReEnroll(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(value));
            return true;
        }
        // Names not matched above, such as the inherited catalog entry fields, are left to
        // CatalogEntry_Deser, and its answer is returned unchanged.
        return super.tryElementSetFromString(qName, value);
    }

    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName, java.lang.String value)
    {
        // Adds no attribute handling of its own; every attribute is handed to the superclass.
        return super.tryAttributeSetFromString(qName, value);
    }

    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName, java.lang.Object value)
    {
        // A null object is reported as handled without calling any setter, so the property keeps
        // the value the new bean started with.
        if(value == null)
        {
            return true;
        }
        // Non-null objects are not handled here; the superclass decides.
        return super.tryElementSetFromObject(qName, value);
    }

    /**
     * Turns a list of repeated child elements into a typed array for the three array properties.
     * The array is sized from the list, so an empty list gives a zero-length array rather than
     * null. For example, three keyword strings give a String[3] that is passed to setKeywords.
     */
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName, java.util.List value)
    {
        if(qName == GROUP_REQUIREMENTS)
        {
            com.ibm.workplace.learning.lms.data.coursecatalog.CourseGroupRequirement array[] = new com.ibm.workplace.learning.lms.data.coursecatalog.CourseGroupRequirement[value.size()];
            // The array already has room for every element, so List.toArray fills it in place; an
            // element of any other type would raise ArrayStoreException.
            value.toArray(array);
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setGroupRequirements(array);
            return true;
        }
        if(qName == REQUIREMENTS)
        {
            com.ibm.workplace.learning.lms.data.common.Course array[] = new com.ibm.workplace.learning.lms.data.common.Course[value.size()];
            value.toArray(array);
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setRequirements(array);
            return true;
        }
        if(qName == KEYWORDS)
        {
            java.lang.String array[] = new java.lang.String[value.size()];
            value.toArray(array);
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) this.value).setKeywords(array);
            return true;
        }
        // Any other list name goes to the superclass.
        return super.tryElementSetFromList(qName, value);
    }

    /**
     * Element names of the curriculum properties, all in the same coursecatalog namespace. Both
     * try methods compare incoming names against these exact instances by reference.
     */
    private static final javax.xml.namespace.QName COLLABORATION = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "collaboration");
    private static final javax.xml.namespace.QName ENROLLMENT_STATUS = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentStatus");
    private static final javax.xml.namespace.QName DISCUSSION_URL = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionUrl");
    private static final javax.xml.namespace.QName SELF_ENROLLMENT_ALLOWED = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfEnrollmentAllowed");
    private static final javax.xml.namespace.QName KEYWORDS = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "keywords");
    private static final javax.xml.namespace.QName DISCUSSION_NAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionName");
    private static final javax.xml.namespace.QName CAN_RE_ENROLL = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "canReEnroll");
    private static final javax.xml.namespace.QName APPROVER_APPROVAL_REQUIRED = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "approverApprovalRequired");
    private static final javax.xml.namespace.QName ENROLLMENT_OID = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentOid");
    private static final javax.xml.namespace.QName GROUP_REQUIREMENTS = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "groupRequirements");
    private static final javax.xml.namespace.QName DISCUSSION_NCS = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionNcs");
    private static final javax.xml.namespace.QName LANGUAGE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "language");
    private static final javax.xml.namespace.QName MANAGER_APPROVAL_REQUIRED = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "managerApprovalRequired");
    private static final javax.xml.namespace.QName REQUIREMENTS = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "requirements");
    private static final javax.xml.namespace.QName SELF_UNENROLLMENT_ALLOWED = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfUnenrollmentAllowed");
}
