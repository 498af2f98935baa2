/*
 * Fills a User bean from the child elements of an XML user record. createValue puts a new User in
 * the inherited value field, and tryElementSetFromString casts that field to User, so it must only
 * run after createValue. That method matches each element name against fourteen empty-namespace
 * QName constants and stores the text through the matching setter. Attributes, lists and non-null
 * object values are never taken up here; those hooks answer false, while a null object value
 * answers true.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

/**
 * Bean Deserializer class for com.ibm.workplace.learning.lms.data.common.User
 */
public class User_Deser
    extends BeanDeserializer
{
    /**
     * Constructor
     */
    public User_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc)
    {
        // Hands the Java class, XML type and type description unchanged to BeanDeserializer; this
        // class sets up no state of its own.
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Create the object in which to store the deserialized values.
     */
    public void createValue()
    {
        // Each call replaces any earlier bean, so values set before it are lost; every setter call
        // below depends on value holding a User.
        value = new User();
    }

    /**
     * Allow setting of a bean property with a simple string value from the XML.
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qname, String strValue)
    {
        // Names are compared with ==, by reference, so a match needs the very QName instance that
        // QNameTable.createQName returned, not just an equal one. For element departmentNumber
        // with text 42, this first branch stores 42 and returns true.
        if (qname == DEPARTMENT_NUMBER) {
            ((User)value).setDepartmentNumber(strValue);
            // The string is stored exactly as given, with no trimming or conversion, and true
            // marks the element as set.
            return true;
        } else if (qname == ORGANISATION) {
            ((User)value).setOrganisation(strValue);
            return true;
        } else if (qname == COMMON_NAME) {
            ((User)value).setCommonName(strValue);
            return true;
        } else if (qname == DESCRIPTION) {
            ((User)value).setDescription(strValue);
            return true;
        } else if (qname == DISPLAY_NAME) {
            ((User)value).setDisplayName(strValue);
            return true;
        } else if (qname == DISTINGUISHED_NAME) {
            ((User)value).setDistinguishedName(strValue);
            return true;
        } else if (qname == EMAIL_ADDRESS) {
            ((User)value).setEmailAddress(strValue);
            return true;
        } else if (qname == FIRST_NAME) {
            ((User)value).setFirstName(strValue);
            return true;
        } else if (qname == LAST_NAME) {
            ((User)value).setLastName(strValue);
            return true;
        } else if (qname == LDAP_ID) {
            ((User)value).setLdapId(strValue);
            return true;
        } else if (qname == NAME) {
            ((User)value).setName(strValue);
            return true;
        } else if (qname == OID) {
            ((User)value).setOid(strValue);
            return true;
        } else if (qname == TITLE) {
            ((User)value).setTitle(strValue);
            return true;
        } else if (qname == USER_ID) {
            ((User)value).setUserId(strValue);
            return true;
        } else {
            // Any element not matched above reports false and leaves the bean untouched.
            return false;
        }
    }

    /**
     * Allow setting of attribute  with a simple string value from the XML.
     */
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qname, String strValue)
    {
        // User takes no values from XML attributes, so every attribute reports false.
        return false;
    }

    /**
     * Allow setting of a bean property with an object value from the XML.
     */
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qname, java.lang.Object value)
    {
        // A null object is reported as handled without calling a setter, so the property keeps
        // whatever the new User already holds.
        if (value == null) {
            return true;
        }

        // Every non-null object value reports false, since all fourteen properties are read only
        // through the string path above.
        return false;
    }

    /**
     * Allow setting of a bean property with a list-of-objects value from the XML.
     */
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qname, java.util.List list)
    {
        // No User property is read from a list here, so every list reports false.
        return false;
    }

    /**
     * Local names must equal the XML element names exactly, case included, and all use the empty
     * namespace.
     */
    private static final javax.xml.namespace.QName NAME = QNameTable.createQName("", "name");
    private static final javax.xml.namespace.QName COMMON_NAME = QNameTable.createQName("", "commonName");
    private static final javax.xml.namespace.QName EMAIL_ADDRESS = QNameTable.createQName("", "emailAddress");
    private static final javax.xml.namespace.QName OID = QNameTable.createQName("", "oid");
    private static final javax.xml.namespace.QName DEPARTMENT_NUMBER = QNameTable.createQName("", "departmentNumber");
    private static final javax.xml.namespace.QName USER_ID = QNameTable.createQName("", "userId");
    private static final javax.xml.namespace.QName LDAP_ID = QNameTable.createQName("", "ldapId");
    private static final javax.xml.namespace.QName TITLE = QNameTable.createQName("", "title");
    private static final javax.xml.namespace.QName DISPLAY_NAME = QNameTable.createQName("", "displayName");
    private static final javax.xml.namespace.QName DESCRIPTION = QNameTable.createQName("", "description");
    private static final javax.xml.namespace.QName FIRST_NAME = QNameTable.createQName("", "firstName");
    private static final javax.xml.namespace.QName LAST_NAME = QNameTable.createQName("", "lastName");
    private static final javax.xml.namespace.QName ORGANISATION = QNameTable.createQName("", "organisation");
    private static final javax.xml.namespace.QName DISTINGUISHED_NAME = QNameTable.createQName("", "distinguishedName");
}
