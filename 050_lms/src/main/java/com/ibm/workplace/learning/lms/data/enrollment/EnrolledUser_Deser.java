/*
 * Builds an EnrolledUser from incoming XML, handling only enrollmentStatus here and leaving every
 * other element, attribute and list to the user deserializer it extends.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.User_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class EnrolledUser_Deser extends User_Deser {

    public EnrolledUser_Deser(Class c, QName name, TypeDesc desc)
    {
        super(c, name, desc);
    }
    
    public void createValue()
    {
        // The setter below casts value to EnrolledUser, so this must have run first.
        value = new EnrolledUser();
    }


    protected boolean tryElementSetFromString (QName qName, String val) 
    {
        // Matched by reference against the QNameTable instance below; the text is turned into an
        // int with SimpleDeserializer.parseint before it reaches the setter.
        if (qName == ENROLLMENT_STATUS_QNAME)
        {
            ((EnrolledUser)value).setEnrollmentStatus( SimpleDeserializer.parseint(val));
        }
        else
        return super.tryElementSetFromString(qName, val);
        return true;
    }
    
    protected boolean tryAttributeSetFromString (QName qName, String val)
    {
        return super.tryAttributeSetFromString(qName, val);
    }

    
    
    protected boolean tryElementSetFromObject(QName qName, Object val)
    {
        if (val == null)
            return true; // cannot set null (perhaps should log or throw)
        return super.tryElementSetFromObject(qName, val);
    }

    
    protected boolean tryElementSetFromList(QName qName, List val)
    {
        return super.tryElementSetFromList(qName, val);
    }

    // QNames of elements and attributes

    
    private final static QName ENROLLMENT_STATUS_QNAME
            = QNameTable.createQName("", "enrollmentStatus");
}
