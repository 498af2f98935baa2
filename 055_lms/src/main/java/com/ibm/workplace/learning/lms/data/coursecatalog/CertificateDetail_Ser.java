/*
 * Writes a CertificateDetail bean as an XML element. serialize opens the element with the
 * attributes from addAttributes, then addElements writes the inherited catalog entry children
 * followed by the certificate's own members, and then the element is closed. Each member goes out
 * under a fixed QName constant declared at the bottom, always in the same order. Non-null strings
 * are written as plain text unless the context asks for xsi:type. Booleans and ints are boxed and
 * always written. Arrays are written as one repeated element per entry.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry_Ser;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class CertificateDetail_Ser extends CatalogEntry_Ser {
    /**
     * Constructor
     */
    public CertificateDetail_Ser(
           Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize an element defined by this complex type.
     */
    public void serialize(QName qname, Attributes attributes, Object value, SerializationContext context) throws IOException {
        // The attributes must be gathered before startElement because the opening tag carries
        // them. The child elements are then written between startElement and endElement, so moving
        // any of the three calls breaks the nesting of the output.
        context.startElement(qname, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
        // Adds no attributes of its own and returns whatever the parent produced, so the
        // certificate element carries exactly the catalog entry attributes.
        attributes = super.addAttributes(attributes, value, context);

        return attributes;
    }

    protected void addElements(Object value, SerializationContext context) throws IOException {
        // The parent's elements are written first, so the inherited catalog entry members precede
        // the certificate members in the output. The cast below throws ClassCastException if value
        // is not a CertificateDetail.
        super.addElements(value, context);
        CertificateDetail bean = (CertificateDetail)value;
        QName member = COLLABORATION_QNAME;
        Object memberValue = bean.getCollaboration();
        // Fast path: a non-null string is written directly as element text when the context does
        // not want xsi:type on each element. A null value, or a context that wants xsi:type, goes
        // through serializeChild with the xsd:string type, so the engine decides how to write it.
        // The same pattern repeats for every string member below.
        if (memberValue != null && !context.shouldSendXSIType()) {
            String st = memberValue.toString();
            context.simpleElement(member, null, st);
        } else {            
            serializeChild(member, null,
                           memberValue, XSD_STRING_QNAME, true, null, context);
        }

        member = LANGUAGE_QNAME;
        memberValue = bean.getLanguage();
        if (memberValue != null && !context.shouldSendXSIType()) {
            String st = memberValue.toString();
            context.simpleElement(member, null, st);
        } else {            
            serializeChild(member, null,
                           memberValue, XSD_STRING_QNAME, true, null, context);
        }

        member = CERTIFICATE_OID_QNAME;
        memberValue = bean.getCertificateOid();
        if (memberValue != null && !context.shouldSendXSIType()) {
            String st = memberValue.toString();
            context.simpleElement(member, null, st);
        } else {            
            serializeChild(member, null,
                           memberValue, XSD_STRING_QNAME, true, null, context);
        }

        member = RENEWABLE_QNAME;
        // Primitive members cannot be null, so they are boxed and always passed to serializeChild.
        // For example, a false renewable flag is sent as a Boolean false typed xsd:boolean and is
        // never skipped.
        serializeChild(member, null,
                           new Boolean(bean.isRenewable()), 
                           XSD_BOOLEAN_QNAME, true, null, context);

        member = CERTIFICATE_STATUS_QNAME;
        // The int status is boxed and written as xsd:int on every call, even when it is zero.
        serializeChild(member, null,
                           new Integer(bean.getCertificateStatus()), 
                           XSD_INT_QNAME, true, null, context);

        member = GROUP_REQUIREMENTS_QNAME;
        CourseGroupRequirement[] groupRequirements = bean.getGroupRequirements();
        // A null array writes nothing, and so does an empty one. Otherwise each entry becomes its
        // own groupRequirements element with no wrapper, so three entries give three sibling
        // elements in array order.
        if (groupRequirements != null) {
            for (int i = 0; i < Array.getLength(groupRequirements); i++) {
                serializeChild(member, null,
                               Array.get(groupRequirements, i), COURSE_GROUP_REQUIREMENT_QNAME,
                               true, null, context);
            }
        }

        member = REQUIREMENTS_QNAME;
        Course[] requirements = bean.getRequirements();
        // Course entries are typed with COURSE_QNAME, which sits in a different namespace from the
        // certificate's own member names.
        if (requirements != null) {
            for (int i = 0; i < Array.getLength(requirements); i++) {
                serializeChild(member, null,
                               Array.get(requirements, i), COURSE_QNAME,
                               true, null, context);
            }
        }
        member = KEYWORDS_QNAME;
        String[] keywords = bean.getKeywords();
        if (keywords != null) {
            for (int i = 0; i < Array.getLength(keywords); i++) {
                
                // Each keyword is checked on its own. For keywords {"a", null, "b"} with no
                // xsi:type wanted, the first and third go out as simple text elements and the null
                // one goes through serializeChild, still giving three keywords elements in order.
                if (Array.get(keywords, i) != null && !context.shouldSendXSIType()) {
                    String st = Array.get(keywords, i).toString();
                    context.simpleElement(member, null, st);
                } else {            
                    serializeChild(member, null,
                                   Array.get(keywords, i), XSD_STRING_QNAME,
                                   true, null, context);
                }
            }
        }

        member = DISCUSSION_URL_QNAME;
        memberValue = bean.getDiscussionUrl();
        if (memberValue != null && !context.shouldSendXSIType()) {
            String st = memberValue.toString();
            context.simpleElement(member, null, st);
        } else {            
            serializeChild(member, null,
                           memberValue, XSD_STRING_QNAME, true, null, context);
        }

        member = DISCUSSION_NAME_QNAME;
        memberValue = bean.getDiscussionName();
        if (memberValue != null && !context.shouldSendXSIType()) {
            String st = memberValue.toString();
            context.simpleElement(member, null, st);
        } else {            
            serializeChild(member, null,
                           memberValue, XSD_STRING_QNAME, true, null, context);
        }

        member = CERTIFICATE_VALIDITY_PERIOD_QNAME;
        // Validity period and maximum time to complete are ints passed through unchanged; this
        // code applies no unit or range check to them.
        serializeChild(member, null,
                           new Integer(bean.getCertificateValidityPeriod()), 
                           XSD_INT_QNAME, true, null, context);

        member = MAX_TIME_TO_COMPLETE_QNAME;
        serializeChild(member, null,
                           new Integer(bean.getMaxTimeToComplete()), 
                           XSD_INT_QNAME, true, null, context);

        member = SELF_UNENROLLMENT_ALLOWED_QNAME;
        serializeChild(member, null,
                           new Boolean(bean.isSelfUnenrollmentAllowed()), 
                           XSD_BOOLEAN_QNAME, true, null, context);

        member = SELF_ENROLLMENT_ALLOWED_QNAME;
        serializeChild(member, null,
                           new Boolean(bean.isSelfEnrollmentAllowed()), 
                           XSD_BOOLEAN_QNAME, true, null, context);

        member = ENROLLMENT_STATUS_QNAME;
        serializeChild(member, null,
                           new Integer(bean.getEnrollmentStatus()), 
                           XSD_INT_QNAME, true, null, context);

        member = ENROLLMENT_OID_QNAME;
        memberValue = bean.getEnrollmentOid();
        if (memberValue != null && !context.shouldSendXSIType()) {
            String st = memberValue.toString();
            context.simpleElement(member, null, st);
        } else {            
            serializeChild(member, null,
                           memberValue, XSD_STRING_QNAME, true, null, context);
        }

        member = DISCUSSION_NCS_QNAME;
        serializeChild(member, null,
                           new Boolean(bean.isDiscussionNcs()), 
                           XSD_BOOLEAN_QNAME, true, null, context);

        member = APPROVER_APPROVAL_REQUIRED_QNAME;
        serializeChild(member, null,
                           new Boolean(bean.isApproverApprovalRequired()), 
                           XSD_BOOLEAN_QNAME, true, null, context);

        member = MANAGER_APPROVAL_REQUIRED_QNAME;
        serializeChild(member, null,
                           new Boolean(bean.isManagerApprovalRequired()), 
                           XSD_BOOLEAN_QNAME, true, null, context);

        // The re-enroll flag is the last element written, so a member added after it lands at the
        // end of the certificate's element sequence.
        member = CAN_RE_ENROLL_QNAME;
        serializeChild(member, null,
                           new Boolean(bean.isCanReEnroll()), 
                           XSD_BOOLEAN_QNAME, true, null, context);

    }

    // Static QName objects
    private static final QName COURSE_GROUP_REQUIREMENT_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseGroupRequirement");

    /**
     * The QName constants are built once when the class loads and are shared by every serialize
     * call. Member element names and the xsd type names used for simple values sit together here,
     * unsorted.
     */
    private static final QName REQUIREMENTS_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "requirements");

    private static final QName DISCUSSION_NAME_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionName");

    private static final QName DISCUSSION_URL_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionUrl");

    private static final QName SELF_UNENROLLMENT_ALLOWED_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfUnenrollmentAllowed");

    private static final QName CERTIFICATE_STATUS_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "certificateStatus");

    private static final QName LANGUAGE_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "language");

    /**
     * Unlike the member names here, this type name uses a separate namespace, so Course children
     * are typed outside the certificate's own namespace.
     */
    private static final QName COURSE_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course");

    private static final QName ENROLLMENT_OID_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentOid");

    private static final QName ENROLLMENT_STATUS_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentStatus");

    private static final QName SELF_ENROLLMENT_ALLOWED_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfEnrollmentAllowed");

    private static final QName APPROVER_APPROVAL_REQUIRED_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "approverApprovalRequired");

    private static final QName COLLABORATION_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "collaboration");

    private static final QName CERTIFICATE_OID_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "certificateOid");

    /**
     * XSD_INT_QNAME, XSD_STRING_QNAME and XSD_BOOLEAN_QNAME name the built-in XML Schema types
     * that serializeChild is given for boxed ints, strings and booleans.
     */
    private static final QName XSD_INT_QNAME = 
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");

    private static final QName GROUP_REQUIREMENTS_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "groupRequirements");

    private static final QName KEYWORDS_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "keywords");

    private static final QName XSD_STRING_QNAME = 
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

    private static final QName RENEWABLE_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "renewable");

    private static final QName MAX_TIME_TO_COMPLETE_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "maxTimeToComplete");

    private static final QName XSD_BOOLEAN_QNAME = 
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");

    private static final QName MANAGER_APPROVAL_REQUIRED_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "managerApprovalRequired");

    private static final QName DISCUSSION_NCS_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionNcs");

    private static final QName CERTIFICATE_VALIDITY_PERIOD_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "certificateValidityPeriod");

    private static final QName CAN_RE_ENROLL_QNAME = 
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "canReEnroll");

}
