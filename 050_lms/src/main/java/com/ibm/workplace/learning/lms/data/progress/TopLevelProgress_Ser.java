/*
 * Writes a TopLevelProgress bean as one XML element. serialize opens the element with the
 * attributes from addAttributes, then addElements writes one child per bean property, then the
 * element is closed. Children come out in a fixed order. Each has an unqualified element name, and
 * typed values carry an XML Schema type from the static QName constants below. A string property
 * goes straight to the context when it is non-null and no xsi:type is wanted; every other value
 * goes through the inherited serializeChild.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class TopLevelProgress_Ser extends BeanSerializer  {
    /**
     * Constructor
     */
    public TopLevelProgress_Ser(Class javaType,
            QName xmlType, TypeDesc typeDesc) {
        // Passes the Java class, XML type and type description on unchanged; the instance keeps no
        // state of its own, only the static QName constants.
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize an element named name, with the indicated attributes
     * and value.
     * @param name is the QName of the element
     * @param attributes are the attributes for the element
     * @param value is the value.
     */
    public void serialize(QName name, Attributes attributes,
            Object value, SerializationContext context)
            throws IOException {
        // addAttributes is evaluated before startElement because the start tag needs its
        // attributes; for this class they are the caller's attributes, unchanged.
        context.startElement(name, addAttributes(attributes, value, context));
        // Children must be written between startElement and endElement so that they nest inside
        // this element.
        addElements(value, context);
        context.endElement();
    }

    /**
     * Add any additional attributes, overridden in
     * extended classes
     */
    protected Attributes addAttributes(Attributes attributes,
            Object value, SerializationContext context)
            throws IOException {
        // Adds no attributes of its own and hands back exactly what it was given.
        return attributes;
    }

    /**
     * Add any additional elements, overridden in
     * extended classes
     */
    protected void addElements(Object value, SerializationContext context)
            throws IOException {
        // The cast needs a TopLevelProgress; any other object throws ClassCastException after the
        // start tag is written but before any child. No super.addElements call is made, so only
        // the fields below appear.
        TopLevelProgress bean = (TopLevelProgress) value;
        QName qName;
        String valueStr = null;
        Object valueObj = null;

        // The order of the blocks below is the order of the child elements in the output, so
        // moving a block changes the XML.
        qName = ENROLLMENT_OID_QNAME;
        valueStr = bean.getEnrollmentOid();
        // A non-null string with no xsi:type wanted is written as a bare element. A null string,
        // or a context that wants type information, is passed to serializeChild with the
        // xsd:string type.
        if (valueStr != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, valueStr.toString());
        } else {
            serializeChild(qName, null, valueStr, STRING_TYPE_QNAME, true, null, context);
        }

        qName = OBJECTIVE_OID_QNAME;
        valueStr = bean.getObjectiveOid();
        if (valueStr != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, valueStr.toString());
        } else {
            serializeChild(qName, null, valueStr, STRING_TYPE_QNAME, true, null, context);
        }

        qName = TITLE_QNAME;
        valueStr = bean.getTitle();
        if (valueStr != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, valueStr.toString());
        } else {
            serializeChild(qName, null, valueStr, STRING_TYPE_QNAME, true, null, context);
        }

        qName = COURSE_TYPE_QNAME;
        valueStr = bean.getCourseType();
        if (valueStr != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, valueStr.toString());
        } else {
            serializeChild(qName, null, valueStr, STRING_TYPE_QNAME, true, null, context);
        }

        qName = STATUS_QNAME;
        // status is wrapped from an int into a new Integer, so the value passed here is never
        // null, and 0 is sent like any other number.
        valueObj = new Integer(bean.getStatus());
        serializeChild(qName, null, valueObj, INT_TYPE_QNAME, true, null, context);

        qName = START_TIME_QNAME;
        // Date-time values have no direct path and always go through serializeChild with the
        // xsd:dateTime type, whatever their value.
        valueObj = bean.getStartTime();
        serializeChild(qName, null, valueObj, DATE_TIME_TYPE_QNAME, true, null, context);

        qName = ATTEMPT_COUNT_QNAME;
        // attemptCount is wrapped the same way as status and sent as xsd:int.
        valueObj = new Integer(bean.getAttemptCount());
        serializeChild(qName, null, valueObj, INT_TYPE_QNAME, true, null, context);

        qName = SCORE_QNAME;
        // score is wrapped in a Double, so it is never null, and 0.0 is passed on like any other
        // value.
        valueObj = new Double(bean.getScore());
        serializeChild(qName, null, valueObj, DOUBLE_TYPE_QNAME, true, null, context);

        qName = COMPLETION_TIME_QNAME;
        // completionTime and lastAccessed follow the same rule as startTime.
        valueObj = bean.getCompletionTime();
        serializeChild(qName, null, valueObj, DATE_TIME_TYPE_QNAME, true, null, context);

        qName = LAST_ACCESSED_QNAME;
        valueObj = bean.getLastAccessed();
        serializeChild(qName, null, valueObj, DATE_TIME_TYPE_QNAME, true, null, context);

        qName = TIME_SPENT_QNAME;
        // timeSpent is wrapped in a Float and sent with the xsd:float type; it is the last child
        // written.
        valueObj = new Float(bean.getTimeSpent());
        serializeChild(qName, null, valueObj, FLOAT_TYPE_QNAME, true, null, context);
    }

    /**
     * Static initializer for ENROLLMENT_OID
     */
    private static final QName ENROLLMENT_OID_QNAME
            = QNameTable.createQName("", "enrollmentOid");

    /**
     * Static initializer for OBJECTIVE_OID
     */
    private static final QName OBJECTIVE_OID_QNAME
            = QNameTable.createQName("", "objectiveOid");

    /**
     * Static initializer for TITLE
     */
    private static final QName TITLE_QNAME
            = QNameTable.createQName("", "title");

    /**
     * Static initializer for COURSE_TYPE
     */
    private static final QName COURSE_TYPE_QNAME
            = QNameTable.createQName("", "courseType");

    /**
     * Static initializer for STATUS
     */
    private static final QName STATUS_QNAME
            = QNameTable.createQName("", "status");

    /**
     * for INT
     */
    private static final QName INT_TYPE_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");

    /**
     * Static initializer for START_TIME
     */
    private static final QName START_TIME_QNAME
            = QNameTable.createQName("", "startTime");

    /**
     * for DATETIME
     */
    private static final QName DATE_TIME_TYPE_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime");

    /**
     * Static initializer for ATTEMPT_COUNT
     */
    private static final QName ATTEMPT_COUNT_QNAME
            = QNameTable.createQName("", "attemptCount");

    /**
     * Static initializer for SCORE
     */
    private static final QName SCORE_QNAME
            = QNameTable.createQName("", "score");

    /**
     * for DOUBLE
     */
    private static final QName DOUBLE_TYPE_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "double");

    /**
     * Static initializer for COMPLETION_TIME
     */
    private static final QName COMPLETION_TIME_QNAME
            = QNameTable.createQName("", "completionTime");

    /**
     * Static initializer for LAST_ACCESSED
     */
    private static final QName LAST_ACCESSED_QNAME
            = QNameTable.createQName("", "lastAccessed");

    /**
     * Static initializer for TIME_SPENT
     */
    private static final QName TIME_SPENT_QNAME
            = QNameTable.createQName("", "timeSpent");

    /**
     * for FLOAT
     */
    private static final QName FLOAT_TYPE_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "float");

    /**
     * for STRING
     */
    private static final QName STRING_TYPE_QNAME
            = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

}
