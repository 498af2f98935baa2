/*
 * Writes an EnrolledCurriculum as one XML element: serialize opens it with the attributes from
 * addAttributes, addElements writes the inherited curriculum children and then enrollmentOid and
 * enrolledBy, and endElement closes it. Only elements are added here, and the QName constants
 * supply both the element names and the XML Schema types used for typed output.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.Curriculum_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class EnrolledCurriculum_Ser extends Curriculum_Ser {

    public EnrolledCurriculum_Ser(Class c, QName name, TypeDesc desc)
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
        // startElement needs the attributes up front, so addAttributes is evaluated first; the
        // children then nest inside until endElement.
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
        // Inherited children come first, so they precede enrollmentOid and enrolledBy in the
        // output.
        super.addElements(val, context);
        String simpleValue; 
        QName simpleQName; 

        EnrolledCurriculum enrolledCurriculum = (EnrolledCurriculum)val;
    
        simpleQName = ENROLLMENT_OID_QNAME;
        simpleValue = enrolledCurriculum.getEnrollmentOid();
        // Example: an oid of "E-7" with shouldSendXSIType false becomes a plain enrollmentOid
        // element and sets the flag; a null oid or a context asking for xsi:type leaves it false.
        boolean sendSimpleValue = false;
        if (simpleValue != null)
        {
            if (!context.shouldSendXSIType())
            {
                context.simpleElement(simpleQName, null, simpleValue.toString());
                sendSimpleValue = true;
            }
        }
        // The fallback passes the value, null or not, to serializeChild typed as xsd:string.
        if (!sendSimpleValue)
        {
            serializeChild(simpleQName, null, 
                    simpleValue,
                    STRING_QNAME, true, null, context);
        }
        // enrolledBy is always handed to serializeChild as xsd:dateTime, with no plain-text
        // shortcut.
        serializeChild(ENROLLED_BY_QNAME, null, 
                enrolledCurriculum.getEnrolledBy(),
                DATE_TIME_QNAME, true, null, context);
    }

    // QNames of elements and attributes
    
    private final static QName DATE_TIME_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime");
    private final static QName STRING_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private final static QName ENROLLED_BY_QNAME
            = QNameTable.createQName("", "enrolledBy");
    private final static QName ENROLLMENT_OID_QNAME
            = QNameTable.createQName("", "enrollmentOid");
}
