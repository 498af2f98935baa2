/*
 * Writes a CourseDetail as one XML element. serialize opens the element with the attributes from
 * addAttributes, fills it through addElements and then closes it. Both hooks defer to the
 * Course_Ser base first, so the inherited course attributes and child elements come before the
 * detail-specific ones. The detail fields are then written in one fixed order: strings as plain
 * text elements or through typed child serialization, booleans always, and arrays as one child
 * element per entry. Element and type names come from the static QName fields at the end of the
 * class, which are set when the class loads, before any serialize call can run.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.Instructor;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer for the CourseDetail data object
 * 
 */
public class CourseDetail_Ser extends com.ibm.workplace.learning.lms.data.common.Course_Ser {

    /**
     * Passes the Java class, XML type and type description straight to the base serializer; this
     * class keeps no per-instance state of its own.
     */
    public CourseDetail_Ser(Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }


    /**
     * Method to start the serialization of this data object. Writes the start element with its attributes, the child
     * elements and the end element.
     * 
     * @param name
     * @param attributes
     * @param value
     * @param context
     */
    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        // addAttributes is evaluated before startElement, so every attribute must be known before
        // any child is written. The children follow, and endElement closes this same element, so
        // the start and end calls stay paired.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }


    /**
     * Method to add the defined attributes to the data object. Only the attributes of the super class are added.
     * 
     * @param attributes
     * @param value
     * @param context
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        // CourseDetail adds no attributes of its own, so the result is exactly the attribute set
        // the base class builds.
        return super.addAttributes(attributes, value, context);
    }


    /**
     * Method to add the defined elements to the data object. The elements of the super class are written first,
     * followed by the CourseDetail specific elements.
     * 
     * @param value
     * @param context
     */
    protected void addElements(Object value, SerializationContext context) throws IOException {
        // Runs first so that the inherited Course elements precede every CourseDetail element.
        // Below this call the output order is the call order, so moving a block changes the
        // emitted document.
        super.addElements(value, context);

        // Throws ClassCastException if the value passed in is not a CourseDetail.
        CourseDetail instance = (CourseDetail) value;
        // The primitive boolean is boxed so serializeChild can take it as an Object. Because a
        // primitive is never null, this element is written for every instance.
        serializeChild(HAS_WAIT_LIST, null, new Boolean(instance.getHasWaitList()), XSD_BOOLEAN, true, null, context);

        // member and item are reused by every single-string field below, and each block sets both
        // before testing them.
        QName member = CONTACT_EMAIL;
        String item = instance.getContactEmail();
        // Each string field takes one of two paths. A non-null value goes out as a bare text
        // element when the context is not sending xsi:type. A null value, or any value when
        // xsi:type is wanted, goes through serializeChild with the XSD string type. For example, a
        // null contact email always takes the else branch.
        if ((item != null) && !context.shouldSendXSIType()) {
            context.simpleElement(member, null, item.toString());

        } else {
            serializeChild(member, null, item, XSD_STRING, true, null, context);
        }

        // Uses the same two-path string rule as the contact email.
        member = DISCUSSION_NAME;
        item = instance.getDiscussionName();
        if ((item != null) && !context.shouldSendXSIType()) {
            context.simpleElement(member, null, item.toString());

        } else {
            serializeChild(member, null, item, XSD_STRING, true, null, context);
        }

        member = DISCUSSION_URL;
        item = instance.getDiscussionUrl();
        if ((item != null) && !context.shouldSendXSIType()) {
            context.simpleElement(member, null, item.toString());

        } else {
            serializeChild(member, null, item, XSD_STRING, true, null, context);
        }

        // Duration is handled as a string here, so it follows the same two-path rule.
        member = DURATION;
        item = instance.getDuration();
        if ((item != null) && !context.shouldSendXSIType()) {
            context.simpleElement(member, null, item.toString());

        } else {
            serializeChild(member, null, item, XSD_STRING, true, null, context);
        }

        // A null instructors array writes nothing, and so does an empty one. Otherwise each entry
        // becomes its own instructors element typed as Instructor, so three instructors give three
        // sibling elements with no wrapping element.
        member = INSTRUCTORS;
        Instructor[] instructors = instance.getInstructors();
        if (instructors != null) {
            // The reflective length and element access return the same values as
            // instructors.length and instructors[index].
            for (int index = 0; index < java.lang.reflect.Array.getLength(instructors); index++) {
                serializeChild(member, null, java.lang.reflect.Array.get(instructors, index), INSTRUCTOR_TYPE, true,
                        null, context);
            }
        }

        // Boxed and always written, and placed between the instructors and the keywords.
        serializeChild(DISCUSSION_NCS, null, new Boolean(instance.isDiscussionNcs()), XSD_BOOLEAN, true, null, context);

        member = KEYWORDS;
        String[] keywords = instance.getKeywords();
        // A null keywords array writes nothing.
        if (keywords != null) {
            for (int index = 0; index < java.lang.reflect.Array.getLength(keywords); index++) {
                // Each keyword is tested on its own. For an array whose first entry is set and
                // second is null, with xsi:type off, the first goes out as a bare text element and
                // the second goes through serializeChild as an XSD string.
                if ((java.lang.reflect.Array.get(keywords, index) != null) && !context.shouldSendXSIType()) {
                    context.simpleElement(member, null, java.lang.reflect.Array.get(keywords, index).toString());

                } else {
                    serializeChild(member, null, java.lang.reflect.Array.get(keywords, index), XSD_STRING, true, null,
                            context);
                }
            }
        }

        // The contact value is read through getMContact and written under the MContact element
        // name, using the same two-path string rule.
        member = M_CONTACT;
        item = instance.getMContact();
        if ((item != null) && !context.shouldSendXSIType()) {
            context.simpleElement(member, null, item.toString());

        } else {
            serializeChild(member, null, item, XSD_STRING, true, null, context);
        }

        // Offerings follow the instructors pattern, one offerings element per entry. Their type
        // name comes from the coursecatalog namespace.
        member = OFFERINGS;
        Offering[] offerings = instance.getOfferings();
        if (offerings != null) {
            for (int index = 0; index < java.lang.reflect.Array.getLength(offerings); index++) {
                serializeChild(member, null, java.lang.reflect.Array.get(offerings, index), OFFERING_TYPE, true, null,
                        context);
            }
        }

        // The self-enrollment and self-unenrollment flags are always written, in this order.
        serializeChild(SELF_ENROLLMENT_ALLOWED, null, new Boolean(instance.isSelfEnrollmentAllowed()), XSD_BOOLEAN,
                true, null, context);
        serializeChild(SELF_UNENROLLMENT_ALLOWED, null, new Boolean(instance.isSelfUnenrollmentAllowed()), XSD_BOOLEAN,
                true, null, context);

        // Uses the same string rule as the other single-string fields.
        member = PREVIEW_URL;
        item = instance.getPreviewUrl();
        if ((item != null) && !context.shouldSendXSIType()) {
            context.simpleElement(member, null, item.toString());

        } else {
            serializeChild(member, null, item, XSD_STRING, true, null, context);
        }

        // A null array writes nothing. Otherwise each custom field becomes one customFields
        // element typed as CustomField.
        member = CUSTOM_FIELDS;
        CustomField[] customFields = instance.getCustomFields();
        if (customFields != null) {
            for (int index = 0; index < java.lang.reflect.Array.getLength(customFields); index++) {
                serializeChild(member, null, java.lang.reflect.Array.get(customFields, index), CUSTOM_FIELD_TYPE, true,
                        null, context);
            }
        }

        // The LDAP id and distinguished name are written back to back, each under the two-path
        // string rule.
        member = CONTACT_LDAP_ID;
        item = instance.getContactLdapId();
        if ((item != null) && !context.shouldSendXSIType()) {
            context.simpleElement(member, null, item.toString());

        } else {
            serializeChild(member, null, item, XSD_STRING, true, null, context);
        }

        member = CONTACT_DISTINGUISHED_NAME;
        item = instance.getContactDistinguishedName();
        if ((item != null) && !context.shouldSendXSIType()) {
            context.simpleElement(member, null, item.toString());

        } else {
            serializeChild(member, null, item, XSD_STRING, true, null, context);
        }

        // Boxed and always written, after the contact fields and before the chat server URL.
        serializeChild(STUDENT_WAIT_LISTED, null, new Boolean(instance.isStudentWaitListed()), XSD_BOOLEAN, true, null,
                context);

        // Uses the same string rule as the other single-string fields.
        member = CHAT_SERVER_URL;
        item = instance.getChatServerUrl();
        if ((item != null) && !context.shouldSendXSIType()) {
            context.simpleElement(member, null, item.toString());

        } else {
            serializeChild(member, null, item, XSD_STRING, true, null, context);
        }

        // The two approval flags close the element list, so anything added after them appears last
        // inside this element.
        serializeChild(APPROVER_APPROVAL_REQUIRED, null, new Boolean(instance.isApproverApprovalRequired()),
                XSD_BOOLEAN, true, null, context);
        serializeChild(MANAGER_APPROVAL_REQUIRED, null, new Boolean(instance.isManagerApprovalRequired()),
                XSD_BOOLEAN, true, null, context);
    }

