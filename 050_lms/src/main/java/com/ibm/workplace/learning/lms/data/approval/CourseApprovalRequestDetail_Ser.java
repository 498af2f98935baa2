/*
 * Writes a CourseApprovalRequestDetail as XML. serialize opens the element with the base
 * attributes, and addElements writes the base children followed by this class's fields in a fixed
 * order: course code, oid, title, type, approval request oid, approval request type, each approver
 * display name, and finally the approver-list flag. Plain string fields take a short path unless
 * they are null or the context wants xsi:type. The typed and boolean fields always go through
 * serializeChild.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;

import java.io.IOException;

public class CourseApprovalRequestDetail_Ser extends BaseLearningDataObject_Ser
{
    public CourseApprovalRequestDetail_Ser(java.lang.Class javaType,
                                           javax.xml.namespace.QName xmlType,
                                           com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
    {
        super(javaType,xmlType,typeDesc);
    }

    public void serialize(javax.xml.namespace.QName name,
                        org.xml.sax.Attributes attributes,
                        Object value,
                        com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException
    {
        // Attributes are gathered before the start tag is written, and children go between the
        // start and end calls; reordering these would produce malformed output.
        context.startElement(name,addAttributes(attributes,value,context));
        addElements(value,context);
        context.endElement();
    }

    protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes,
                                                    java.lang.Object value,
                                                    com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws IOException
    {
        // No attributes of its own are added, so the base set is returned unchanged.
        attributes = super.addAttributes(attributes, value, context);

        return attributes;
    }

    protected void addElements( java.lang.Object value,
                                com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws IOException
    {
        // Base-class children come first, so this class's fields always follow them in the output.
        super.addElements(value,context);

        CourseApprovalRequestDetail bean = (CourseApprovalRequestDetail)value;

        javax.xml.namespace.QName qName = COURSE_CODE_ELEMENT_QNAME;
        java.lang.Object tempCourseCode = bean.getCourseCode();
        // The same rule covers every string field: null, or a context that asks for xsi:type, goes
        // through serializeChild typed as xsd:string, while a non-null value otherwise becomes a
        // bare element holding toString().
        if (tempCourseCode == null ||
                context.shouldSendXSIType()) {
            serializeChild(qName, null, tempCourseCode, STRING_TYPE_QNAME, true, null, context);
        }
        else {
            context.simpleElement(qName, null, tempCourseCode.toString());
        }

        qName = COURSE_OID_ELEMENT_QNAME;
        java.lang.Object tempCourseOid = bean.getCourseOid();
        if (tempCourseOid == null ||
                context.shouldSendXSIType()) {
            serializeChild(qName, null, tempCourseOid, STRING_TYPE_QNAME, true, null, context);
        }
        else {
            context.simpleElement(qName, null, tempCourseOid.toString());
        }

        qName = COURSE_TITLE_ELEMENT_QNAME;
        java.lang.Object tempCourseTitle = bean.getCourseTitle();
        if (tempCourseTitle == null ||
                context.shouldSendXSIType()) {
            serializeChild(qName, null, tempCourseTitle, STRING_TYPE_QNAME, true, null, context);
        }
        else {
            context.simpleElement(qName, null, tempCourseTitle.toString());
        }

        qName = COURSE_TYPE_ELEMENT_QNAME;
        java.lang.Object tempCourseType = bean.getCourseType();
        if (tempCourseType == null ||
                context.shouldSendXSIType()) {
            serializeChild(qName, null, tempCourseType, STRING_TYPE_QNAME, true, null, context);
        }
        else {
            context.simpleElement(qName, null, tempCourseType.toString());
        }

        qName = APPROVAL_REQUEST_OID_ELEMENT_QNAME;
        java.lang.Object tempApprovalRequestOid = bean.getApprovalRequestOid();
        if (tempApprovalRequestOid == null ||
                context.shouldSendXSIType()) {
            serializeChild(qName, null, tempApprovalRequestOid, STRING_TYPE_QNAME, true, null, context);
        }
        else {
            context.simpleElement(qName, null, tempApprovalRequestOid.toString());
        }

        qName = APPROVAL_REQUEST_TYPE_ELEMENT_QNAME;
        java.lang.Object tempApprovalRequestType = bean.getApprovalRequestType();
        // There is no simpleElement shortcut here, so the value, null included, is always handed
        // to serializeChild under the ApprovalRequestType schema type.
        serializeChild(qName, null, tempApprovalRequestType, APPROVAL_REQUEST_TYPE_TYPE_QNAME, true, null, context);

        qName = APPROVER_DISPLAY_NAMES_ELEMENT_QNAME;
        java.lang.Object tempApproverDisplayNames = bean.getApproverDisplayNames();
        // A null array writes nothing, and so does an empty one. For example, names {"A","B"}
        // yield two sibling approverDisplayNames elements containing A and B, with no wrapping
        // element around them.
        if (tempApproverDisplayNames != null) {
            // Reflective Array access reads the value as a generic array, so the loop needs no
            // cast to String[].
            int size = java.lang.reflect.Array.getLength(tempApproverDisplayNames);
            for (int i=0; i<size; i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(tempApproverDisplayNames,i);
                // Null entries still go through serializeChild, so each array slot is handed to
                // the engine in its position.
                if (obj == null ||
                        context.shouldSendXSIType()) {
                    serializeChild(qName, null, obj, STRING_TYPE_QNAME , true, null, context);
                }
                else {
                    context.simpleElement(qName, null, obj.toString());
                }
            }
        }

        qName = CURRENT_USER_IN_APPROVER_LIST_ELEMENT_QNAME;
        // The primitive is boxed so it can be passed as an Object; because a boolean is never
        // null, this element is written for every bean.
        java.lang.Object tempCurrentUserInApproverList = new java.lang.Boolean(bean.isCurrentUserInApproverList());
        serializeChild(qName, null, tempCurrentUserInApproverList, BOOLEAN_TYPE_QNAME, true, null, context);
    }

    private static final javax.xml.namespace.QName APPROVAL_REQUEST_TYPE_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "approvalRequestType");

    private static final javax.xml.namespace.QName APPROVAL_REQUEST_OID_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "approvalRequestOid");

    private static final javax.xml.namespace.QName COURSE_TYPE_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "courseType");

    private static final javax.xml.namespace.QName APPROVER_DISPLAY_NAMES_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "approverDisplayNames");

    private static final javax.xml.namespace.QName COURSE_OID_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "courseOid");

    private static final javax.xml.namespace.QName BOOLEAN_TYPE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "boolean");

    /**
     * This is a schema type name, used as the xml type in serializeChild, unlike the element-name
     * constants, which name the child tags.
     */
    private static final javax.xml.namespace.QName APPROVAL_REQUEST_TYPE_TYPE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03"
            , "ApprovalRequestType");

    private static final javax.xml.namespace.QName COURSE_CODE_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "courseCode");

    private static final javax.xml.namespace.QName COURSE_TITLE_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "courseTitle");

    private static final javax.xml.namespace.QName STRING_TYPE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string");

    private static final javax.xml.namespace.QName CURRENT_USER_IN_APPROVER_LIST_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "currentUserInApproverList");
}
