/*
 * Rebuilds a Permission from XML. createValue makes an empty Permission, then
 * tryElementSetFromString maps the description, name and oid elements straight to their string
 * setters. It converts the permissionID text to an int before setting it. Any other element goes
 * to the base data-object deserializer, as do all attributes and all object and list children.
 */
package com.ibm.workplace.learning.lms.data.permission;

public class Permission_Deser
extends com.ibm.learning.common.data.BaseLearningDataObject_Deser
{
    public Permission_Deser(
       java.lang.Class javaType, 
       javax.xml.namespace.QName xmlType, 
       com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) 
    {
        super(javaType, xmlType, typeDesc);
    }
    
    public void createValue() 
    {
        value = new com.ibm.workplace.learning.lms.data.permission.Permission();
    }
    
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName, String val)
    {
        // Names are matched by reference with ==, so the incoming QName has to be the same
        // instance as the constant. Returning true marks the element as consumed and ends the
        // search.
        if (qName == DESCRIPTION_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.permission.Permission)value).setDescription(val);
            return true;
        }
        if (qName == NAME_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.permission.Permission)value).setName(val);
            return true;
        }
        if (qName == OID_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.permission.Permission)value).setOid(val);
            return true;
        }
        if (qName == PERMISSION_ID_QNAME)
        {
            ((com.ibm.workplace.learning.lms.data.permission.Permission)value).setPermissionID(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(val));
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
        
        // Null children are accepted as handled and leave value untouched.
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
    
    
    private static final javax.xml.namespace.QName NAME_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "name");      
    private static final javax.xml.namespace.QName OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "oid");      
    private static final javax.xml.namespace.QName DESCRIPTION_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "description");      
    private static final javax.xml.namespace.QName PERMISSION_ID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "permissionID");      
}
