/*
 * Writes an EnrolledUserSearchCriteria as one XML element: serialize opens it with the attributes
 * from addAttributes, addElements writes the inherited children and then firstName, lastName and
 * userId in that order, and endElement closes it. Each of the three string fields uses the same
 * choice between a plain element and a typed serializeChild call, with the sendSimpleValue flag
 * recording which path ran.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class EnrolledUserSearchCriteria_Ser extends BaseLearningDataObject_Ser {

    public EnrolledUserSearchCriteria_Ser(Class c, QName name, TypeDesc desc)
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
        // The attribute set is built before startElement opens the element; all children from
        // addElements nest inside until endElement.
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
        // Inherited children are written first, ahead of the three criteria fields.
        super.addElements(val, context);
        String simpleValue; 
        QName simpleQName; 

        EnrolledUserSearchCriteria enrolledUserSearchCriteria = (EnrolledUserSearchCriteria)val;
    
        simpleQName = FIRST_NAME_QNAME;
        simpleValue = enrolledUserSearchCriteria.getFirstName();
        // Example: a firstName of "A" with shouldSendXSIType false is written directly as plain
        // text and sets the flag; a null firstName, or a context asking for xsi:type, leaves it
        // false.
        boolean sendSimpleValue = false;
        if (simpleValue != null)
        {
            if (!context.shouldSendXSIType())
            {
                context.simpleElement(simpleQName, null, simpleValue.toString());
                sendSimpleValue = true;
            }
        }
        // The fallback sends the value, which may be null, to serializeChild typed as xsd:string.
        if (!sendSimpleValue)
        {
            serializeChild(simpleQName, null, 
                    simpleValue,
                    STRING_QNAME, true, null, context);
        }
        simpleQName = LAST_NAME_QNAME;
        simpleValue = enrolledUserSearchCriteria.getLastName();
        // The flag must be reset per field; left true from firstName, a null lastName would take
        // neither path and be dropped.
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
        simpleQName = USER_ID_QNAME;
        simpleValue = enrolledUserSearchCriteria.getUserId();
        // userId follows the same two-way choice; a non-null userId in an xsi:type context still
        // goes through serializeChild.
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
    }

    // QNames of elements and attributes
    
    private final static QName LAST_NAME_QNAME
            = QNameTable.createQName("", "lastName");
    private final static QName STRING_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private final static QName USER_ID_QNAME
            = QNameTable.createQName("", "userId");
    private final static QName FIRST_NAME_QNAME
            = QNameTable.createQName("", "firstName");
}
