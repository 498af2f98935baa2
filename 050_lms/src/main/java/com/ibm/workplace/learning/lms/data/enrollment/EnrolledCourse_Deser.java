/*
 * Builds an EnrolledCourse from incoming XML: createValue makes the empty object and each child
 * element's text is routed by QName to a setter, with unmatched names passed to the course
 * deserializer it extends. Five elements are handled here, two of them parsed as booleans;
 * attributes and lists are left to the base class.
 */
package com.ibm.workplace.learning.lms.data.enrollment;

import com.ibm.workplace.learning.lms.data.common.Course_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class EnrolledCourse_Deser extends Course_Deser {

    public EnrolledCourse_Deser(Class c, QName name, TypeDesc desc)
    {
        super(c, name, desc);
    }
    
    public void createValue()
    {
        // Every setter below casts value to EnrolledCourse, so this must have run before any
        // element arrives.
        value = new EnrolledCourse();
    }


    protected boolean tryElementSetFromString (QName qName, String val) 
    {
        // Comparison is by reference: a match needs the same QName instance created through
        // QNameTable below. discussionNCS and chatEnabled are parsed with
        // SimpleDeserializer.parseboolean; the other three are stored as the raw text.
        if (qName == ENROLLMENT_OID_QNAME)
        {
            ((EnrolledCourse)value).setEnrollmentOid(val);
        }
        else if (qName == DISCUSSION_NCS_QNAME)
        {
            ((EnrolledCourse)value).setDiscussionNCS( SimpleDeserializer.parseboolean(val));
        }
        else if (qName == DISCUSSION_URL_QNAME)
        {
            ((EnrolledCourse)value).setDiscussionURL(val);
        }
        else if (qName == OFFERING_OID_QNAME)
        {
            ((EnrolledCourse)value).setOfferingOid(val);
        }
        else if (qName == CHAT_ENABLED_QNAME)
        {
            ((EnrolledCourse)value).setChatEnabled( SimpleDeserializer.parseboolean(val));
        }
        else
        return super.tryElementSetFromString(qName, val);
        // Reached only after one of the five setters ran; other names return whatever the base
        // class decides.
        return true;
    }
    
    protected boolean tryAttributeSetFromString (QName qName, String val)
    {
        return super.tryAttributeSetFromString(qName, val);
    }

    
    
    protected boolean tryElementSetFromObject(QName qName, Object val)
    {
        // Returning true here means a null element never reaches the base class and leaves the
        // field as createValue set it.
        if (val == null)
            return true; // cannot set null (perhaps should log or throw)
        return super.tryElementSetFromObject(qName, val);
    }

    
    protected boolean tryElementSetFromList(QName qName, List val)
    {
        return super.tryElementSetFromList(qName, val);
    }

    // QNames of elements and attributes

    
    private final static QName DISCUSSION_URL_QNAME
            = QNameTable.createQName("", "discussionURL");
    private final static QName OFFERING_OID_QNAME
            = QNameTable.createQName("", "offeringOid");
    private final static QName DISCUSSION_NCS_QNAME
            = QNameTable.createQName("", "discussionNCS");
    private final static QName CHAT_ENABLED_QNAME
            = QNameTable.createQName("", "chatEnabled");
    private final static QName ENROLLMENT_OID_QNAME
            = QNameTable.createQName("", "enrollmentOid");
}
