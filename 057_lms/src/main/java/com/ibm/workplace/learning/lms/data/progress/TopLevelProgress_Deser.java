/*
 * Rebuilds a TopLevelProgress bean from XML for the web-services engine. createValue makes an
 * empty bean, and the engine's bean deserializer then calls the try* hooks for each child element
 * or attribute it reads. Each hook either stores a recognised value into that bean and returns
 * true, or returns false to leave the item unhandled. Only simple text elements are mapped here;
 * attributes and lists are reported as unhandled, and so is any non-null object value. Every hook
 * casts this.value, so createValue must run before any of them.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class TopLevelProgress_Deser extends BeanDeserializer {
    /**
     * Constructor
     */
    public TopLevelProgress_Deser(
        Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Core method to construct the object
     */
    public void createValue() {
        // Starts from a freshly constructed bean, so any element missing from the XML leaves its
        // field as the TopLevelProgress constructor set it.
        value = new TopLevelProgress();
    }

    /**
     * Element names are compared by reference (==), not equals, so the incoming QName must be the
     * very instance obtained through QNameTable for these constants. The text is either stored as
     * is (the id, title and course-type strings) or converted first: "3" for status becomes int 3,
     * "2.5" for score becomes double 2.5, and a dateTime text becomes a Calendar. Any other name
     * returns false, leaving it to the inherited bean deserializer logic.
     */
    protected boolean tryElementSetFromString(QName qName, String value) {
        if (qName == ENROLLMENT_OID_QNAME) {
            ((TopLevelProgress)this.value).setEnrollmentOid(value);
            return true;
        }
        if (qName == OBJECTIVE_OID_QNAME) {
            ((TopLevelProgress)this.value).setObjectiveOid(value);
            return true;
        }
        if (qName == TITLE_QNAME) {
            ((TopLevelProgress)this.value).setTitle(value);
            return true;
        }
        if (qName == COURSE_TYPE_QNAME) {
            ((TopLevelProgress)this.value).setCourseType(value);
            return true;
        }
        if (qName == STATUS_QNAME) {
            ((TopLevelProgress)this.value).setStatus(SimpleDeserializer.parseint(value));
            return true;
        }
        // The three time fields (start, completion, last accessed) are all parsed from dateTime
        // text into Calendar values.
        if (qName == START_TIME_QNAME) {
            ((TopLevelProgress)this.value).setStartTime(SimpleDeserializer.parseDateTimeToCalendar(value));
            return true;
        }
        if (qName == ATTEMPT_COUNT_QNAME) {
            ((TopLevelProgress)this.value).setAttemptCount(SimpleDeserializer.parseint(value));
            return true;
        }
        if (qName == SCORE_QNAME) {
            ((TopLevelProgress)this.value).setScore(SimpleDeserializer.parsedouble(value));
            return true;
        }
        if (qName == COMPLETION_TIME_QNAME) {
            ((TopLevelProgress)this.value).setCompletionTime(SimpleDeserializer.parseDateTimeToCalendar(value));
            return true;
        }
        if (qName == LAST_ACCESSED_QNAME) {
            ((TopLevelProgress)this.value).setLastAccessed(SimpleDeserializer.parseDateTimeToCalendar(value));
            return true;
        }
        // timeSpent is parsed as a float, unlike score which is parsed as a double, so the two
        // fields keep different precision.
        if (qName == TIME_SPENT_QNAME) {
            ((TopLevelProgress)this.value).setTimeSpent(SimpleDeserializer.parsefloat(value));
            return true;
        }
        return false;
    }

    /**
     * No attributes are mapped for this type, so every attribute is reported as unhandled.
     */
    protected boolean tryAttributeSetFromString(QName qName, String value) {
        return false;
    }

    /**
     * A null object value is reported as handled without touching the bean, so the field keeps its
     * prior value. A non-null object is left unhandled because no element of this type is set from
     * an object.
     */
    protected boolean tryElementSetFromObject(QName qName, Object value) {
        if (value == null) {
            return true;
        }
        return false;
    }

    /**
     * No element of this type is built from a list, so every list is reported as unhandled.
     */
    protected boolean tryElementSetFromList(QName qName, List value) {
        return false;
    }

    /**
     * All of these element names share one namespace, and they must match the ones in
     * TopLevelProgress_Ser for a bean to survive a write-then-read round trip.
     */
    private static final QName LAST_ACCESSED_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "lastAccessed");

    private static final QName STATUS_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "status");

    private static final QName ENROLLMENT_OID_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "enrollmentOid");

    private static final QName COMPLETION_TIME_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "completionTime");

    private static final QName TIME_SPENT_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "timeSpent");

    private static final QName SCORE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "score");

    private static final QName TITLE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "title");

    private static final QName OBJECTIVE_OID_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "objectiveOid");

    private static final QName COURSE_TYPE_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "courseType");

    private static final QName START_TIME_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "startTime");

    private static final QName ATTEMPT_COUNT_QNAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "attemptCount");

}
