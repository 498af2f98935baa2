/*
 * Writes an ActivityInfo as one XML element. The start tag carries the base serializer's
 * attributes. The body holds the inherited child elements followed by activityTitle and then
 * activityType, and endElement closes the element.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import org.xml.sax.Attributes;

public class ActivityInfo_Ser
extends com.ibm.learning.common.data.BaseLearningDataObject_Ser
{
    public ActivityInfo_Ser(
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
        // The attributes are built first because they go on the start tag. Children must be
        // written between startElement and endElement.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }
    
    
    protected Attributes addAttributes(
                  Attributes attributes, Object value,
                  SerializationContext context)
                  throws IOException
    {
        // No attributes of its own are added; the base result is returned unchanged.
        attributes = super.addAttributes(attributes, value, context);
        
        return attributes;
    }
    
    protected void addElements(Object value, 
                               SerializationContext context)
                               throws IOException 
    {
        // Base fields are written before activityTitle and activityType.
        super.addElements(value, context);
        ActivityInfo activityInfo = (ActivityInfo)value;
        javax.xml.namespace.QName name;
        String strValue;
        name = ACTIVITY_TITLE_QNAME;    
        strValue = activityInfo.getActivityTitle();
        // Both string fields follow the same rule. A non-null value with no xsi:type requested is
        // written as a plain element. A null value, or typed output, goes to serializeChild
        // declared as xsd:string; for example, a null activityType always takes the serializeChild
        // branch.
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
        name = ACTIVITY_TYPE_QNAME;    
        strValue = activityInfo.getActivityType();
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
    }
    
    private static final javax.xml.namespace.QName ACTIVITY_TYPE_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "activityType");      
    /**
     * The XML Schema string type name, the declared type passed to serializeChild for both fields.
     */
    private static final javax.xml.namespace.QName XSD_STRING_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "http://www.w3.org/2001/XMLSchema", "string");      
    private static final javax.xml.namespace.QName ACTIVITY_TITLE_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "activityTitle");      
}
