/*
 * Writes a Permission as XML. It opens the element with the base serializer's attributes and
 * writes the inherited children. It then writes description, name and oid as strings and
 * permissionID as an xsd:int, and closes the element. The sequence of calls in serialize and
 * addElements fixes the order of child elements in the output.
 */
package com.ibm.workplace.learning.lms.data.permission;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import org.xml.sax.Attributes;

public class Permission_Ser
extends com.ibm.learning.common.data.BaseLearningDataObject_Ser
{
    public Permission_Ser(
       java.lang.Class javaType, 
       javax.xml.namespace.QName xmlType, 
       com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) 
    {
        super(javaType, xmlType, typeDesc);
    }
    
    public void serialize(javax.xml.namespace.QName name, Attributes attributes,
              Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
              throws java.io.IOException
    {
        // The attributes must be ready before startElement writes the start tag. endElement has to
        // follow addElements so that every child sits inside this element.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }
    
    
    protected Attributes addAttributes(
                  Attributes attributes, Object value,
                  SerializationContext context)
                  throws IOException
    {
        // Adds nothing itself; the base attributes pass through unchanged.
        attributes = super.addAttributes(attributes, value, context);
        
        return attributes;
    }
    
    protected void addElements(Object value, 
                               SerializationContext context)
                               throws IOException 
    {
        // Inherited fields go first, so description, name and oid always follow them.
        super.addElements(value, context);
        Permission permission = (Permission)value;
        javax.xml.namespace.QName name;
        String strValue;
        name = DESCRIPTION_QNAME;    
        strValue = permission.getDescription();
        // Each string field makes the same choice. A non-null value becomes a plain simpleElement
        // when no xsi:type is requested. A null value, or any value when typed output is wanted,
        // goes to serializeChild with xsd:string as the declared type.
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
        name = NAME_QNAME;    
        strValue = permission.getName();
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
        name = OID_QNAME;    
        strValue = permission.getOid();
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
        // permissionID skips the null test and always goes through serializeChild, wrapped in a
        // new Integer and declared as xsd:int. For example, an ID of 7 is boxed to Integer 7 and
        // passed with the xsd:int type name.
        serializeChild(PERMISSION_ID_QNAME, null, new Integer(permission.getPermissionID()),
                      XSD_INT_QNAME, true, null, context);
    }
    
    private static final javax.xml.namespace.QName NAME_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "name");      
    private static final javax.xml.namespace.QName XSD_INT_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "http://www.w3.org/2001/XMLSchema", "int");      
    private static final javax.xml.namespace.QName OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "oid");      
    private static final javax.xml.namespace.QName DESCRIPTION_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "description");      
    private static final javax.xml.namespace.QName XSD_STRING_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "http://www.w3.org/2001/XMLSchema", "string");      
    private static final javax.xml.namespace.QName PERMISSION_ID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "permissionID");      
}
