/*
 * Fills an ActivityResult from XML on top of the Result deserializer. createValue makes the empty
 * object, and tryElementSetFromString reads activityName as text, online as a boolean and
 * activityType as an int. Unmatched names are passed up to Result_Deser, along with every
 * attribute, object and list child, so inherited result fields are set there.
 */
package com.ibm.workplace.learning.lms.data.progress;

public class ActivityResult_Deser
extends Result_Deser
{
    public ActivityResult_Deser(
       java.lang.Class javaType, 
       javax.xml.namespace.QName xmlType, 
       com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) 
    {
        super(javaType, xmlType, typeDesc);
    }
    
    public void createValue() 
    {
        value = new com.ibm.workplace.learning.lms.data.progress.ActivityResult();
    }
    
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName, String val)
    {
        // Each test compares QName references with ==, so the incoming name must be the constant's
        // own instance. The first match returns true.
        if (qName == ACTIVITY_NAME_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.progress.ActivityResult)value).setActivityName(val);
            return true;
        }
        if (qName == ONLINE_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.progress.ActivityResult)value).setOnline(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseboolean(val));
            return true;
        }
        if (qName == ACTIVITY_TYPE_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.progress.ActivityResult)value).setActivityType(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(val));
            return true;
        }
        return super.tryElementSetFromString(qName, val); 
    }
    
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName, String val)
    {
        return super.tryAttributeSetFromString(qName, val);
    }
    
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName, Object val)
    {
        
        // Null children are reported as handled, so the property stays as createValue left it.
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
    private static final javax.xml.namespace.QName ONLINE_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "online");      
    private static final javax.xml.namespace.QName ACTIVITY_NAME_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "activityName");      
}
