/*
 * Rebuilds a Result object from XML by answering the engine's per-element callbacks. createValue
 * supplies the empty Result, which each callback then casts and fills. Only the status element is
 * handled here, as an already-built ResultStatus object. Text, attribute and list callbacks, and
 * any other object element, are passed to BaseLearningDataObject_Deser, while a null object value
 * is accepted and skipped.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class Result_Deser extends BaseLearningDataObject_Deser {
    /**
     * Constructor.
     */
    public Result_Deser(
        Class javaType, 
        QName xmlType,
        TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * 
     * @see com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializer#createValue()
     */
    public void createValue() {
        // Runs before the try methods, which all write into this shared value.
        value = new Result();
    }

    /**
     * 
     * @see com.ibm.learning.common.data.BaseLearningDataObject_Deser#tryElementSetFromString(javax.xml.namespace.QName, java.lang.String)
     */
    protected boolean tryElementSetFromString(QName qName, String dataString) {
        // Every text element is passed straight to the base class, whatever its name.
        return super.tryElementSetFromString(qName, dataString);
    }

    /**
     * 
     * @see com.ibm.learning.common.data.BaseLearningDataObject_Deser#tryAttributeSetFromString(javax.xml.namespace.QName, java.lang.String)
     */
    protected boolean tryAttributeSetFromString(QName qName, String dataString) {
        // Attributes are left entirely to the base class.
        return super.tryAttributeSetFromString(qName, dataString);
    }

    /**
     * 
     * @see com.ibm.learning.common.data.BaseLearningDataObject_Deser#tryElementSetFromObject(javax.xml.namespace.QName, java.lang.Object)
     */
    protected boolean tryElementSetFromObject(QName qName, Object value2) {
        // Returning true for null tells the caller that the element was consumed, so a nil child
        // leaves its property at the default and never reaches the cast below. The status child
        // arrives already deserialized as its own type and is cast to ResultStatus; a different
        // object under that name would throw ClassCastException. The == test matches only the
        // QName instance that QNameTable returned for status.
        if (value2 == null) {
            return true;
        } else if (qName == STATUS_NAME) {
            ((Result)value).setStatus((ResultStatus)value2);
            return true;
        } else {
            // Object-valued elements other than status are left to the base class.
            return super.tryElementSetFromObject(qName, value2);
        }
    }

    /**
     * 
     * @see com.ibm.learning.common.data.BaseLearningDataObject_Deser#tryElementSetFromList(javax.xml.namespace.QName, java.util.List)
     */
    protected boolean tryElementSetFromList(QName qName, List value2) {
        // No property of Result is filled from a list here, so every list goes to the base class
        // unchanged.
        return super.tryElementSetFromList(qName, value2);
    }

    /**
     * Qnames
     */
    private static final QName 
        PASS_FAIL_STATUS_NAME = QNameTable.createQName("","passFailStatus"),
        DURATION_NAME = QNameTable.createQName("","duration"),
        OFFERING_TYPE_NAME = QNameTable.createQName("","offeringType"),
        FOR_CREDIT_NAME = QNameTable.createQName("","forCredit"),
        ENROLLMENT_ID_NAME = QNameTable.createQName("","enrollmentID"),
        NORMALIZED_SCORE_NAME = QNameTable.createQName("","normalizedScore"),
        START_DATE_NAME = QNameTable.createQName("","startDate"),
        ENROLLMENT_DATE_NAME = QNameTable.createQName("","enrollmentDate"),
        USER_O_ID_NAME = QNameTable.createQName("","userOId"),
        COMPLETION_AMOUNT_NAME = QNameTable.createQName("","completionAmount"),
        ATTEMPT_COUNT_NAME = QNameTable.createQName("","attemptCount"),
        SATISFED_NAME = QNameTable.createQName("","satisfed"),
        LAST_ACCESSED_NAME = QNameTable.createQName("","lastAccessed"),
        ACTIVITY_INDEX_NAME = QNameTable.createQName("","activityIndex"),
        MIN_SCORE_NAME = QNameTable.createQName("","minScore"),
        COURSE_CODE_NAME = QNameTable.createQName("","courseCode"),
        STATUS_NAME = QNameTable.createQName("","status"),
        ENROLLMENT_STATUS_NAME = QNameTable.createQName("","enrollmentStatus"),
        USER_LDAP_ID_NAME = QNameTable.createQName("","userLdapId"),
        END_DATE_NAME = QNameTable.createQName("","endDate"),
        COURSE_TYPE_NAME = QNameTable.createQName("","courseType"),
        RAW_SCORE_NAME = QNameTable.createQName("","rawScore"),
        COURSE_ID_NAME = QNameTable.createQName("","courseID"),
        OFFERING_ID_NAME = QNameTable.createQName("","offeringID"),
        USER_DISPLAY_NAME_NAME = QNameTable.createQName("","userDisplayName"),
        MAX_SCORE_NAME = QNameTable.createQName("","maxScore"),
        TITLE_NAME = QNameTable.createQName("","title");

}
