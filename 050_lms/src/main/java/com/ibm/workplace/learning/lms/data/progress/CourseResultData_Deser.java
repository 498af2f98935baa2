/*
 * Rebuilds a CourseResultData object from XML as the web-services engine reads it. createValue
 * makes the empty target first, and the engine then passes each child element to one of the try
 * methods. Those methods set the moreResults flag from text and the course results from a
 * collected list, and hand every other name to BaseLearningDataObject_Deser. Each returns true
 * when it has consumed the element. The QName constants are shared by all calls and compared by
 * reference.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class CourseResultData_Deser extends BaseLearningDataObject_Deser {
    /**
     * Constructor.
     */
    public CourseResultData_Deser(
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
        // Must run before any try method, because each of them casts the shared value field to
        // CourseResultData and calls a setter on it, which would throw on a null value.
        value = new CourseResultData();
    }

    /**
     * 
     * @see com.ibm.learning.common.data.BaseLearningDataObject_Deser#tryElementSetFromString(javax.xml.namespace.QName, java.lang.String)
     */
    protected boolean tryElementSetFromString(QName qName, String dataString) {
        // Matched with ==, so only the very QName object that QNameTable returned for moreResults
        // picks this branch. The text is parsed as an XML Schema boolean: "true" sets the flag and
        // "false" clears it.
        if (qName == MORE_RESULTS_NAME) {
            ((CourseResultData)value).setMoreResults(SimpleDeserializer.parseboolean(dataString));
            return true;
        } else {
            // Any other element name goes up so that fields from the base type can still be set.
            return super.tryElementSetFromString(qName, dataString);
        }
    }

    /**
     * 
     * @see com.ibm.learning.common.data.BaseLearningDataObject_Deser#tryAttributeSetFromString(javax.xml.namespace.QName, java.lang.String)
     */
    protected boolean tryAttributeSetFromString(QName qName, String dataString) {
        return super.tryAttributeSetFromString(qName, dataString);
    }

    /**
     * 
     * @see com.ibm.learning.common.data.BaseLearningDataObject_Deser#tryElementSetFromObject(javax.xml.namespace.QName, java.lang.Object)
     */
    protected boolean tryElementSetFromObject(QName qName, Object value2) {
        // A null child object is reported as consumed and dropped, so the matching property keeps
        // whatever value the new CourseResultData started with.
        if (value2 == null) {
            return true;
        } else {
            return super.tryElementSetFromObject(qName, value2);
        }
    }

    /**
     * 
     * @see com.ibm.learning.common.data.BaseLearningDataObject_Deser#tryElementSetFromList(javax.xml.namespace.QName, java.util.List)
     */
    protected boolean tryElementSetFromList(QName qName, List value2) {
        if (qName == COURSE_RESULTS_NAME) {
            // An array of exactly the list's size is filled by toArray in list order, so three
            // collected entries give a Result[3]. An entry that is not a Result makes toArray
            // throw ArrayStoreException.
            Result[] _temp = new Result[value2.size()];
            value2.toArray(_temp);
            ((CourseResultData)value).setCourseResults(_temp);
            return true;
        } else {
            return super.tryElementSetFromList(qName, value2);
        }
    }

     /**
      * Qnames for the names of this type
      */
    private static final QName  
        COURSE_RESULTS_NAME  = QNameTable.createQName("","courseResults"),
        MORE_RESULTS_NAME = QNameTable.createQName("","moreResults");

}
