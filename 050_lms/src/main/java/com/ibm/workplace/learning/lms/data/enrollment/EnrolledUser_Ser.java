/*
 * Writes an EnrolledUser as one XML element: serialize opens it with the attributes from
 * addAttributes, addElements writes the inherited user children followed by enrollmentStatus, and
 * endElement closes it.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.User_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class EnrolledUser_Ser extends User_Ser {

    public EnrolledUser_Ser(Class c, QName name, TypeDesc desc)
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
        // startElement needs the finished attributes, so addAttributes runs first; the children
        // nest inside until endElement.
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
        // Inherited user children come first, so enrollmentStatus is the last child written.
        super.addElements(val, context);

        EnrolledUser enrolledUser = (EnrolledUser)val;
    
        // The int status is boxed for serializeChild and typed as xsd:int, so it is always
        // written, 0 included.
        serializeChild(ENROLLMENT_STATUS_QNAME, null, 
                new Integer(enrolledUser.getEnrollmentStatus()),
                INT_QNAME, true, null, context);
    }

    // QNames of elements and attributes
    
    private final static QName ENROLLMENT_STATUS_QNAME
            = QNameTable.createQName("", "enrollmentStatus");
    private final static QName INT_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
}
