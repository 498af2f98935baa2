/*
 * Builds a CourseItemLevelProgress from XML directly on the engine's BeanDeserializer. It takes no
 * text elements or attributes, since both string hooks return false. Child objects that are
 * already deserialized fill topLevelProgress and manager, and the list collected for approvers
 * becomes a User array. createValue must run first because every setter call casts value and
 * writes to it.
 */
package com.ibm.workplace.learning.lms.data.progress;

public class CourseItemLevelProgress_Deser
extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer
{
    public CourseItemLevelProgress_Deser(
       java.lang.Class javaType, 
       javax.xml.namespace.QName xmlType, 
       com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) 
    {
        super(javaType, xmlType, typeDesc);
    }
    
    public void createValue() 
    {
        value = new com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress();
    }
    
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName, String val)
    {
        
        // No field is set from plain text, so every text element is reported as not handled.
        return false;
    }
    
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName, String val)
    {
        return false;
    }
    
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName, Object val)
    {
        
        if (val == null)
        {
            return true;
        }
        // Names are matched by reference with ==. The object is cast to TopLevelProgress or User,
        // so a child of any other class throws ClassCastException here.
        if (qName == TOP_LEVEL_PROGRESS_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress)value).setTopLevelProgress((com.ibm.workplace.learning.lms.data.progress.TopLevelProgress)val);
            return true;
        }
        if (qName == MANAGER_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress)value).setManager((com.ibm.workplace.learning.lms.data.common.User)val);
            return true;
        }
        return false; 
    }
    
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName, java.util.List list)
    {
        if (qName == APPROVERS_QNAME)
        {
            // The array is sized to the list, so toArray fills it in place; a list of two users
            // gives a two-element User array. A list element that is not a User makes toArray
            // throw ArrayStoreException.
            com.ibm.workplace.learning.lms.data.common.User[] array = new com.ibm.workplace.learning.lms.data.common.User[list.size()];
            list.toArray(array);
            ((com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress)value).setApprovers(array);
            return true;
        }
        return false; 
    }
    
    
    
    private static final javax.xml.namespace.QName MANAGER_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "manager");      
    private static final javax.xml.namespace.QName TOP_LEVEL_PROGRESS_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "topLevelProgress");      
    private static final javax.xml.namespace.QName APPROVERS_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "approvers");      
}
