/*
 * Builds a TopLevelProgress object from XML with the engine's generic BeanDeserializer, not the
 * learning base class. createValue creates the target, and tryElementSetFromString maps each known
 * text element onto a setter, parsing numbers and dates on the way. Names it does not know return
 * false. Attributes and lists are never handled, and null object values are accepted and ignored.
 * Matches are made by reference against the shared QName constants.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class TopLevelProgress_Deser extends BeanDeserializer {
    public TopLevelProgress_Deser(
        Class javaType, 
        QName xmlType,
        TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }


    public void createValue() {
        // Must exist before tryElementSetFromString runs, because every branch casts this value to
        // TopLevelProgress.
        value = new TopLevelProgress();
    }

  
    /**
     * Each branch returns true once its setter has run. status and attemptCount go through
     * parseint, score through parsedouble, timeSpent through parsefloat, and startTime,
     * completionTime and lastAccessed through parseDateTimeToCalendar. Any malformed text is left
     * to those parsers. enrollmentOid, objectiveOid, title and courseType receive the text exactly
     * as it arrived.
     */
    protected boolean tryElementSetFromString(QName qName, String dataString) {
        if (qName == ENROLLMENT_OID_NAME) {
            ((TopLevelProgress) value).setEnrollmentOid(dataString);
            return true;
        }
        else if (qName == OBJECTIVE_OID_NAME) {
            ((TopLevelProgress) value).setObjectiveOid(dataString);
            return true;
        }
        else if (qName == TITLE_NAME) {
            ((TopLevelProgress) value).setTitle(dataString);
            return true;
        }
        else if (qName == COURSE_TYPE_NAME) {
            ((TopLevelProgress) value).setCourseType(dataString);
            return true;
        }
        else if (qName == STATUS_NAME) {
            ((TopLevelProgress) value).setStatus(SimpleDeserializer.parseint(dataString));
            return true;
        }
        else if (qName == START_TIME_NAME) {
            ((TopLevelProgress) value).setStartTime(SimpleDeserializer.parseDateTimeToCalendar(dataString));
            return true;
        }
        else if (qName == ATTEMPT_COUNT_NAME) {
            ((TopLevelProgress) value).setAttemptCount(SimpleDeserializer.parseint(dataString));
            return true;
        }
        else if (qName == SCORE_NAME) {
            ((TopLevelProgress) value).setScore(SimpleDeserializer.parsedouble(dataString));
            return true;
        }
        else if (qName == COMPLETION_TIME_NAME) {
            ((TopLevelProgress) value).setCompletionTime(SimpleDeserializer.parseDateTimeToCalendar(dataString));
            return true;
        }
        else if (qName == LAST_ACCESSED_NAME) {
            ((TopLevelProgress) value).setLastAccessed(SimpleDeserializer.parseDateTimeToCalendar(dataString));
            return true;
        }
        else if (qName == TIME_SPENT_NAME) {
            ((TopLevelProgress) value).setTimeSpent(SimpleDeserializer.parsefloat(dataString));
            return true;
        }
        else {
            // Unknown names return false with no superclass to fall back on, so only these eleven
            // elements are ever set.
            return false;
        }
    }


  
    protected boolean tryAttributeSetFromString(QName qName, String dataString) {
        // No attribute is ever mapped onto TopLevelProgress.
        return false;
    }

  
    protected boolean tryElementSetFromObject(QName qName, Object value2) {
        // A null object is reported as consumed so that it is skipped. Any non-null object returns
        // false, because no property here is filled from an object.
        if (value2 == null) {
            return true;
        }
        else {
            return false;
        }
    }


    protected boolean tryElementSetFromList(QName qName, List value2) {
        // TopLevelProgress has no list-valued properties, so each list is refused.
        return false;
    }

    /**
     * Qnames
     */
    private static final QName 
        COURSE_TYPE_NAME = QNameTable.createQName("","courseType"),
        START_TIME_NAME = QNameTable.createQName("","startTime"),
        SCORE_NAME = QNameTable.createQName("","score"),
        STATUS_NAME = QNameTable.createQName("","status"),
        TIME_SPENT_NAME = QNameTable.createQName("","timeSpent"),
        ENROLLMENT_OID_NAME = QNameTable.createQName("","enrollmentOid"),
        TITLE_NAME = QNameTable.createQName("","title"),
        LAST_ACCESSED_NAME = QNameTable.createQName("","lastAccessed"),
        OBJECTIVE_OID_NAME = QNameTable.createQName("","objectiveOid"),
        COMPLETION_TIME_NAME = QNameTable.createQName("","completionTime"),
        ATTEMPT_COUNT_NAME = QNameTable.createQName("","attemptCount");
}
