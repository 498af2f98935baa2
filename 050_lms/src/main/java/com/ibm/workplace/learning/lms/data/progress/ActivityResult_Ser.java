/*
 * Writes an ActivityResult as XML on top of the Result serializer. serialize opens the element
 * with the inherited attributes. addElements writes the Result fields first, then activityName,
 * online and activityType, and endElement closes the element. online and activityType are wrapped
 * in new Boolean and new Integer objects and always passed to serializeChild.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import org.xml.sax.Attributes;

public class ActivityResult_Ser
extends Result_Ser
{
    public ActivityResult_Ser(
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
        // The attributes are computed before startElement because they belong on the start tag.
        // endElement must come after all the children.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }
    
    
    protected Attributes addAttributes(
                  Attributes attributes, Object value,
                  SerializationContext context)
                  throws IOException
    {
        // No attributes are added here; the Result serializer's attributes pass through.
        attributes = super.addAttributes(attributes, value, context);
        
        return attributes;
    }
    
    protected void addElements(Object value, 
                               SerializationContext context)
                               throws IOException 
    {
        // Inherited Result fields are written first, so they come before activityName.
        super.addElements(value, context);
        ActivityResult activityResult = (ActivityResult)value;
        javax.xml.namespace.QName name;
        String strValue;
        name = ACTIVITY_NAME_QNAME;    
        strValue = activityResult.getActivityName();
        // A non-null activityName becomes a plain element when no xsi:type is requested. A null
        // value, or typed output, is sent through serializeChild as xsd:string.
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
        // online and activityType skip the null test and always go through serializeChild, typed
        // as xsd:boolean and xsd:int. For instance, an activityType of 3 is wrapped as Integer 3
        // and passed with the xsd:int type name.
        serializeChild(ONLINE_QNAME, null, new Boolean(activityResult.isOnline()),
                      XSD_BOOLEAN_QNAME, true, null, context);
        serializeChild(ACTIVITY_TYPE_QNAME, null, new Integer(activityResult.getActivityType()),
                      XSD_INT_QNAME, true, null, context);
    }
    
    private static final javax.xml.namespace.QName ACTIVITY_TYPE_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "activityType");      
    private static final javax.xml.namespace.QName ONLINE_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "online");      
    private static final javax.xml.namespace.QName XSD_INT_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "http://www.w3.org/2001/XMLSchema", "int");      
    private static final javax.xml.namespace.QName XSD_BOOLEAN_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "http://www.w3.org/2001/XMLSchema", "boolean");      
    private static final javax.xml.namespace.QName XSD_STRING_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "http://www.w3.org/2001/XMLSchema", "string");      
    private static final javax.xml.namespace.QName ACTIVITY_NAME_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "activityName");      
}
