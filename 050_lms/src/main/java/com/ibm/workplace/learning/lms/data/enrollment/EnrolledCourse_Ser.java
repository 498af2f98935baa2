/*
 * Writes an EnrolledCourse as one XML element: serialize opens it with the attributes from
 * addAttributes, addElements writes the inherited course children and then five of its own, and
 * endElement closes it. The three string fields share one pattern, a plain element when the value
 * is non-null and no xsi:type is wanted, else serializeChild with xsd:string; the two boolean
 * fields always go through serializeChild with xsd:boolean. Output order is enrollmentOid,
 * discussionNCS, discussionURL, offeringOid, chatEnabled.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.Course_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class EnrolledCourse_Ser extends Course_Ser {

    public EnrolledCourse_Ser(Class c, QName name, TypeDesc desc)
    {
        super(c, name, desc);
    }

    // Implementation methods
    public void serialize (
        QName qName,
        Attributes attributes, 
        Object val,
        SerializationContext context) 
            throws IOException
    {
        // The attribute set must be built before startElement opens the element; everything
        // addElements writes lands inside it until endElement.
        context.startElement(qName, addAttributes(attributes, val, context)); 
        addElements (val, context);
        
        context.endElement();
    }


    protected Attributes addAttributes (
                Attributes attributes,
                Object val,
                SerializationContext context) 
            throws IOException
    {        
        return super.addAttributes(attributes, val, context);
    }

    
    
    protected void addElements (Object val, SerializationContext context)
            throws IOException
    {
        // Inherited course children are written first, ahead of the fields below.
        super.addElements(val, context);
        String simpleValue; 
        QName simpleQName; 

        EnrolledCourse enrolledCourse = (EnrolledCourse)val;
    
        simpleQName = ENROLLMENT_OID_QNAME;
        simpleValue = enrolledCourse.getEnrollmentOid();
        // Example: oid "E-7" with shouldSendXSIType false gives a plain enrollmentOid element and
        // sets the flag; a null oid or an xsi:type context leaves it false and falls back to
        // serializeChild.
        boolean sendSimpleValue = false;
        if (simpleValue != null)
        {
            if (!context.shouldSendXSIType())
            {
                context.simpleElement(simpleQName, null, simpleValue.toString());
                sendSimpleValue = true;
            }
        }
        if (!sendSimpleValue)
        {
            serializeChild(simpleQName, null, 
                    simpleValue,
                    STRING_QNAME, true, null, context);
        }
        // The primitive is boxed for serializeChild, so discussionNCS is written even when false.
        serializeChild(DISCUSSION_NCS_QNAME, null, 
                new Boolean(enrolledCourse.isDiscussionNCS()),
                BOOLEAN_QNAME, true, null, context);
        simpleQName = DISCUSSION_URL_QNAME;
        simpleValue = enrolledCourse.getDiscussionURL();
        // The flag is reset for each field; left true from the oid, a null discussionURL would
        // take neither path and no element would be written for it.
        sendSimpleValue = false;
        if (simpleValue != null)
        {
            if (!context.shouldSendXSIType())
            {
                context.simpleElement(simpleQName, null, simpleValue.toString());
                sendSimpleValue = true;
            }
        }
        if (!sendSimpleValue)
        {
            serializeChild(simpleQName, null, 
                    simpleValue,
                    STRING_QNAME, true, null, context);
        }
        simpleQName = OFFERING_OID_QNAME;
        simpleValue = enrolledCourse.getOfferingOid();
        // offeringOid repeats the same choice, so a non-null value in an xsi:type context still
        // goes through serializeChild with xsd:string.
        sendSimpleValue = false;
        if (simpleValue != null)
        {
            if (!context.shouldSendXSIType())
            {
                context.simpleElement(simpleQName, null, simpleValue.toString());
                sendSimpleValue = true;
            }
        }
        if (!sendSimpleValue)
        {
            serializeChild(simpleQName, null, 
                    simpleValue,
                    STRING_QNAME, true, null, context);
        }
        // chatEnabled, like discussionNCS, is boxed and always written as xsd:boolean.
        serializeChild(CHAT_ENABLED_QNAME, null, 
                new Boolean(enrolledCourse.isChatEnabled()),
                BOOLEAN_QNAME, true, null, context);
    }

    // QNames of elements and attributes
    
    private final static QName BOOLEAN_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
    private final static QName CHAT_ENABLED_QNAME
            = QNameTable.createQName("", "chatEnabled");
    private final static QName DISCUSSION_NCS_QNAME
            = QNameTable.createQName("", "discussionNCS");
    private final static QName DISCUSSION_URL_QNAME
            = QNameTable.createQName("", "discussionURL");
    private final static QName STRING_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private final static QName ENROLLMENT_OID_QNAME
            = QNameTable.createQName("", "enrollmentOid");
    private final static QName OFFERING_OID_QNAME
            = QNameTable.createQName("", "offeringOid");
}
