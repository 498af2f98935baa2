/*
 * Builds a ResultsData object from XML by sending each child element, by its name, to a setter.
 * createValue makes the empty target in the inherited value field, and tryElementSetFromString
 * then fills it as elements arrive. Numeric text goes through SimpleDeserializer conversions, and
 * strings are stored as given. Names not matched here fall through to the base deserializer. The
 * nine element names are built once in the static block.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ResultsData_Deser
    extends BaseLearningDataObject_Deser
{

    public ResultsData_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Must run before any tryElementSetFromString call, because every setter there casts the
     * inherited value field to ResultsData.
     */
    public void createValue()
    {
        value = new ResultsData();
    }

    /**
     * The parameter value shadows the field, so the target is reached as this.value. Names are
     * matched with ==, so a hit needs the very QName instance held in these constants, not just an
     * equal one. Returning true marks the element as consumed. Example: text 85 under score goes
     * through parseByte and is stored with setScore.
     */
    protected boolean tryElementSetFromString(QName qname, String value)
    {
        if(qname == COMPLETION_AMOUNT_QNAME)
        {
            ((ResultsData)this.value).setCompletionAmount(((SimpleDeserializer.parseDouble(value))));
            return true;
        }
        if(qname == COMPLETION_DATE_QNAME)
        {
            ((ResultsData)this.value).setCompletionDate(((SimpleDeserializer.parselong(value))));
            return true;
        }
        if(qname == COURSE_CODE_QNAME)
        {
            ((ResultsData)this.value).setCourseCode(value);
            return true;
        }
        if(qname == COURSE_TITLE_QNAME)
        {
            ((ResultsData)this.value).setCourseTitle(value);
            return true;
        }
        if(qname == PASS_FAIL_STATUS_QNAME)
        {
            ((ResultsData)this.value).setPassFailStatus(value);
            return true;
        }
        if(qname == SCORE_QNAME)
        {
            ((ResultsData)this.value).setScore(((SimpleDeserializer.parseByte(value))));
            return true;
        }
        if(qname == START_DATE_QNAME)
        {
            ((ResultsData)this.value).setStartDate(((SimpleDeserializer.parselong(value))));
            return true;
        }
        if(qname == STUDENT_DISTINGUISHED_NAME_QNAME)
        {
            ((ResultsData)this.value).setStudentDistinguishedName(value);
            return true;
        }
        if(qname == TIME_SPENT_QNAME)
        {
            ((ResultsData)this.value).setTimeSpent(((SimpleDeserializer.parselong(value))));
            return true;
        }
        return super.tryElementSetFromString(qname, value);
    }

    protected boolean tryAttributeSetFromString(QName qname, String value)
    {
        return super.tryAttributeSetFromString(qname, value);
    }

    /**
     * A null element value is accepted and dropped without calling the base class or touching the
     * target, so that field keeps whatever the ResultsData constructor gave it.
     */
    protected boolean tryElementSetFromObject(QName qname, Object value)
    {
        if(value == null)
            return true;
        return super.tryElementSetFromObject(qname, value);
    }

    protected boolean tryElementSetFromList(QName qname, List value)
    {
        return super.tryElementSetFromList(qname, value);
    }

    private static final QName COMPLETION_AMOUNT_QNAME;
    private static final QName STUDENT_DISTINGUISHED_NAME_QNAME;
    private static final QName START_DATE_QNAME;
    private static final QName SCORE_QNAME;
    private static final QName PASS_FAIL_STATUS_QNAME;
    private static final QName COURSE_CODE_QNAME;
    private static final QName COURSE_TITLE_QNAME;
    private static final QName TIME_SPENT_QNAME;
    private static final QName COMPLETION_DATE_QNAME;

    /**
     * Every name has an empty namespace URI, so only unqualified child elements can match the
     * comparisons above.
     */
    static 
    {
        COMPLETION_AMOUNT_QNAME = QNameTable.createQName("", "completionAmount");
        STUDENT_DISTINGUISHED_NAME_QNAME = QNameTable.createQName("", "studentDistinguishedName");
        START_DATE_QNAME = QNameTable.createQName("", "startDate");
        SCORE_QNAME = QNameTable.createQName("", "score");
        PASS_FAIL_STATUS_QNAME = QNameTable.createQName("", "passFailStatus");
        COURSE_CODE_QNAME = QNameTable.createQName("", "courseCode");
        COURSE_TITLE_QNAME = QNameTable.createQName("", "courseTitle");
        TIME_SPENT_QNAME = QNameTable.createQName("", "timeSpent");
        COMPLETION_DATE_QNAME = QNameTable.createQName("", "completionDate");
    }
}
