/*
 * Turns a UserInJob into XML. serialize opens the element with the base serializer's attributes,
 * and addElements writes the inherited child elements and then five string fields in a fixed
 * order. endElement closes the element. The output order is currentProfLevelOid, jobOid,
 * targetProfLevelOid, userInJobOid, userOid; it follows the addElements sequence, not the order
 * the constants are declared in.
 */
package com.ibm.workplace.learning.lms.data.learningplan;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import org.xml.sax.Attributes;

public class UserInJob_Ser
extends com.ibm.learning.common.data.BaseLearningDataObject_Ser
{
    public UserInJob_Ser(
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
        // addAttributes runs first because its result belongs on the start tag. Every child
        // written by addElements then lands inside this element until endElement closes it.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }
    
    
    protected Attributes addAttributes(
                  Attributes attributes, Object value,
                  SerializationContext context)
                  throws IOException
    {
        // No attributes of its own are added; the base serializer's result is passed through
        // unchanged.
        attributes = super.addAttributes(attributes, value, context);
        
        return attributes;
    }
    
    protected void addElements(Object value, 
                               SerializationContext context)
                               throws IOException 
    {
        // Base fields are written before this class's fields, so they come first in the element.
        super.addElements(value, context);
        UserInJob userInJob = (UserInJob)value;
        javax.xml.namespace.QName name;
        String strValue;
        name = CURRENT_PROF_LEVEL_OID_QNAME;    
        strValue = userInJob.getCurrentProfLevelOid();
        // Each of the five blocks chooses its output the same way. A non-null string becomes a
        // plain element through simpleElement when the context does not ask for xsi:type. A null
        // string, or any string while typed output is requested, goes to serializeChild declared
        // as xsd:string. For example, a jobOid of "J1" with no xsi:type requested takes the first
        // branch and produces a jobOid element with the text J1.
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
        name = JOB_OID_QNAME;    
        strValue = userInJob.getJobOid();
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
        name = TARGET_PROF_LEVEL_OID_QNAME;    
        strValue = userInJob.getTargetProfLevelOid();
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
        name = USER_IN_JOB_OID_QNAME;    
        strValue = userInJob.getUserInJobOid();
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
        name = USER_OID_QNAME;    
        strValue = userInJob.getUserOid();
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
    }
    
    private static final javax.xml.namespace.QName USER_IN_JOB_OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "userInJobOid");      
    private static final javax.xml.namespace.QName CURRENT_PROF_LEVEL_OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "currentProfLevelOid");      
    private static final javax.xml.namespace.QName JOB_OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "jobOid");      
    /**
     * The XML Schema string type name, passed to serializeChild as the declared type of every
     * string field.
     */
    private static final javax.xml.namespace.QName XSD_STRING_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "http://www.w3.org/2001/XMLSchema", "string");      
    private static final javax.xml.namespace.QName TARGET_PROF_LEVEL_OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "targetProfLevelOid");      
    private static final javax.xml.namespace.QName USER_OID_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "userOid");      
}
