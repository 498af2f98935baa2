/*
 * Writes a CourseRequestResult as XML. serialize opens the element with the base attributes,
 * addElements emits the base children and then this class's fields in fixed order, and the element
 * is closed. The fields are one approvalCourseOid, one approvedUserOids element per approved oid,
 * and one requestErrors element per nested error. Arrays get no wrapper element, and a null array
 * contributes no elements at all.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;

import java.io.IOException;

public class CourseRequestResult_Ser extends BaseLearningDataObject_Ser
{
    public CourseRequestResult_Ser(java.lang.Class javaType,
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
        // Attributes must be complete before the start tag, and children must sit between start
        // and end, so these calls keep this order.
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
        // Base children come first in the output, ahead of approvalCourseOid.
        super.addElements(value,context);

        CourseRequestResult bean = (CourseRequestResult)value;

        javax.xml.namespace.QName qName = APPROVAL_COURSE_OID_ELEMENT_QNAME;
        java.lang.Object tempApprovalCourseOid = bean.getApprovalCourseOid();
        // Null, or a context asking for xsi:type, uses serializeChild typed as xsd:string;
        // otherwise simpleElement writes the bare text from toString().
        if (tempApprovalCourseOid == null ||
                context.shouldSendXSIType()) {
            serializeChild(qName, null, tempApprovalCourseOid, STRING_TYPE_QNAME, true, null, context);
        }
        else {
            context.simpleElement(qName, null, tempApprovalCourseOid.toString());
        }

        qName = APPROVED_USER_OIDS_ELEMENT_QNAME;
        java.lang.Object tempApprovedUserOids = bean.getApprovedUserOids();
        // For example, oids {"a","b","c"} give three sibling approvedUserOids elements in array
        // order; a null or empty array gives none.
        if (tempApprovedUserOids != null) {
            int size = java.lang.reflect.Array.getLength(tempApprovedUserOids);
            for (int i=0; i<size; i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(tempApprovedUserOids,i);
                // Each entry follows the same null/xsi:type rule as a single string field, so a
                // null slot still reaches serializeChild.
                if (obj == null ||
                        context.shouldSendXSIType()) {
                    serializeChild(qName, null, obj, STRING_TYPE_QNAME , true, null, context);
                }
                else {
                    context.simpleElement(qName, null, obj.toString());
                }
            }
        }

        qName = REQUEST_ERRORS_ELEMENT_QNAME;
        java.lang.Object tempRequestErrors = bean.getRequestErrors();
        if (tempRequestErrors != null) {
            int size = java.lang.reflect.Array.getLength(tempRequestErrors);
            for (int i=0; i<size; i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(tempRequestErrors,i);
                // Every entry, null included, goes to serializeChild under the CourseRequestError
                // schema type, so each error is written as a nested typed element named
                // requestErrors.
                serializeChild(qName, null, obj, COURSE_REQUEST_ERROR_TYPE_QNAME , true, null, context);
            }
        }
    }

    private static final javax.xml.namespace.QName STRING_TYPE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string");

    private static final javax.xml.namespace.QName APPROVED_USER_OIDS_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "approvedUserOids");

    /**
     * This is a schema type name used as the xml type for each error entry, not a tag name.
     */
    private static final javax.xml.namespace.QName COURSE_REQUEST_ERROR_TYPE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03"
            , "CourseRequestError");

    private static final javax.xml.namespace.QName REQUEST_ERRORS_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "requestErrors");

    private static final javax.xml.namespace.QName APPROVAL_COURSE_OID_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "approvalCourseOid");
}
