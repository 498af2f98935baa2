/*
 * Writes a CompletedLearningCatalogCollection out as one XML element through the web services
 * serialization context. serialize opens the element with the attributes from addAttributes, fills
 * it through addElements, then closes it. addElements first writes the base-class content, then
 * walks the collection's certificate, course and curriculum arrays in that fixed order. Each entry
 * is passed to serializeChild as a child element, and a null array produces no children.
 */
package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class CompletedLearningCatalogCollection_Ser extends
                                                      BaseLearningDataObject_Ser
{
    /**
     * The lowercase plural names are the element names written for each entry, while the
     * capitalised singular names are the XML types passed alongside them; all six share one
     * namespace.
     */
    private static final QName COMPLETED_CURRICULUMS =
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11",
                               "completedCurriculums");

    private static final QName COMPLETED_CERTIFICATE =
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11",
                               "CompletedCertificate");

    private static final QName COMPLETED_CERTIFICATES =
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11",
                               "completedCertificates");

    private static final QName COMPLETED_CURRICULUM =
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11",
                               "CompletedCurriculum");

    private static final QName COMPLETED_COURSES =
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11",
                               "completedCourses");

    private static final QName COMPLETED_COURSE =
        QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11",
                               "CompletedCourse");


    public CompletedLearningCatalogCollection_Ser(Class javaType,
                                                  QName xmlType,
                                                  TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }


    @Override
    public void serialize(QName qName,
                          Attributes attributes,
                          Object value,
                          SerializationContext context)
                                                       throws IOException
    {
        // Attributes are resolved first because startElement takes them with the opening tag.
        attributes = addAttributes(attributes, value, context);
        context.startElement(qName, attributes);
        addElements(value, context);

        // Closing only after addElements keeps every child element nested inside this element.
        context.endElement();
    }


    /**
     * Adds nothing of its own; the attributes come entirely from the base class.
     */
    @Override
    protected Attributes addAttributes(Attributes attributes,
                                       Object value,
                                       SerializationContext context)
                                                                    throws IOException
    {
        return super.addAttributes(attributes, value, context);
    }


    @Override
    protected void addElements(Object value, SerializationContext context)
                                                                         throws IOException
    {
        // Base-class content is written before the three arrays, so it precedes them in the
        // output.
        super.addElements(value, context);

        // A value of any other type fails here with a ClassCastException before any child is
        // written.
        CompletedLearningCatalogCollection completedLearningCatalogCollection =
            (CompletedLearningCatalogCollection)value;

        // Each array entry is written as its own element under the collection's element name.
        QName qName1 = COMPLETED_CERTIFICATES;
        Object completedCertificates = completedLearningCatalogCollection
                .getCompletedCertificates();
        // A null array is skipped, and an empty one runs the loop zero times, so neither case
        // writes a child element.
        if (completedCertificates != null)
        {
            // Array.getLength and Array.get read the array reflectively, so the getter's declared
            // array type does not have to be known here.
            for (int ii = 0; ii < Array.getLength(completedCertificates); ++ii)
            {
                Object aCompletedCertificate = Array.get(completedCertificates, ii);
                // For example, two certificates give two completedCertificates elements, each
                // written with type CompletedCertificate, in array order.
                serializeChild(qName1, null, aCompletedCertificate,
                               COMPLETED_CERTIFICATE, true, null, context);
            }
        }

        // Courses follow all certificates; moving these blocks changes the order of the child
        // elements in the output.
        QName qName2 = COMPLETED_COURSES;
        Object completedCourses = completedLearningCatalogCollection
                .getCompletedCourses();
        if (completedCourses != null)
        {
            for (int ii = 0; ii < Array.getLength(completedCourses); ++ii)
            {
                Object aCompletedCourse = Array.get(completedCourses, ii);
                serializeChild(qName2, null, aCompletedCourse, COMPLETED_COURSE,
                               true, null, context);
            }
        }

        // Curriculums are written last, after every certificate and course entry.
        QName qName3 = COMPLETED_CURRICULUMS;
        Object completedCurriculums = completedLearningCatalogCollection
                .getCompletedCurriculums();
        if (completedCurriculums != null)
        {
            for (int ii = 0; ii < Array.getLength(completedCurriculums); ++ii)
            {
                Object aCompletedCurriculum = Array.get(completedCurriculums,
                                                        ii);
                serializeChild(qName3, null, aCompletedCurriculum,
                               COMPLETED_CURRICULUM, true, null, context);
            }
        }

    }
}
