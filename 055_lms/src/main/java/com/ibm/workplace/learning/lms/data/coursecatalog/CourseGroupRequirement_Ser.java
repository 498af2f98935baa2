package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer for the CourseGroupRequirement data object
 * 
 */
public class CourseGroupRequirement_Ser extends com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer {

    /**
     * This class extends BeanSerializer directly, so the XML comes only from the overrides below.
     */
    public CourseGroupRequirement_Ser(java.lang.Class javaType,
            javax.xml.namespace.QName xmlType,
            com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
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
        // Attributes are built before the opening tag is written, and the child elements follow
        // inside it.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }


    /**
     * Method to add the defined attributes to the data object. No attributes are added; the given attributes are
     * returned unchanged.
     * 
     * @param attributes
     * @param value
     * @param context
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        // The caller's attributes are passed through as they are, including a null.
        return attributes;
    }


    /**
     * Method to add the defined elements to the data object: the courses followed by the minimum set.
     * 
     * @param value
     * @param context
     */
    protected void addElements(Object value, SerializationContext context) throws IOException {
        // Courses are written before minimumSet, and that is the element order in the output.
        CourseGroupRequirement instance = (CourseGroupRequirement) value;

        QName member = COURSES;
        Course[] courses = instance.getCourses();
        // Each course becomes its own repeated "courses" element. A null or empty array writes
        // none.
        if (courses != null) {
            for (int index = 0; index < java.lang.reflect.Array.getLength(courses); index++) {
                serializeChild(member, null, java.lang.reflect.Array.get(courses, index), COURSE_TYPE, true, null,
                        context);
            }
        }

        // minimumSet is a primitive int boxed here, so it is always written, even when it is 0.
        serializeChild(MINIMUM_SET, null, new Integer(instance.getMinimumSet()), XSD_INT, true, null, context);
    }

    // Static data for the QName cache
    private static final javax.xml.namespace.QName COURSE_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03",
                    "Course");
    private static final javax.xml.namespace.QName XSD_INT = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.w3.org/2001/XMLSchema",
                    "int");
    /**
     * These names must match the QNames in CourseGroupRequirement_Deser, or the values are not
     * read back.
     */
    private static final javax.xml.namespace.QName COURSES = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "courses");
    private static final javax.xml.namespace.QName MINIMUM_SET = com.ibm.ws.webservices.engine.utils.QNameTable
            .createQName(
                    "http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03",
                    "minimumSet");
}
