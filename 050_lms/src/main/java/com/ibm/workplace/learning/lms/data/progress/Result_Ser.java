/*
 * Writes a Result object as an XML element whose children are the Result's properties in a fixed
 * order. serialize opens the element with the attributes from addAttributes, lets addElements
 * write the children and then closes it. addElements writes the base-class children first and then
 * each property in turn. Numbers, flags and dates are tagged with XML Schema types, and the status
 * with the ResultStatus type. String properties take a shorter path through simpleElement when
 * they are non-null and the context asks for no xsi:type. All type and element QNames are shared
 * static constants.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Bean type serializer.
 */
public class Result_Ser extends BaseLearningDataObject_Ser
{
    /**
     * Constructor.
     */
    public Result_Ser(
         Class javaType,
         QName xmlType, 
         TypeDesc typeDesc)
    {
        // The Java type, XML type and type description go unchanged to the base serializer.
        super(javaType,xmlType,typeDesc);
    }

    /**
     * 
     * @see com.ibm.ws.webservices.engine.encoding.Serializer#serialize(javax.xml.namespace.QName, org.xml.sax.Attributes, java.lang.Object, com.ibm.ws.webservices.engine.encoding.SerializationContext)
     */
    public void serialize(
            QName qName, 
            Attributes attributes,
            Object value,
            SerializationContext context
            )
            throws IOException
    {
        // addAttributes is evaluated before the start tag is written, because once startElement
        // runs only child content can follow. The children from addElements therefore always sit
        // between this tag and the matching endElement.
        context.startElement(qName, addAttributes(attributes,value,context));
        addElements(value,context);
        context.endElement();
    }

    /**
     * 
     * @see com.ibm.learning.common.data.BaseLearningDataObject_Ser#addAttributes(org.xml.sax.Attributes, java.lang.Object, com.ibm.ws.webservices.engine.encoding.SerializationContext)
     */
    protected Attributes addAttributes(
            Attributes attributes, 
            Object value, 
            SerializationContext context)
            throws IOException
    {
        // Result contributes no attributes of its own, so the base class alone decides the
        // attribute set.
        return super.addAttributes(attributes, value, context);
    }

