/*
 * Writes a CourseRequestError as XML. serialize opens the element with the base attributes, then
 * addElements writes the base children, then errorType, then userOid, and finally the element is
 * closed. errorType is always passed to serializeChild under its schema type. userOid takes the
 * plain simpleElement path unless it is null or the context asks for xsi:type.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;

import java.io.IOException;

public class CourseRequestError_Ser extends BaseLearningDataObject_Ser
{
    public CourseRequestError_Ser(java.lang.Class javaType,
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
        // The start tag needs the finished attribute set, and children must fall between the start
        // and end calls, so this order is fixed.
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
        // Base children are written before errorType and userOid, which fixes the element order
        // readers see.
        super.addElements(value,context);

        CourseRequestError bean = (CourseRequestError)value;

        javax.xml.namespace.QName qName = ERROR_TYPE_ELEMENT_QNAME;
        java.lang.Object tempErrorType = bean.getErrorType();
        // This is always routed through serializeChild, even for null, typed as RequestErrorType
        // rather than a plain string.
        serializeChild(qName, null, tempErrorType, REQUEST_ERROR_TYPE_TYPE_QNAME, true, null, context);

        qName = USER_OID_ELEMENT_QNAME;
        java.lang.Object tempUserOid = bean.getUserOid();
        // For example, a userOid of "u1" with no xsi:type request is written by simpleElement as a
        // userOid element containing u1; a null userOid goes to serializeChild typed as
        // xsd:string.
        if (tempUserOid == null ||
                context.shouldSendXSIType()) {
            serializeChild(qName, null, tempUserOid, STRING_TYPE_QNAME, true, null, context);
        }
        else {
            context.simpleElement(qName, null, tempUserOid.toString());
        }
    }

    private static final javax.xml.namespace.QName STRING_TYPE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string");

    private static final javax.xml.namespace.QName ERROR_TYPE_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "errorType");

    /**
     * This is a schema type name passed as the xml type, not an element name.
     */
    private static final javax.xml.namespace.QName REQUEST_ERROR_TYPE_TYPE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/approval/internal/data/2006/03"
            , "RequestErrorType");

    private static final javax.xml.namespace.QName USER_OID_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "userOid");
}
