/*
 * Fills a UserInJob from parsed XML. The framework calls createValue to make the empty target,
 * then passes each child element's text to tryElementSetFromString, which matches the element name
 * against five constants and calls the matching setter. Names it does not recognise go to the base
 * data-object deserializer, as do attributes and object-valued and list-valued children, so
 * inherited fields are filled there. createValue has to run before any try method, since those
 * methods cast value and write to it.
 */
package com.ibm.workplace.learning.lms.data.learningplan;

public class UserInJob_Deser
extends com.ibm.learning.common.data.BaseLearningDataObject_Deser
{
    public UserInJob_Deser(
       java.lang.Class javaType, 
       javax.xml.namespace.QName xmlType, 
       com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) 
    {
        super(javaType, xmlType, typeDesc);
    }
    
    public void createValue() 
    {
        value = new com.ibm.workplace.learning.lms.data.learningplan.UserInJob();
    }
    
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName, String val)
    {
        // Each test compares references with ==, so a match needs the incoming QName to be the
        // same instance as the constant, not just an equal name. The first match sets its string
        // field unchanged and returns true to report the element as consumed.
        if (qName == CURRENT_PROF_LEVEL_OID_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.learningplan.UserInJob)value).setCurrentProfLevelOid(val);
            return true;
        }
        if (qName == JOB_OID_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.learningplan.UserInJob)value).setJobOid(val);
            return true;
        }
        if (qName == TARGET_PROF_LEVEL_OID_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.learningplan.UserInJob)value).setTargetProfLevelOid(val);
            return true;
        }
        if (qName == USER_IN_JOB_OID_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.learningplan.UserInJob)value).setUserInJobOid(val);
            return true;
        }
        if (qName == USER_OID_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.learningplan.UserInJob)value).setUserOid(val);
            return true;
        }
        // Unmatched names fall through to the base class, and its return value becomes this
        // method's result.
        return super.tryElementSetFromString(qName, val); 
    }
    
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName, String val)
    {
        return super.tryAttributeSetFromString(qName, val);
    }
    
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName, Object val)
    {
        
        // A null child is reported as handled without touching value, so the matching property
        // keeps whatever createValue left in it.
        if (val == null)
        {
            return true;
        }
        return super.tryElementSetFromObject(qName, val); 
    }
    
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName, java.util.List list)
    {
        return super.tryElementSetFromList(qName, list); 
    }
    
    
    private static final javax.xml.namespace.QName USER_IN_JOB_OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "userInJobOid");      
    private static final javax.xml.namespace.QName CURRENT_PROF_LEVEL_OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "currentProfLevelOid");      
    private static final javax.xml.namespace.QName JOB_OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "jobOid");      
    private static final javax.xml.namespace.QName TARGET_PROF_LEVEL_OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "targetProfLevelOid");      
    private static final javax.xml.namespace.QName USER_OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "userOid");      
}
