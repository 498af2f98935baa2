package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.ws.webservices.engine.description.TypeDesc;

/**
 * Deserializer for the CourseDetailsResponse data object
 * 
 */
public class CourseDetailsResponse_Deser extends com.ibm.learning.common.data.BaseLearningDataObject_Deser {

    public CourseDetailsResponse_Deser(Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }


    /**
     * Creates the CourseDetailsResponse instance that is filled during deserialization.
     * 
     */
    public void createValue() {
        // This runs before any setter. Every try method casts this.value to CourseDetailsResponse,
        // so the created type must match that cast.
        value = new CourseDetailsResponse();
    }


    /**
     * Method to parse the XML data and assign values to elements within the data object. This particular method assigns
     * a String parameter value.
     * 
     * @param elemQName
     * @param tmpString
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName elemQName, String tmpString) {

        // elemQName is an XML tag within the document
        if (super.tryElementSetFromString(elemQName, tmpString)) {
            return true;
        }

        // Returning false reports the element as not handled. This class adds no string elements
        // beyond those of the super class.
        return false;
    }


    /**
     * Method to parse the XML data and assign values to elements within the data object. This particular method assigns
     * an attribute parameter value.
     * 
     * @param elemQName
     * @param tmpString
     */
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName elemQName, String tmpString) {

        // elemQName is an attribute within the document
        if (super.tryAttributeSetFromString(elemQName, tmpString)) {
            return true;
        }

        return false;
    }


    /**
     * Method to parse the XML data and assign values to elements within the data object. This particular method assigns
     * an object value.
     * 
     * @param elemQName
     * @param tmpDataObject
     */
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName elemQName, Object tmpDataObject) {

        // A null object is accepted without assigning anything
        if (tmpDataObject == null) {
            // A null object is reported as handled but nothing is assigned, so the field keeps
            // whatever value it already had.
            return true;
        }

        // elemQName is an XML tag within the document
        if (super.tryElementSetFromObject(elemQName, tmpDataObject)) {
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
        // The check uses reference equality. It matches only when the parser passes the same QName
        // instance that QNameTable produced for the constant below.
        if (elemQName == CERTIFICATE_DETAILS) {

            // Create an array of CertificateDetail objects and assign value
            CertificateDetail[] tmpValue = new CertificateDetail[value.size()];
            // toArray fills the pre-sized array. A list entry of another type raises
            // ArrayStoreException, and an empty list gives an empty array, not null.
            value.toArray(tmpValue);
            ((CourseDetailsResponse) this.value).setCertificateDetails(tmpValue);

            return true;

        } else if (elemQName == COURSE_DETAILS) {

            // Create an array of CourseDetail objects and assign value
            CourseDetail[] tmpValue = new CourseDetail[value.size()];
            value.toArray(tmpValue);
            ((CourseDetailsResponse) this.value).setCourseDetails(tmpValue);

            return true;

        } else if (elemQName == CURRICULUM_DETAILS) {

            // Create an array of CurriculumDetail objects and assign value
            CurriculumDetail[] tmpValue = new CurriculumDetail[value.size()];
            value.toArray(tmpValue);
            ((CourseDetailsResponse) this.value).setCurriculumDetails(tmpValue);

            return true;
        }

        // If value could not be set, try the super class
        if (super.tryElementSetFromList(elemQName, value)) {
            return true;
        }

        return false;
    }

    // Static data for the QName cache
    private static final javax.xml.namespace.QName CERTIFICATE_DETAILS = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "certificateDetails");
    private static final javax.xml.namespace.QName COURSE_DETAILS = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "courseDetails");
    private static final javax.xml.namespace.QName CURRICULUM_DETAILS = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "curriculumDetails");
}
