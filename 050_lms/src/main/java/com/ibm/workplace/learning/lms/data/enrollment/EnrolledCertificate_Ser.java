/*
 * Writes an EnrolledCertificate as one XML element: serialize opens the element with the
 * attributes from addAttributes, addElements writes the inherited certificate children and then
 * enrollmentOid and enrolledBy, and endElement closes it. No attributes are added beyond the base
 * class's, and the QName constants give the element names and the XML Schema types used for typed
 * output.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.Certificate_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class EnrolledCertificate_Ser extends Certificate_Ser {

    public EnrolledCertificate_Ser(Class c, QName name, TypeDesc desc)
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
        // addAttributes runs first because startElement needs the finished attribute set;
        // everything addElements writes falls inside this element until endElement closes it.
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
        // Inherited children come first, so in the output they precede the two elements added
        // here.
        super.addElements(val, context);
        String simpleValue; 
        QName simpleQName; 

        EnrolledCertificate enrolledCertificate = (EnrolledCertificate)val;
    
        simpleQName = ENROLLMENT_OID_QNAME;
        simpleValue = enrolledCertificate.getEnrollmentOid();
        boolean sendSimpleValue = false;
        // Example: an oid of "E-7" with shouldSendXSIType false is written at once as a plain
        // enrollmentOid element and the flag is set; a null oid, or a context that wants xsi:type,
        // leaves the flag false.
        if (simpleValue != null)
        {
            if (!context.shouldSendXSIType())
            {
                context.simpleElement(simpleQName, null, simpleValue.toString());
                sendSimpleValue = true;
            }
        }
        // The fallback hands the value, null or not, to serializeChild with the xsd:string type.
        if (!sendSimpleValue)
        {
            serializeChild(simpleQName, null, 
                    simpleValue,
                    STRING_QNAME, true, null, context);
        }
        // enrolledBy is always passed to serializeChild, typed as xsd:dateTime, with no plain-text
        // shortcut.
        serializeChild(ENROLLED_BY_QNAME, null, 
                enrolledCertificate.getEnrolledBy(),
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
