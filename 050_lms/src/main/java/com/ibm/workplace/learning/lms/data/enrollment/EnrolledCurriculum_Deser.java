/*
 * Builds an EnrolledCurriculum from incoming XML: createValue makes the empty object, then
 * enrollmentOid and enrolledBy element text is routed to their setters and every other name goes
 * to the curriculum deserializer it extends. Attributes and lists go straight to the base class.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.Curriculum_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class EnrolledCurriculum_Deser extends Curriculum_Deser {

    public EnrolledCurriculum_Deser(Class c, QName name, TypeDesc desc)
    {
        super(c, name, desc);
    }
    
    public void createValue()
    {
        // The try methods below cast value to EnrolledCurriculum, so this must run before any
        // element is set.
        value = new EnrolledCurriculum();
    }


    protected boolean tryElementSetFromString (QName qName, String val) 
    {
        // Matching is by reference against the QNameTable instances below; enrolledBy text is
        // parsed as an XML dateTime into a Date, enrollmentOid is kept as read.
        if (qName == ENROLLMENT_OID_QNAME)
        {
            ((EnrolledCurriculum)value).setEnrollmentOid(val);
        }
        else if (qName == ENROLLED_BY_QNAME)
        {
            ((EnrolledCurriculum)value).setEnrolledBy(SimpleDeserializer.parseDateTimeToDate(val));
        }
        else
        return super.tryElementSetFromString(qName, val);
        // Reached only after one of the two setters ran; other names return the base class's
        // answer.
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
