/*
 * Writes a User bean as one XML element whose children are its fourteen string properties in a
 * fixed order. serialize opens the element with the attributes returned by addAttributes, which
 * passes the incoming set through unchanged. addElements then writes the children and endElement
 * closes the element, so the three calls must stay in that order. Each property goes out as a
 * plain simple element when it is non-null and the context does not ask for xsi:type. Otherwise it
 * goes through serializeChild with the xsd:string type, which is the only route a null value can
 * take.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

/**
 * Bean Serializer class for com.ibm.workplace.learning.lms.data.common.User
 */
public class User_Ser
    extends BeanSerializer
{
    /**
     * Constructor
     */
    public User_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc)
    {
        // Only forwards the Java class, XML type and type description to BeanSerializer.
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize the bean as an element named name, with its attributes
     * and child elements.
     */
    public void serialize(
        javax.xml.namespace.QName name,
        org.xml.sax.Attributes attributes,
        java.lang.Object value,
        SerializationContext context)
        throws java.io.IOException
    {
        // addAttributes runs before the start tag is written, because attributes belong to the
        // opening tag and cannot be added once it is out.
        context.startElement(name, addAttributes(attributes, value, context));
        // Children must be written between startElement and endElement; writing them after
        // endElement would place them outside this element.
        addElements(value, context);
        context.endElement();
    }

    /**
     * User carries no XML attributes, so the caller's attributes come back exactly as they were
     * passed in.
     */
    protected org.xml.sax.Attributes addAttributes(
        org.xml.sax.Attributes attributes,
        java.lang.Object value,
        SerializationContext context)
        throws java.io.IOException
    {
        return attributes;
    }

    /**
     * Writes departmentNumber, organisation, commonName, description, displayName,
     * distinguishedName, emailAddress, firstName, lastName, ldapId, name, oid, title, userId in
     * that order; moving a block changes the element order in the output.
     */
    protected void addElements(
        java.lang.Object value,
        SerializationContext context)
        throws java.io.IOException
    {

        // The cast throws ClassCastException if anything other than a User is passed in.
        User bean = (User) value;

        // qName and strValue are reused by every block below, and each block reassigns both before
        // using them.
        javax.xml.namespace.QName qName = DEPARTMENT_NUMBER;
        java.lang.String strValue = bean.getDepartmentNumber();
        // For departmentNumber 42 with xsi:type not requested, this branch writes a
        // departmentNumber element with text 42 and no attributes; toString on a String returns
        // the same string.
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            // Reached when the value is null or the context wants xsi:type; the child is described
            // as xsd:string so that type can go out with it.
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        // organisation makes the same two-way choice; only the name constant and the getter change
        // from block to block.
        qName = ORGANISATION;
        strValue = bean.getOrganisation();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        // From here to the end, the blocks run in alphabetical order of local name, after
        // departmentNumber and organisation.
        qName = COMMON_NAME;
        strValue = bean.getCommonName();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        qName = DESCRIPTION;
        strValue = bean.getDescription();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        qName = DISPLAY_NAME;
        strValue = bean.getDisplayName();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        qName = DISTINGUISHED_NAME;
        strValue = bean.getDistinguishedName();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        qName = EMAIL_ADDRESS;
        strValue = bean.getEmailAddress();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        // firstName is written before lastName; a consumer that relies on element order sees them
        // in this sequence.
        qName = FIRST_NAME;
        strValue = bean.getFirstName();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        qName = LAST_NAME;
        strValue = bean.getLastName();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        qName = LDAP_ID;
        strValue = bean.getLdapId();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        // name is a separate property from commonName and displayName, each read through its own
        // getter and written under its own element.
        qName = NAME;
        strValue = bean.getName();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        qName = OID;
        strValue = bean.getOid();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        qName = TITLE;
        strValue = bean.getTitle();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
        // userId is the last child written, so a block added below it would appear after userId in
        // the output.
        qName = USER_ID;
        strValue = bean.getUserId();
        if (strValue != null && !context.shouldSendXSIType()) {
            //  String
            context.simpleElement(qName, null, strValue.toString());
        } else {
            serializeChild(qName,
                           null,
                           strValue, XSD_STRING,
                           true, null, context);
        }
    }

    /**
     * These local names match the deserializer's constants one for one, so each element written
     * here carries the same name the deserializer matches.
     */
    private static final javax.xml.namespace.QName NAME = QNameTable.createQName("", "name");
    private static final javax.xml.namespace.QName COMMON_NAME = QNameTable.createQName("", "commonName");
    private static final javax.xml.namespace.QName EMAIL_ADDRESS = QNameTable.createQName("", "emailAddress");
    private static final javax.xml.namespace.QName OID = QNameTable.createQName("", "oid");
    private static final javax.xml.namespace.QName DEPARTMENT_NUMBER = QNameTable.createQName("", "departmentNumber");
    private static final javax.xml.namespace.QName USER_ID = QNameTable.createQName("", "userId");
    private static final javax.xml.namespace.QName LDAP_ID = QNameTable.createQName("", "ldapId");
    /**
     * XSD_STRING is the only constant with a namespace, the XML Schema one; it names the type
     * passed to serializeChild, not an element.
     */
    private static final javax.xml.namespace.QName XSD_STRING = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName TITLE = QNameTable.createQName("", "title");
    private static final javax.xml.namespace.QName DISPLAY_NAME = QNameTable.createQName("", "displayName");
    private static final javax.xml.namespace.QName DESCRIPTION = QNameTable.createQName("", "description");
    private static final javax.xml.namespace.QName FIRST_NAME = QNameTable.createQName("", "firstName");
    private static final javax.xml.namespace.QName LAST_NAME = QNameTable.createQName("", "lastName");
    private static final javax.xml.namespace.QName ORGANISATION = QNameTable.createQName("", "organisation");
    private static final javax.xml.namespace.QName DISTINGUISHED_NAME = QNameTable.createQName("", "distinguishedName");
}
