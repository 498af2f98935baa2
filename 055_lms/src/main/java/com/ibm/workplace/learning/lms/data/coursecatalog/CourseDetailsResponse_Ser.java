package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer for the CourseDetailsResponse data object
 * 
 */
public class CourseDetailsResponse_Ser extends com.ibm.learning.common.data.BaseLearningDataObject_Ser {

    public CourseDetailsResponse_Ser(Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }


    /**
     * Method to start the serialization of this data object. Writes the start element with its attributes, the child
     * elements and the end element.
     * 
     * @param name
     * @param attributes
     * @param value
     * @param context
     */
    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        // Attributes are built first because they belong to the opening tag. The elements follow,
        // and the tag is then closed.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }


    /**
     * Method to add the defined attributes to the data object. Only the attributes of the super class are added.
     * 
     * @param attributes
     * @param value
     * @param context
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        return super.addAttributes(attributes, value, context);
    }


    /**
     * Method to add the defined elements to the data object. The elements of the super class are written first,
     * followed by the certificate, course and curriculum details.
     * 
     * @param value
     * @param context
     */
    protected void addElements(Object value, SerializationContext context) throws IOException {
        // The base elements come first, then certificate, course and curriculum details in that
        // fixed order.
        super.addElements(value, context);

        CourseDetailsResponse instance = (CourseDetailsResponse) value;

        // Each array entry is written as one repeated element with no wrapper. A null or empty
        // array writes nothing.
        QName member = CERTIFICATE_DETAILS;
        CertificateDetail[] certificateDetails = instance.getCertificateDetails();
        if (certificateDetails != null) {
            for (int index = 0; index < java.lang.reflect.Array.getLength(certificateDetails); index++) {
                serializeChild(member, null, java.lang.reflect.Array.get(certificateDetails, index),
                        CERTIFICATE_DETAIL_TYPE, true, null, context);
            }
        }

        member = COURSE_DETAILS;
        CourseDetail[] courseDetails = instance.getCourseDetails();
        if (courseDetails != null) {
            for (int index = 0; index < java.lang.reflect.Array.getLength(courseDetails); index++) {
                serializeChild(member, null, java.lang.reflect.Array.get(courseDetails, index), COURSE_DETAIL_TYPE,
                        true, null, context);
            }
        }

        member = CURRICULUM_DETAILS;
        CurriculumDetail[] curriculumDetails = instance.getCurriculumDetails();
        if (curriculumDetails != null) {
            for (int index = 0; index < java.lang.reflect.Array.getLength(curriculumDetails); index++) {
                serializeChild(member, null, java.lang.reflect.Array.get(curriculumDetails, index),
                        CURRICULUM_DETAIL_TYPE, true, null, context);
            }
        }
    }

    // Static data for the QName cache
    private static final javax.xml.namespace.QName CERTIFICATE_DETAIL_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "CertificateDetail");
    private static final javax.xml.namespace.QName COURSE_DETAIL_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "CourseDetail");
    private static final javax.xml.namespace.QName CURRICULUM_DETAIL_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "CurriculumDetail");
    /**
     * These element names must equal the QNames compared in CourseDetailsResponse_Deser, or the
     * lists are not assigned when read back.
     */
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
