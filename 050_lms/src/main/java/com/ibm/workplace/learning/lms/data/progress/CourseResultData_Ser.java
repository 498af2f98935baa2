/*
 * Writes a CourseResultData object as one XML element for the web-services engine. serialize opens
 * the element with the attributes from addAttributes, fills it through addElements and then closes
 * it, so the order of these calls fixes the output shape. addElements writes the base-class
 * children first, then the moreResults flag, then one courseResults element for each Result in the
 * array, with no wrapper element around them. The Result and boolean type QNames tell
 * serializeChild how to encode each child.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class CourseResultData_Ser extends BaseLearningDataObject_Ser
{

    /**
     * Constructor.
     */
    public CourseResultData_Ser(
         Class javaType,
         QName xmlType, 
         TypeDesc typeDesc)
    {
        super(javaType,xmlType,typeDesc);
    }

    public void serialize(
            QName qName, 
            Attributes attributes,
            Object value,
            SerializationContext context
            )
            throws IOException
    {
        // Attributes have to be complete before the start tag is written, because the children
        // follow straight after it and the element can no longer be changed.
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
            Object objValue, 
            SerializationContext context)
            throws IOException
    {
        return super.addAttributes(attributes, objValue, context);
    }

    /**
     * 
     * @see com.ibm.learning.common.data.BaseLearningDataObject_Ser#addElements(java.lang.Object, com.ibm.ws.webservices.engine.encoding.SerializationContext)
     */
    protected void addElements(Object objValue, SerializationContext context)
        throws IOException
    {
        // The base-class children are written first, so inherited properties come before
        // moreResults and courseResults in the output.
        super.addElements(objValue, context);
        CourseResultData value = (CourseResultData) objValue;

        // The primitive flag is boxed because serializeChild takes an Object. Since it cannot be
        // null, this child is written with a true or false value each time.
        serializeChild(MORE_RESULTS_NAME, //xmlname 
                null, //attribute
                new Boolean(value.isMoreResults()), //value
                BOOLEAN_TYPE, //xmltype
                true, //nillable
                null, //attrs
                context
                );
        QName qName;
        Object propValue;

        qName = COURSE_RESULTS_NAME;

        propValue = value.getCourseResults();
        // A null array writes no courseResults elements at all, and an empty array gives the same
        // output, so a reader cannot tell the two cases apart.
        if (propValue != null) {
            // Each entry becomes a sibling courseResults element typed as Result. A two-entry
            // array gives two courseResults elements straight after moreResults. Null entries are
            // passed on with nillable set to true.
            for (int i = 0; i < Array.getLength(propValue); i += 1) {
                serializeChild(qName, //xmlname 
                        null, //attribute
                        Array.get(propValue, i), //value
                        RESULT_TYPE, //xmltype
                        true, //nillable
                        null, //attrs
                        context
                        );
            }
        }
    }


    /**
     * Constants
     */
    private static final QName RESULT_TYPE = QNameTable.createQName(
            "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03",
            "Result");
    /**
     * XML Schema boolean type, used only for the moreResults child.
     */
    private static final QName BOOLEAN_TYPE = QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", 
            "boolean");
    /**
     * Constants
     */
    private static final QName  
        COURSE_RESULTS_NAME  = QNameTable.createQName("","courseResults"),
        MORE_RESULTS_NAME = QNameTable.createQName("","moreResults");
}
