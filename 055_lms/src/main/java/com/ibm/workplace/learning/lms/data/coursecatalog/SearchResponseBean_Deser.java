/*
 * Builds a SearchResponseBean from incoming XML during web service deserialization. createValue
 * puts an empty bean into the value field shared with BaseLearningDataObject_Deser, and
 * tryElementSetFromString then takes an element's QName and text, picks the matching setter by
 * comparing that QName with the constants at the bottom, and converts the text to a Calendar,
 * boolean, double or int where the setter needs one. Names it does not match, and every attribute,
 * object and list callback, are passed to the base deserializer. createValue must run before any
 * try method, because each setter call casts value to SearchResponseBean.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class SearchResponseBean_Deser
    extends BaseLearningDataObject_Deser
{
    /**
     * Passes the Java class, XML type name and type description straight to the base deserializer;
     * nothing is stored here.
     */
    public SearchResponseBean_Deser(Class javaType,
                                    QName   xmlType,
                                    TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Supplies the object every later setter call works on; until this runs, value holds no
     * SearchResponseBean and the casts below have nothing valid to cast.
     */
    public void createValue()
    {
        value = new SearchResponseBean();
    }

    /**
     * Returns true when the element was consumed here, otherwise whatever the base class returns.
     * Each test compares QNames by reference with ==, not equals, so a match happens only when the
     * QName passed in is the very instance held in the constant. The constants all have different
     * local names, so at most one branch can fire and the order of the tests does not change the
     * result.
     */
    protected boolean tryElementSetFromString(QName qName,
                                              String stringValue)
    {
        // Plain string fields such as this one are handed to the setter exactly as received, with
        // no trimming or conversion.
        if (qName == CATALOG_ENTRY_OID) {
            ((SearchResponseBean)value).setCatalogEntryOid(stringValue);
            return true;
        }

        if (qName == CITY) {
            ((SearchResponseBean)value).setCity(stringValue);
            return true;
        }

        if (qName == CODE) {
            ((SearchResponseBean)value).setCode(stringValue);
            return true;
        }

        if (qName == COUNTRY) {
            ((SearchResponseBean)value).setCountry(stringValue);
            return true;
        }

        if (qName == DESCRIPTION) {
            ((SearchResponseBean)value).setDescription(stringValue);
            return true;
        }

        // Date fields are parsed into a Calendar by SimpleDeserializer before reaching the setter;
        // startDate and startTime below use the same parser.
        if (qName == END_DATE) {
            ((SearchResponseBean)value).setEndDate(
                SimpleDeserializer.parseDateTimeToCalendar(
                    stringValue));
            return true;
        }

        // Boolean flags are parsed from their text, so an element hasApprovers with text true ends
        // in setHasApprovers(true); requiresApproval and hasWaitList follow the same path.
        if (qName == HAS_APPROVERS) {
            ((SearchResponseBean)value).setHasApprovers(
                SimpleDeserializer.parseboolean(
                    stringValue));
            return true;
        }

        if (qName == REQUIRES_APPROVAL) {
            ((SearchResponseBean)value).setRequiresApproval(
                SimpleDeserializer.parseboolean(
                    stringValue));
            return true;
        }

        if (qName == HAS_WAIT_LIST) {
            ((SearchResponseBean)value).setHasWaitList(
                SimpleDeserializer.parseboolean(
                    stringValue));
            return true;
        }

        if (qName == LANGUAGE) {
            ((SearchResponseBean)value).setLanguage(stringValue);
            return true;
        }

        if (qName == OFFERING_OID) {
            ((SearchResponseBean)value).setOfferingOid(stringValue);
            return true;
        }

        // The score text becomes a primitive double, so the text 0.75 reaches setScore(0.75).
        if (qName == SCORE) {
            ((SearchResponseBean)value).setScore(
                SimpleDeserializer.parsedouble(
                    stringValue));
            return true;
        }

        if (qName == START_DATE) {
            ((SearchResponseBean)value).setStartDate(
                SimpleDeserializer.parseDateTimeToCalendar(
                    stringValue));
            return true;
        }

        if (qName == START_TIME) {
            ((SearchResponseBean)value).setStartTime(
                SimpleDeserializer.parseDateTimeToCalendar(
                    stringValue));
            return true;
        }

        if (qName == STATE) {
            ((SearchResponseBean)value).setState(stringValue);
            return true;
        }

        if (qName == TITLE) {
            ((SearchResponseBean)value).setTitle(stringValue);
            return true;
        }

        // type is the only field parsed as an int, so the text 3 reaches setType(3).
        if (qName == TYPE) {
            ((SearchResponseBean)value).setType(
                SimpleDeserializer.parseint(
                    stringValue));
            return true;
        }

        // Anything not matched above, including elements that belong to the base data type, goes
        // to the base deserializer, and its answer is passed back unchanged.
        return super.tryElementSetFromString(qName, stringValue);
    }

    /**
     * This bean maps no attributes of its own, so every attribute goes to the base class.
     */
    protected boolean tryAttributeSetFromString(QName qName,
                                                String stringValue)
    {
        return super.tryAttributeSetFromString( qName, stringValue);
    }

    /**
     * A null child object is reported as handled without calling any setter, so that field keeps
     * whatever it already held; only non-null objects reach the base class.
     */
    protected boolean tryElementSetFromObject(QName qName, Object obj)
    {
        if (obj == null)
            return true;


        return super.tryElementSetFromObject(qName, obj);
    }

    /**
     * No list-valued field is mapped on this bean, so every list goes to the base class.
     */
    protected boolean tryElementSetFromList(QName qName, List list)
    {
        return super.tryElementSetFromList(qName, list);
    }

    // constants
    private static final javax.xml.namespace.QName START_TIME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","startTime");
    /**
     * Element names in the bean's namespace. tryElementSetFromString compares them by identity, so
     * a lookup succeeds only when the caller passes these same QName instances.
     */
    private static final javax.xml.namespace.QName START_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","startDate");
    private static final javax.xml.namespace.QName STATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","state");
    private static final javax.xml.namespace.QName OFFERING_OID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","offeringOid");
    private static final javax.xml.namespace.QName END_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","endDate");
    private static final javax.xml.namespace.QName REQUIRES_APPROVAL = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","requiresApproval");
    private static final javax.xml.namespace.QName DESCRIPTION = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","description");
    private static final javax.xml.namespace.QName CATALOG_ENTRY_OID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","catalogEntryOid");
    private static final javax.xml.namespace.QName HAS_WAIT_LIST = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","hasWaitList");
    private static final javax.xml.namespace.QName CITY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","city");
    private static final javax.xml.namespace.QName TITLE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","title");
    private static final javax.xml.namespace.QName COUNTRY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","country");
    private static final javax.xml.namespace.QName CODE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","code");
    private static final javax.xml.namespace.QName TYPE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","type");
    private static final javax.xml.namespace.QName SCORE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","score");
    private static final javax.xml.namespace.QName HAS_APPROVERS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","hasApprovers");
    private static final javax.xml.namespace.QName LANGUAGE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","language");
}