    // Static data for the QName cache
    private static final javax.xml.namespace.QName INSTRUCTOR_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03",
                    "Instructor");
    /**
     * The Offering and CustomField type names use the coursecatalog namespace, while
     * INSTRUCTOR_TYPE uses the common namespace; each is the type name handed to serializeChild
     * for the array entries.
     */
    private static final javax.xml.namespace.QName OFFERING_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "Offering");
    private static final javax.xml.namespace.QName CUSTOM_FIELD_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "CustomField");
    /**
     * XML Schema built-in type names. XSD_BOOLEAN is used for the boxed flags, and XSD_STRING for
     * string values that go through serializeChild.
     */
    private static final javax.xml.namespace.QName XSD_BOOLEAN = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.w3.org/2001/XMLSchema",
                    "boolean");
    private static final javax.xml.namespace.QName XSD_STRING = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.w3.org/2001/XMLSchema",
                    "string");
    /**
     * Element names written by addElements, all in the coursecatalog namespace. Changing a local
     * part here renames that element in every document this serializer produces.
     */
    private static final javax.xml.namespace.QName HAS_WAIT_LIST = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "hasWaitList");
    private static final javax.xml.namespace.QName CONTACT_EMAIL = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "contactEmail");
    private static final javax.xml.namespace.QName DISCUSSION_NAME = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "discussionName");
    private static final javax.xml.namespace.QName DISCUSSION_URL = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "discussionUrl");
    private static final javax.xml.namespace.QName DURATION = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "duration");
    private static final javax.xml.namespace.QName INSTRUCTORS = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "instructors");
    private static final javax.xml.namespace.QName DISCUSSION_NCS = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "discussionNcs");
    private static final javax.xml.namespace.QName KEYWORDS = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "keywords");
    /**
     * The local part keeps the capital M exactly as written.
     */
    private static final javax.xml.namespace.QName M_CONTACT = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "MContact");
    /**
     * Used as the element name for every single entry of the offerings array, not for a wrapping
     * list.
     */
    private static final javax.xml.namespace.QName OFFERINGS = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "offerings");
    private static final javax.xml.namespace.QName SELF_ENROLLMENT_ALLOWED = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "selfEnrollmentAllowed");
    private static final javax.xml.namespace.QName SELF_UNENROLLMENT_ALLOWED = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "selfUnenrollmentAllowed");
    private static final javax.xml.namespace.QName PREVIEW_URL = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "previewUrl");
    private static final javax.xml.namespace.QName CUSTOM_FIELDS = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "customFields");
    private static final javax.xml.namespace.QName CONTACT_LDAP_ID = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "contactLdapId");
    private static final javax.xml.namespace.QName CONTACT_DISTINGUISHED_NAME = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "contactDistinguishedName");
    private static final javax.xml.namespace.QName STUDENT_WAIT_LISTED = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "studentWaitListed");
    private static final javax.xml.namespace.QName CHAT_SERVER_URL = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "chatServerUrl");
    private static final javax.xml.namespace.QName APPROVER_APPROVAL_REQUIRED = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "approverApprovalRequired");
    /**
     * The last element name written by addElements.
     */
    private static final javax.xml.namespace.QName MANAGER_APPROVAL_REQUIRED = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "managerApprovalRequired");
}
