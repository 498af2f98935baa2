/*
 * Builds an EnrolledCertificate from incoming XML: createValue makes the empty object, then each
 * child element's text is matched by QName to a setter here, and any name not matched falls
 * through to the certificate deserializer it extends. Only enrollmentOid and enrolledBy are
 * handled at this level; attributes and lists go straight to the base class.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.Certificate_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class EnrolledCertificate_Deser extends Certificate_Deser {

    public EnrolledCertificate_Deser(Class c, QName name, TypeDesc desc)
    {
        super(c, name, desc);
    }
    
    public void createValue()
    {
        // The try methods below cast value to EnrolledCertificate, so they depend on this having
        // run first.
        value = new EnrolledCertificate();
    }


    protected boolean tryElementSetFromString (QName qName, String val) 
    {
        // QNames are compared by reference, so a match needs the very instance made through
        // QNameTable below; enrolledBy text is parsed as an XML dateTime into a Date.
        if (qName == ENROLLMENT_OID_QNAME)
        {
            ((EnrolledCertificate)value).setEnrollmentOid(val);
        }
        else if (qName == ENROLLED_BY_QNAME)
        {
            ((EnrolledCertificate)value).setEnrolledBy(SimpleDeserializer.parseDateTimeToDate(val));
        }
        else
        return super.tryElementSetFromString(qName, val);
        // Reached only after one of the two setters ran; unmatched names return the base class's
        // answer instead.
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

    
    private final static QName ENROLLED_BY_QNAME
            = QNameTable.createQName("", "enrolledBy");
    private final static QName ENROLLMENT_OID_QNAME
            = QNameTable.createQName("", "enrollmentOid");
}
