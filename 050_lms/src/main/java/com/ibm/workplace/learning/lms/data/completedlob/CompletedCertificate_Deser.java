package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

/**
 * Bean Deserializer class for com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate
 */
public class CompletedCertificate_Deser
    extends com.ibm.workplace.learning.lms.data.common.Certificate_Deser
{
    /**
     * Constructor
     */
    public CompletedCertificate_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Create the object in which to store the deserialized values.
     */
    public void createValue()
    {
        // Replaces the parent's bean so that the casts to CompletedCertificate below succeed.
        value = new CompletedCertificate();
    }

    /**
     * Allow setting of a bean property with a simple string value from the XML.
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qname, String strValue)
    {
        // This class's three names are checked first. Any other name goes to Certificate_Deser, so
        // a name repeated here would take precedence over the parent's handling.
        if (qname == ENROLLMENT_OID) {
            ((CompletedCertificate)value).setEnrollmentOid(strValue);
            return true;
        } else if (qname == ACQUIRED_DATE) {
            ((CompletedCertificate)value).setAcquiredDate(SimpleDeserializer.parseDateTimeToDate(strValue));
            return true;
        } else if (qname == EXPIRATION_DATE) {
            ((CompletedCertificate)value).setExpirationDate(SimpleDeserializer.parseDateTimeToDate(strValue));
            return true;
        } else {
            return super.tryElementSetFromString(qname, strValue);
        }
    }

    /**
     * Allow setting of attribute  with a simple string value from the XML.
     */
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qname, String strValue)
    {
        return super.tryAttributeSetFromString(qname, strValue);
    }

    /**
     * Allow setting of a bean property with an object value from the XML.
     */
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qname, java.lang.Object value)
    {
        // A null object is accepted here without setting anything and never reaches
        // Certificate_Deser.
        if (value == null) {
            return true;
        }

        return super.tryElementSetFromObject(qname, value);
    }

    /**
     * Allow setting of a bean property with a list-of-objects value from the XML.
     */
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qname, java.util.List list)
    {
        return super.tryElementSetFromList(qname, list);
    }

    private static final javax.xml.namespace.QName EXPIRATION_DATE = QNameTable.createQName("", "expirationDate");
    private static final javax.xml.namespace.QName ACQUIRED_DATE = QNameTable.createQName("", "acquiredDate");
    /**
     * These must match the names in CompletedCertificate_Ser for a written certificate to read
     * back.
     */
    private static final javax.xml.namespace.QName ENROLLMENT_OID = QNameTable.createQName("", "enrollmentOid");
}