    /**
     * 
     * @see com.ibm.learning.common.data.BaseLearningDataObject_Ser#addElements(java.lang.Object, com.ibm.ws.webservices.engine.encoding.SerializationContext)
     */
    protected void addElements(Object objValue, SerializationContext context)
        throws IOException
    {
        // The base-class children are written first, so inherited properties come before all of
        // Result's own elements.
        super.addElements(objValue, context);
        // A value that is not a Result makes this cast throw ClassCastException before anything of
        // Result's own is written.
        Result value = (Result) objValue;

        QName qName;
        Object propValue;
        // qName and propValue are reused for each property below; every step sets both before it
        // writes.
        qName = OFFERING_TYPE_NAME;
        // The primitive int is boxed for serializeChild and cannot be null, so offeringType is
        // written with a number each time.
        propValue = new Integer( value.getOfferingType());

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                INT_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        qName = COMPLETION_AMOUNT_NAME;
        // The getter's result is passed as returned and typed as xs:double. No null check happens
        // here; a null goes to serializeChild with nillable set to true.
        propValue = value.getCompletionAmount();

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                DOUBLE_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        qName = COURSE_CODE_NAME;
        propValue = value.getCourseCode();

        // The shortcut applies only when the code is non-null and the context does not want
        // xsi:type attributes. It writes the toString text as a plain element with no attributes,
        // so a code of C1 gives a courseCode element containing C1 with no type marker.
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, //ExpandedName
                    null, //Attributes
                    propValue.toString() //value
                    );
        } else {
            // Reached for a null value or when xsi:type is wanted; serializeChild then handles the
            // typing as xs:string and the nil case.
            serializeChild(qName, //xmlname 
                    null, //attribute
                    propValue, //value
                    STRING_TYPE, //xmltype
                    true, //nillable
                    null, //attrs
                    context
                    );
        }
        // Same two-way string path as courseCode, applied to the course ID.
        qName = COURSE_ID_NAME;
        propValue = value.getCourseID();

        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, //ExpandedName
                    null, //Attributes
                    propValue.toString() //value
                    );
        } else {
            serializeChild(qName, //xmlname 
                    null, //attribute
                    propValue, //value
                    STRING_TYPE, //xmltype
                    true, //nillable
                    null, //attrs
                    context
                    );
        }
        // Duration is passed as returned, typed as xs:double and allowed to be nil.
        qName = DURATION_NAME;
        propValue = value.getDuration();

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                DOUBLE_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        // The enrollment date is written with the XML Schema dateTime type; the conversion of the
        // date object into text is left to serializeChild.
        qName = ENROLLMENT_DATE_NAME;
        propValue = value.getEnrollmentDate();

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                DATE_TIME_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        // The enrollment ID follows the same shortcut-or-serializeChild choice as the other string
        // fields.
        qName = ENROLLMENT_ID_NAME;
        propValue = value.getEnrollmentID();

        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, //ExpandedName
                    null, //Attributes
                    propValue.toString() //value
                    );
        } else {
            serializeChild(qName, //xmlname 
                    null, //attribute
                    propValue, //value
                    STRING_TYPE, //xmltype
                    true, //nillable
                    null, //attrs
                    context
                    );
        }
        // The enrollment status is a primitive int, boxed here and written as xs:int, so it always
        // carries a number.
        qName = ENROLLMENT_STATUS_NAME;
        propValue = new Integer( value.getEnrollmentStatus());

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                INT_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        qName = FOR_CREDIT_NAME;
        // The primitive flag is boxed into a Boolean and written as xs:boolean; it can only be
        // true or false, never nil.
        propValue = new Boolean(value.isForCredit());

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                BOOLEAN_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        qName = NORMALIZED_SCORE_NAME;
        // The normalized score is passed as returned and typed as xs:double.
        propValue = value.getNormalizedScore();

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                DOUBLE_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        // The offering ID uses the string shortcut when it is non-null and the context asks for no
        // xsi:type.
        qName = OFFERING_ID_NAME;
        propValue = value.getOfferingID();

        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, //ExpandedName
                    null, //Attributes
                    propValue.toString() //value
                    );
        } else {
            serializeChild(qName, //xmlname 
                    null, //attribute
                    propValue, //value
                    STRING_TYPE, //xmltype
                    true, //nillable
                    null, //attrs
                    context
                    );
        }
        // The start date is typed as xs:dateTime and allowed to be nil.
        qName = START_DATE_NAME;
        propValue = value.getStartDate();

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                DATE_TIME_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        // The status is the one child with a custom schema type, ResultStatus. Result_Deser reads
        // it back as an already-built object through tryElementSetFromObject.
        qName = STATUS_NAME;
        propValue = value.getStatus();

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                RESULT_STATUS_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        // The user display name uses the string shortcut when it is non-null and the context asks
        // for no xsi:type.
        qName = USER_DISPLAY_NAME_NAME;
        propValue = value.getUserDisplayName();

        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, //ExpandedName
                    null, //Attributes
                    propValue.toString() //value
                    );
        } else {
            serializeChild(qName, //xmlname 
                    null, //attribute
                    propValue, //value
                    STRING_TYPE, //xmltype
                    true, //nillable
                    null, //attrs
                    context
                    );
        }
        // The end date is typed as xs:dateTime, like the start and enrollment dates.
        qName = END_DATE_NAME;
        propValue = value.getEndDate();

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                DATE_TIME_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        // The raw score is passed as returned and typed as xs:double.
        qName = RAW_SCORE_NAME;
        propValue = value.getRawScore();

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                DOUBLE_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        qName = PASS_FAIL_STATUS_NAME;
        // Boxed from the primitive flag, so passFailStatus always carries true or false.
        propValue = new Boolean(value.isPassFailStatus());

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                BOOLEAN_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        // The LDAP ID follows the same two-way string path as the other text fields.
        qName = USER_LDAP_ID_NAME;
        propValue = value.getUserLdapId();

        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, //ExpandedName
                    null, //Attributes
                    propValue.toString() //value
                    );
        } else {
            serializeChild(qName, //xmlname 
                    null, //attribute
                    propValue, //value
                    STRING_TYPE, //xmltype
                    true, //nillable
                    null, //attrs
                    context
                    );
        }
        // On the shortcut path the value is written through toString, so whatever getSatisfed
        // returns appears as its string form. The other path declares it as xs:string.
        qName = SATISFED_NAME;
        propValue = value.getSatisfed();

        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, //ExpandedName
                    null, //Attributes
                    propValue.toString() //value
                    );
        } else {
            serializeChild(qName, //xmlname 
                    null, //attribute
                    propValue, //value
                    STRING_TYPE, //xmltype
                    true, //nillable
                    null, //attrs
                    context
                    );
        }
        // The maximum and minimum scores below are both typed as xs:double and written in that
        // order, max first.
        qName = MAX_SCORE_NAME;
        propValue = value.getMaxScore();

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                DOUBLE_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        qName = MIN_SCORE_NAME;
        propValue = value.getMinScore();

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                DOUBLE_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        // The user OId follows the same two-way string path as the other text fields.
        qName = USER_O_ID_NAME;
        propValue = value.getUserOId();

        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, //ExpandedName
                    null, //Attributes
                    propValue.toString() //value
                    );
        } else {
            serializeChild(qName, //xmlname 
                    null, //attribute
                    propValue, //value
                    STRING_TYPE, //xmltype
                    true, //nillable
                    null, //attrs
                    context
                    );
        }
        qName = ACTIVITY_INDEX_NAME;
        // The activity index and the attempt count below are primitive ints, boxed and written as
        // xs:int with a value each time.
        propValue = new Integer( value.getActivityIndex());

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                INT_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        qName = ATTEMPT_COUNT_NAME;
        propValue = new Integer( value.getAttemptCount());

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                INT_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        // The last-accessed time is typed as xs:dateTime and allowed to be nil.
        qName = LAST_ACCESSED_NAME;
        propValue = value.getLastAccessed();

        serializeChild(qName, //xmlname 
                null, //attribute
                propValue, //value
                DATE_TIME_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        // The course type and the title below are the last two string children, and title ends the
        // element's content.
        qName = COURSE_TYPE_NAME;
        propValue = value.getCourseType();

        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, //ExpandedName
                    null, //Attributes
                    propValue.toString() //value
                    );
        } else {
            serializeChild(qName, //xmlname 
                    null, //attribute
                    propValue, //value
                    STRING_TYPE, //xmltype
                    true, //nillable
                    null, //attrs
                    context
                    );
        }
        qName = TITLE_NAME;
        propValue = value.getTitle();

        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, //ExpandedName
                    null, //Attributes
                    propValue.toString() //value
                    );
        } else {
            serializeChild(qName, //xmlname 
                    null, //attribute
                    propValue, //value
                    STRING_TYPE, //xmltype
                    true, //nillable
                    null, //attrs
                    context
                    );
        }
    }

    /**
     * Constant qnames
     */
    private static final QName  
        PASS_FAIL_STATUS_NAME = QNameTable.createQName("","passFailStatus"),
        DURATION_NAME = QNameTable.createQName("","duration"),
        DOUBLE_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","double"),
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
        INT_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","int"),
        STRING_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
        LAST_ACCESSED_NAME = QNameTable.createQName("","lastAccessed"),
        ACTIVITY_INDEX_NAME = QNameTable.createQName("","activityIndex"),
        DATE_TIME_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","dateTime"),
        BOOLEAN_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","boolean"),
        MIN_SCORE_NAME = QNameTable.createQName("","minScore"),
        COURSE_CODE_NAME = QNameTable.createQName("","courseCode"),
        RESULT_STATUS_TYPE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03","ResultStatus"),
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
