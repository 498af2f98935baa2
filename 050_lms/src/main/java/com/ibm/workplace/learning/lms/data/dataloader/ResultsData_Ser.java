/*
 * Writes a ResultsData object as one XML element whose children are its fields. serialize opens
 * the element with the attributes from addAttributes, lets addElements write the children, then
 * closes it, so addElements must run between startElement and endElement. addElements writes the
 * base-class children first and then the nine own fields in a fixed order. Each field goes under
 * an unqualified name and carries an XML Schema type from the static constants.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ResultsData_Ser
    extends BaseLearningDataObject_Ser
{

    public ResultsData_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
        throws IOException
    {
        // addAttributes is evaluated before startElement runs, since its result is the argument.
        // Only the base class contributes attributes, because addAttributes here adds none of its
        // own.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
        throws IOException
    {
        return super.addAttributes(attributes, value, context);
    }

    protected void addElements(Object value, SerializationContext context)
        throws IOException
    {
        // Calling super first places the inherited child elements ahead of these, so the output
        // order is the base fields, then completionAmount through timeSpent as listed below.
        super.addElements(value, context);
        ResultsData castedValue = (ResultsData)value;
        QName completionAmountName = COMPLETION_AMOUNT_QNAME;
        // The getter result is passed on as returned and declared as xsd:double. This matches the
        // parseDouble conversion the deserializer applies to the same element.
        Object completionAmountValue = castedValue.getCompletionAmount();
        serializeChild(completionAmountName, null, completionAmountValue, XSD_DOUBLE, true, null, context);
        QName completionDateName = COMPLETION_DATE_QNAME;
        // The primitive getter result is boxed in a Long because serializeChild takes an Object,
        // and it is written as xsd:long. startDate and timeSpent follow the same pattern.
        Object completionDateValue = new Long(castedValue.getCompletionDate());
        serializeChild(completionDateName, null, completionDateValue, XSD_LONG, true, null, context);
        QName courseCodeName = COURSE_CODE_QNAME;
        String courseCodeValue = castedValue.getCourseCode();
        // A non-null string is written as a plain text element when the context does not ask for
        // xsi:type. A null string, or any string when xsi:type must be sent, goes through
        // serializeChild with XSD_STRING instead. courseTitle, passFailStatus and
        // studentDistinguishedName repeat this choice.
        if(courseCodeValue != null && !context.shouldSendXSIType())
            context.simpleElement(courseCodeName, null, courseCodeValue.toString());
        else
            serializeChild(courseCodeName, null, courseCodeValue, XSD_STRING, true, null, context);
        QName courseTitleName = COURSE_TITLE_QNAME;
        String courseTitleValue = castedValue.getCourseTitle();
        if(courseTitleValue != null && !context.shouldSendXSIType())
            context.simpleElement(courseTitleName, null, courseTitleValue.toString());
        else
            serializeChild(courseTitleName, null, courseTitleValue, XSD_STRING, true, null, context);
        QName passFailStatusName = PASS_FAIL_STATUS_QNAME;
        String passFailStatusValue = castedValue.getPassFailStatus();
        if(passFailStatusValue != null && !context.shouldSendXSIType())
            context.simpleElement(passFailStatusName, null, passFailStatusValue.toString());
        else
            serializeChild(passFailStatusName, null, passFailStatusValue, XSD_STRING, true, null, context);
        QName scoreName = SCORE_QNAME;
        // The score is declared as xsd:byte, matching the parseByte conversion used when it is
        // read back in.
        Object scoreValue = castedValue.getScore();
        serializeChild(scoreName, null, scoreValue, XSD_BYTE, true, null, context);
        QName startDateName = START_DATE_QNAME;
        Object startDateValue = new Long(castedValue.getStartDate());
        serializeChild(startDateName, null, startDateValue, XSD_LONG, true, null, context);
        QName studentDistinguishedNameName = STUDENT_DISTINGUISHED_NAME_QNAME;
        String studentDistinguishedNameValue = castedValue.getStudentDistinguishedName();
        if(studentDistinguishedNameValue != null && !context.shouldSendXSIType())
            context.simpleElement(studentDistinguishedNameName, null, studentDistinguishedNameValue.toString());
        else
            serializeChild(studentDistinguishedNameName, null, studentDistinguishedNameValue, XSD_STRING, true, null, context);
        QName timeSpentName = TIME_SPENT_QNAME;
        Object timeSpentValue = new Long(castedValue.getTimeSpent());
        serializeChild(timeSpentName, null, timeSpentValue, XSD_LONG, true, null, context);
    }

    private static final QName COMPLETION_AMOUNT_QNAME;
    private static final QName STUDENT_DISTINGUISHED_NAME_QNAME;
    private static final QName START_DATE_QNAME;
    private static final QName SCORE_QNAME;
    private static final QName PASS_FAIL_STATUS_QNAME;
    private static final QName COURSE_CODE_QNAME;
    private static final QName COURSE_TITLE_QNAME;
    /**
     * These type names live in the XML Schema namespace, while the element names use an empty
     * namespace, the same names the deserializer compares against.
     */
    private static final QName XSD_STRING;
    private static final QName TIME_SPENT_QNAME;
    private static final QName XSD_LONG;
    private static final QName XSD_DOUBLE;
    private static final QName XSD_BYTE;
    private static final QName COMPLETION_DATE_QNAME;

    static 
    {
        COMPLETION_AMOUNT_QNAME = QNameTable.createQName("", "completionAmount");
        STUDENT_DISTINGUISHED_NAME_QNAME = QNameTable.createQName("", "studentDistinguishedName");
        START_DATE_QNAME = QNameTable.createQName("", "startDate");
        SCORE_QNAME = QNameTable.createQName("", "score");
        PASS_FAIL_STATUS_QNAME = QNameTable.createQName("", "passFailStatus");
        COURSE_CODE_QNAME = QNameTable.createQName("", "courseCode");
        COURSE_TITLE_QNAME = QNameTable.createQName("", "courseTitle");
        XSD_STRING = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        TIME_SPENT_QNAME = QNameTable.createQName("", "timeSpent");
        XSD_LONG = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
        XSD_DOUBLE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "double");
        XSD_BYTE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "byte");
        COMPLETION_DATE_QNAME = QNameTable.createQName("", "completionDate");
    }
}
