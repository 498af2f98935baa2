/*
 * Writes a TopLevelProgress bean as one XML element for the web-services engine. serialize opens
 * the element with the attributes from addAttributes, lets addElements write eleven child elements
 * in a fixed order, and then closes it. String fields take a short path to plain text elements
 * when they are non-null and the context wants no xsi:type. Everything else goes through the base
 * class's serializeChild together with an XML Schema type name. The element names written here are
 * the same names that TopLevelProgress_Deser reads back.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class TopLevelProgress_Ser extends BeanSerializer {

    public TopLevelProgress_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize an element named name, with the indicated attributes
     * and value.
     */
    public void serialize(
        QName name, Attributes attributes,
        Object value, SerializationContext context)
        throws IOException {
        // Attributes must be computed before startElement because they belong on the opening tag.
        // endElement must follow addElements, or the children would be written after the element
        // has closed.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * This type adds no attributes of its own, so the caller's attributes pass through unchanged.
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
        return attributes;
    }

    /**
     * value must be a TopLevelProgress, or the cast throws ClassCastException. The order of the
     * calls below is the order of the child elements in the output, so reordering them changes the
     * XML.
     */
    protected void addElements(Object value, SerializationContext context) throws IOException {
        QName name;
        TopLevelProgress tlp = (TopLevelProgress) value;
        name = ENROLLMENT_OID_QNAME;
        String enrollmentOid = tlp.getEnrollmentOid();
        // Short path: a non-null string, with no xsi:type wanted, becomes a bare text element. A
        // null id, or a context that asks for xsi:type, falls back to serializeChild tagged as
        // xsd:string, and the base class writes that case.
        if (enrollmentOid != null && !context.shouldSendXSIType()) {
            context.simpleElement(name,
                null, enrollmentOid.toString());
        } else {
            serializeChild(name, null, enrollmentOid, STRING_QNAME, true, null, context);
        }
        // The objective id, the title and the course type below follow the same two-way choice as
        // the enrollment id.
        name = OBJECTIVE_OID_QNAME;
        String objectiveOid = tlp.getObjectiveOid();
        if (objectiveOid != null && !context.shouldSendXSIType()) {
            context.simpleElement(name,
                null, objectiveOid.toString());
        } else {
            serializeChild(name, null, objectiveOid, STRING_QNAME, true, null, context);
        }
        name = TITLE_QNAME;
        String title = tlp.getTitle();
        if (title != null && !context.shouldSendXSIType()) {
            context.simpleElement(name,
                null, title.toString());
        } else {
            serializeChild(name, null, title, STRING_QNAME, true, null, context);
        }
        name = COURSE_TYPE_QNAME;
        String courseType = tlp.getCourseType();
        if (courseType != null && !context.shouldSendXSIType()) {
            context.simpleElement(name,
                null, courseType.toString());
        } else {
            serializeChild(name, null, courseType, STRING_QNAME, true, null, context);
        }
        // Primitive fields have no null case, so they always go through serializeChild after
        // boxing. For example, status 3 is passed as Integer 3 with type xsd:int.
        serializeChild(STATUS_QNAME, null, new Integer(tlp.getStatus()), INT_QNAME, true, null, context);
        // Calendar fields are passed as is with xsd:dateTime. A null Calendar is handed to
        // serializeChild unchanged.
        serializeChild(START_TIME_QNAME, null, tlp.getStartTime(), DATE_TIME_QNAME, true, null, context);
        serializeChild(ATTEMPT_COUNT_QNAME, null, new Integer(tlp.getAttemptCount()), INT_QNAME, true, null, context);
        // score is boxed as a Double and tagged xsd:double, so it keeps double precision in the
        // output.
        serializeChild(SCORE_QNAME, null, new Double(tlp.getScore()), DOUBLE_QNAME, true, null, context);
        serializeChild(COMPLETION_TIME_QNAME, null, tlp.getCompletionTime(), DATE_TIME_QNAME, true, null, context);
        serializeChild(LAST_ACCESSED_QNAME, null, tlp.getLastAccessed(), DATE_TIME_QNAME, true, null, context);
        // timeSpent is boxed as a Float and tagged xsd:float, in line with the parsefloat used
        // when reading it back.
        serializeChild(TIME_SPENT_QNAME, null, new Float(tlp.getTimeSpent()), FLOAT_QNAME, true, null, context);
    }

    private static final QName LAST_ACCESSED_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "lastAccessed");

    private static final QName STATUS_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "status");

    private static final QName ENROLLMENT_OID_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "enrollmentOid");

    private static final QName COMPLETION_TIME_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "completionTime");

    /**
     * The XML Schema names (float, int, string, dateTime and double) tag the values passed to
     * serializeChild. The remaining constants are element names in the same namespace the
     * deserializer uses.
     */
    private static final QName FLOAT_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "float");

    private static final QName TIME_SPENT_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "timeSpent");

    private static final QName SCORE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "score");

    private static final QName TITLE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "title");

    private static final QName INT_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");

    private static final QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

    private static final QName OBJECTIVE_OID_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "objectiveOid");

    private static final QName COURSE_TYPE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "courseType");

    private static final QName DATE_TIME_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime");

    private static final QName DOUBLE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "double");

    private static final QName START_TIME_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "startTime");

    private static final QName ATTEMPT_COUNT_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "attemptCount");

}
