package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

/**
 * Bean Deserializer class for com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum
 */
public class CompletedCurriculum_Deser
    extends com.ibm.workplace.learning.lms.data.common.Curriculum_Deser
{
    /**
     * Constructor
     */
    public CompletedCurriculum_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Create the object in which to store the deserialized values.
     */
    public void createValue()
    {
        // Replaces the parent's bean so that the cast to CompletedCurriculum below succeeds.
        value = new CompletedCurriculum();
    }

    /**
     * Allow setting of a bean property with a simple string value from the XML.
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qname, String strValue)
    {
        // Only enrollmentId is handled here, under that exact local name; the other completed
        // types use enrollmentOid. Everything else goes to Curriculum_Deser.
        if (qname == ENROLLMENT_ID) {
            ((CompletedCurriculum)value).setEnrollmentId(strValue);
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
        // A null object is accepted without setting anything and is not passed to
        // Curriculum_Deser.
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

    private static final javax.xml.namespace.QName ENROLLMENT_ID = QNameTable.createQName("", "enrollmentId");
}
