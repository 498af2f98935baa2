/*
 * Fills an ActivityInfo from XML. createValue builds the empty object, and tryElementSetFromString
 * copies the text of the activityTitle and activityType elements into their setters unchanged. All
 * other names are left to the base data-object deserializer, as are attributes and object and list
 * children.
 */
package com.ibm.workplace.learning.lms.data.progress;

public class ActivityInfo_Deser
extends com.ibm.learning.common.data.BaseLearningDataObject_Deser
{
    public ActivityInfo_Deser(
       java.lang.Class javaType, 
       javax.xml.namespace.QName xmlType, 
       com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) 
    {
        super(javaType, xmlType, typeDesc);
    }
    
    public void createValue() 
    {
        value = new com.ibm.workplace.learning.lms.data.progress.ActivityInfo();
    }
    
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName, String val)
    {
        // Matching uses == on QName references, so only the constant's own instance matches. A
        // match returns true, so no later test or base lookup runs.
        if (qName == ACTIVITY_TITLE_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.progress.ActivityInfo)value).setActivityTitle(val);
            return true;
        }
        if (qName == ACTIVITY_TYPE_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.progress.ActivityInfo)value).setActivityType(val);
            return true;
        }
        // Unmatched names fall through to the base class, and its answer is returned as is.
        return super.tryElementSetFromString(qName, val); 
    }
    
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName, String val)
    {
        return super.tryAttributeSetFromString(qName, val);
    }
    
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName, Object val)
    {
        
        // A null child counts as handled and sets nothing.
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
    
    
    private static final javax.xml.namespace.QName ACTIVITY_TYPE_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "activityType");      
    private static final javax.xml.namespace.QName ACTIVITY_TITLE_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "activityTitle");      
}
