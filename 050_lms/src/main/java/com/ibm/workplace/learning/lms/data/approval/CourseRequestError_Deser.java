/*
 * Builds a CourseRequestError from XML. createValue makes the empty bean, the userOid text child
 * is set from its string, and errorType arrives as an already-built RequestErrorType object. Any
 * other element or attribute goes to the base deserializer.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;

public class CourseRequestError_Deser extends BaseLearningDataObject_Deser 
{
    public CourseRequestError_Deser(java.lang.Class javaType,
                                    javax.xml.namespace.QName xmlType,
                                    com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)  
    {
        super(javaType,xmlType,typeDesc);
    }

    public void createValue()
    {
        value = new CourseRequestError();
    }

    protected boolean tryElementSetFromString(javax.xml.namespace.QName child,
                                              String val)
    {
        // Matched by reference against the constant; an unmatched name falls through to super.
        if (child == USER_OID_ELEMENT_QNAME) 
        {
            ((CourseRequestError) value).setUserOid(val);
            return true;
        }
        return super.tryElementSetFromString(child,val);
    }

    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName attrName,
                                                String val)
    {
        return super.tryAttributeSetFromString(attrName,val);
    }

    protected boolean tryElementSetFromObject(javax.xml.namespace.QName child,
                                              Object val)
    {
        // A null value returns true without touching the bean, so errorType stays unset.
        if (val == null)  // Ignore missing/invalid elements
        {
               return true;
        }
        // The cast requires the engine to supply a RequestErrorType here; any other class throws
        // ClassCastException.
        if (child == ERROR_TYPE_ELEMENT_QNAME) 
        {
            ((CourseRequestError) value).setErrorType((RequestErrorType)val);
            return true;
        }
        return super.tryElementSetFromObject(child,val);
    }

    protected boolean tryElementSetFromList(javax.xml.namespace.QName child,
                                            java.util.List list)
    {
        return super.tryElementSetFromList(child,list);
    }

    private static final javax.xml.namespace.QName ERROR_TYPE_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "errorType");

    private static final javax.xml.namespace.QName USER_OID_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "userOid");
}
