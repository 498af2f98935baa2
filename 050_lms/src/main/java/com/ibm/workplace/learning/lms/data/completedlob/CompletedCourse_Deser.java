package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

/**
 * Bean Deserializer class for com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse
 */
public class CompletedCourse_Deser
    extends com.ibm.workplace.learning.lms.data.common.Course_Deser
{
    /**
     * Constructor
     */
    public CompletedCourse_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Create the object in which to store the deserialized values.
     */
    public void createValue()
    {
        // Replaces the parent's bean so that the casts to CompletedCourse below succeed.
        value = new CompletedCourse();
    }

    /**
     * Allow setting of a bean property with a simple string value from the XML.
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qname, String strValue)
    {
        // Own names are checked first. Unknown names fall back to Course_Deser, so a name repeated
        // here would take precedence over it.
        if (qname == ENROLLMENT_OID) {
            ((CompletedCourse)value).setEnrollmentOid(strValue);
            return true;
        } else if (qname == IS_COLLABORATION_NCS) {
            ((CompletedCourse)value).setIsCollaborationNcs(SimpleDeserializer.parseboolean(strValue));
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
        // A null object is accepted without setting anything and never reaches Course_Deser.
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

    private static final javax.xml.namespace.QName IS_COLLABORATION_NCS = QNameTable.createQName("", "isCollaborationNcs");
    private static final javax.xml.namespace.QName ENROLLMENT_OID = QNameTable.createQName("", "enrollmentOid");
}
