package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;

/**
 * Deserializer for the CourseGroupRequirement data object
 * 
 */
public class CourseGroupRequirement_Deser extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer {

    /**
     * This class extends the generic bean deserializer directly, and its overrides never call
     * super. Only minimumSet and courses are handled; every other name is reported as not handled.
     */
    public CourseGroupRequirement_Deser(java.lang.Class javaType,
            javax.xml.namespace.QName xmlType,
            com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }


    public void createValue() {
        value = new CourseGroupRequirement();
    }


    /**
     * Method to parse the XML data and assign values to elements within the data object. This particular method assigns
     * a String parameter value.
     * 
     * @param elemQName
     * @param tmpString
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName elemQName, java.lang.String tmpString) {
        // The text is stored as a primitive int with no range check. A reference compare means
        // only the cached QName instance matches.
        if (elemQName == MINIMUM_SET) {
            ((CourseGroupRequirement) this.value).setMinimumSet(SimpleDeserializer.parseint(tmpString));
            return true;
        }

        return false;
    }


    /**
     * Method to parse the XML data and assign values to attributes within the data object. No attributes are
     * supported.
     * 
     * @param elemQName
     * @param tmpString
     */
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName elemQName, java.lang.String tmpString) {
        // No attribute is ever accepted for this type.
        return false;
    }


    /**
     * Method to parse the XML data and assign values to elements within the data object. Only null objects are
     * accepted; they are ignored.
     * 
     * @param elemQName
     * @param value
     */
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName elemQName, Object value) {
        if (value == null) {
            // A null is reported as handled without any assignment, and any non-null object is
            // rejected.
            return true;
        }

        return false;
    }


    /**
     * Method to parse the XML data and assign values to elements within the data object. This particular method assigns
     * a List parameter value.
     * 
     * @param elemQName
     * @param value
     */
    protected boolean tryElementSetFromList(javax.xml.namespace.QName elemQName, java.util.List value) {
        if (elemQName == COURSES) {
            // An empty list gives an empty Course array, not null. A non-Course entry raises
            // ArrayStoreException.
            Course[] tmpValue = new Course[value.size()];
            value.toArray(tmpValue);
            ((CourseGroupRequirement) this.value).setCourses(tmpValue);

            return true;
        }

        return false;
    }

    // Static data for the QName cache
    private static final javax.xml.namespace.QName COURSES = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "courses");
    private static final javax.xml.namespace.QName MINIMUM_SET = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "minimumSet");
}
