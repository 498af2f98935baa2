/*
 * Writes a CurriculumDetail bean as a single XML element for the web services engine. serialize
 * opens the element with the attributes from addAttributes, fills it through addElements and then
 * closes it, so the children always sit between the start and end tags. addElements first lets
 * CatalogEntry_Ser write the inherited catalog fields. It then writes the curriculum fields in a
 * fixed order: the two requirement arrays, language, collaboration, keywords, the discussion
 * fields, and last the enrollment and approval fields. Every child uses one of the QName constants
 * declared at the bottom.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

public class CurriculumDetail_Ser extends com.ibm.workplace.learning.lms.data.common.CatalogEntry_Ser
{

    /**
     * Passes the bean class, its XML type and its type description straight to the superclass.
     */
    public CurriculumDetail_Ser(java.lang.Class clazz, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
    {
        super(clazz, xmlType, typeDesc);
    }

    /**
     * The order of steps is required. addAttributes is evaluated first because its result is the
     * start tag's attribute list; startElement must come before the children and endElement after
     * them.
     */
    public void serialize(javax.xml.namespace.QName name, org.xml.sax.Attributes attributes, java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException
    {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

	/**
	 * Adds no attributes of its own; the superclass result is returned as it is.
	 */
	protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes, java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException
    {
        return super.addAttributes(attributes, value, context);
    }

    /**
     * Calling super.addElements first puts the inherited catalog elements ahead of the curriculum
     * ones, and moving the call would change the element order in the output.
     */
    protected void addElements(java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException
    {
        super.addElements(value, context);
        // The cast assumes the caller passes a CurriculumDetail. elementName is reused for each
        // property in turn and must be set before that property's child is written.
        com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail bean = (com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail) value;
        javax.xml.namespace.QName elementName = GROUP_REQUIREMENTS;
        com.ibm.workplace.learning.lms.data.coursecatalog.CourseGroupRequirement elements[] = bean.getGroupRequirements();
        // A null array writes nothing. Otherwise each entry becomes its own groupRequirements
        // element typed CourseGroupRequirement, so an array of two entries gives two sibling
        // elements with the same name.
        if(elements != null)
        {
            for(int i = 0; i < java.lang.reflect.Array.getLength(elements); i++)
            {
                serializeChild(elementName, null, java.lang.reflect.Array.get(elements, i), COURSE_GROUP_REQUIREMENT, true, null, context);
            }
        }
        elementName = REQUIREMENTS;
        com.ibm.workplace.learning.lms.data.common.Course elements1[] = bean.getRequirements();
        if(elements1 != null)
        {
            for(int i = 0; i < java.lang.reflect.Array.getLength(elements1); i++)
            {
                // Course entries are typed with the Course QName from the common data namespace,
                // not the coursecatalog one.
                serializeChild(elementName, null, java.lang.reflect.Array.get(elements1, i), COURSE_TYPE, true, null, context);
            }
        }
        elementName = LANGUAGE;
        java.lang.String element_language = bean.getLanguage();
        // A non-null string is written as a plain text element when the context is not asked to
        // send xsi:type. A null string, or any string when xsi:type is wanted, goes through
        // serializeChild with the XML Schema string type.
        if(element_language != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elementName, null, element_language.toString());
        } else
        {
            serializeChild(elementName, null, element_language, STRING_TYPE, true, null, context);
        }
        elementName = COLLABORATION;
        java.lang.String element_collaboration = bean.getCollaboration();
        if(element_collaboration != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elementName, null, element_collaboration.toString());
        } else
        {
            serializeChild(elementName, null, element_collaboration, STRING_TYPE, true, null, context);
        }
        elementName = KEYWORDS;
        java.lang.String elements2[] = bean.getKeywords();
        // Keywords follow the same rule for each entry. A non-null keyword becomes a plain
        // keywords element unless xsi:type is wanted, and a null entry goes through
        // serializeChild, so every array slot produces output.
        if(elements2 != null)
        {
            for(int i = 0; i < java.lang.reflect.Array.getLength(elements2); i++)
            {
				if(java.lang.reflect.Array.get(elements2, i) != null && !context.shouldSendXSIType())
                {
                    context.simpleElement(elementName, null, java.lang.reflect.Array.get(elements2, i).toString());
                } else
                {
                    serializeChild(elementName, null, java.lang.reflect.Array.get(elements2, i), STRING_TYPE, true, null, context);
                }
            }
        }
        elementName = DISCUSSION_NAME;
        java.lang.String element_discussionName = bean.getDiscussionName();
        if(element_discussionName != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elementName, null, element_discussionName.toString());
        } else
        {
            serializeChild(elementName, null, element_discussionName, STRING_TYPE, true, null, context);
        }
        // Primitive properties are boxed and always passed to serializeChild with their schema
        // type, so they are written even when false or zero. Only the string and array properties
        // use the plain-text shortcut.
        java.lang.Boolean element_discussionNcs = new java.lang.Boolean(bean.isDiscussionNcs());
        elementName = DISCUSSION_NCS;
        serializeChild(elementName, null, element_discussionNcs, BOOLEAN_TYPE, true, null, context);
        elementName = DISCUSSION_URL;
        java.lang.String element_discussionUrl = bean.getDiscussionUrl();
        if(element_discussionUrl != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elementName, null, element_discussionUrl.toString());
        } else
        {
            serializeChild(elementName, null, element_discussionUrl, STRING_TYPE, true, null, context);
        }
        // enrollmentStatus is sent with the XML Schema int type; a status of 2, for example, is
        // boxed to Integer 2 and written as that child.
        java.lang.Integer element_enrollmentStatus = new java.lang.Integer(bean.getEnrollmentStatus());
        elementName = ENROLLMENT_STATUS;
        serializeChild(elementName, null, element_enrollmentStatus, INT_TYPE, true, null, context);
        java.lang.Boolean element_selfEnrollmentAllowed = new java.lang.Boolean(bean.isSelfEnrollmentAllowed());
        elementName = SELF_ENROLLMENT_ALLOWED;
        serializeChild(elementName, null, element_selfEnrollmentAllowed, BOOLEAN_TYPE, true, null, context);
        java.lang.Boolean element_selfUnenrollmentAllowed = new java.lang.Boolean(bean.isSelfUnenrollmentAllowed());
        elementName = SELF_UNENROLLMENT_ALLOWED;
        serializeChild(elementName, null, element_selfUnenrollmentAllowed, BOOLEAN_TYPE, true, null, context);
        elementName = ENROLLMENT_OID;
        java.lang.String element_enrollmentOid = bean.getEnrollmentOid();
        if(element_enrollmentOid != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elementName, null, element_enrollmentOid.toString());
        } else
        {
            serializeChild(elementName, null, element_enrollmentOid, STRING_TYPE, true, null, context);
        }
        // The approver, manager and re-enrollment flags close the element in this order; each is
        // written unconditionally.
        java.lang.Boolean element_approverApprovalRequired = new java.lang.Boolean(bean.isApproverApprovalRequired());
        elementName = APPROVER_APPROVAL_REQUIRED;
        serializeChild(elementName, null, element_approverApprovalRequired, BOOLEAN_TYPE, true, null, context);
        java.lang.Boolean element_managerApprovalRequired = new java.lang.Boolean(bean.isManagerApprovalRequired());
        elementName = MANAGER_APPROVAL_REQUIRED;
        serializeChild(elementName, null, element_managerApprovalRequired, BOOLEAN_TYPE, true, null, context);
        java.lang.Boolean element_canReEnroll = new java.lang.Boolean(bean.isCanReEnroll());
        elementName = CAN_RE_ENROLL;
        serializeChild(elementName, null, element_canReEnroll, BOOLEAN_TYPE, true, null, context);
    }

    /**
     * XML type of the group requirement entries, in the coursecatalog namespace; COURSE_TYPE below
     * belongs to the common data namespace instead.
     */
    private static final javax.xml.namespace.QName COURSE_GROUP_REQUIREMENT = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseGroupRequirement");
    /**
     * Element names with the same namespace and local names that CurriculumDetail_Deser compares
     * against.
     */
    private static final javax.xml.namespace.QName REQUIREMENTS = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "requirements");
    private static final javax.xml.namespace.QName DISCUSSION_NAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionName");
    private static final javax.xml.namespace.QName DISCUSSION_URL = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionUrl");
    private static final javax.xml.namespace.QName SELF_UNENROLLMENT_ALLOWED = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfUnenrollmentAllowed");
    private static final javax.xml.namespace.QName LANGUAGE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "language");
    private static final javax.xml.namespace.QName COURSE_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course");
    private static final javax.xml.namespace.QName ENROLLMENT_OID = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentOid");
    private static final javax.xml.namespace.QName ENROLLMENT_STATUS = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentStatus");
    private static final javax.xml.namespace.QName SELF_ENROLLMENT_ALLOWED = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfEnrollmentAllowed");
    private static final javax.xml.namespace.QName APPROVER_APPROVAL_REQUIRED = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "approverApprovalRequired");
    private static final javax.xml.namespace.QName COLLABORATION = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "collaboration");
    /**
     * XML Schema types used for the int, string and boolean children.
     */
    private static final javax.xml.namespace.QName INT_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
    private static final javax.xml.namespace.QName GROUP_REQUIREMENTS = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "groupRequirements");
    private static final javax.xml.namespace.QName KEYWORDS = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "keywords");
    private static final javax.xml.namespace.QName STRING_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName BOOLEAN_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
    private static final javax.xml.namespace.QName MANAGER_APPROVAL_REQUIRED = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "managerApprovalRequired");
    private static final javax.xml.namespace.QName DISCUSSION_NCS = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionNcs");
    private static final javax.xml.namespace.QName CAN_RE_ENROLL = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "canReEnroll");
}
