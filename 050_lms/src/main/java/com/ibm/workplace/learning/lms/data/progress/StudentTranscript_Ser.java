/*
 * Writes a StudentTranscript object as one XML element. serialize opens the element with the
 * attributes from addAttributes, fills it through addElements and then closes it. addElements
 * emits the base-class children, then the moreResults flag, then one results element for each
 * entry in the Result array, with no wrapper element. The type QNames tell serializeChild how to
 * encode each child.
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

public class StudentTranscript_Ser extends BaseLearningDataObject_Ser
{
    public StudentTranscript_Ser(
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
        // The attributes must be built before the start tag, since the children are written
        // directly after it.
        context.startElement(qName, addAttributes(attributes,value,context));
        addElements(value,context);
        context.endElement();
    }

    protected Attributes addAttributes(
            Attributes attributes, 
            Object objValue,
            SerializationContext context)
            throws IOException
    {
        return super.addAttributes(attributes, objValue, context);
    }

    
    protected void addElements(Object objValue, SerializationContext context)
        throws IOException
    {
        // Inherited children come first, so moreResults and results always follow them.
        super.addElements(objValue, context);
        StudentTranscript value = (StudentTranscript) objValue;

        // Boxed from the primitive flag, so moreResults is written as true or false each time.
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

        qName = RESULTS_NAME;

        propValue = value.getResults();
        // A null or empty array writes no results elements, and the two cases produce identical
        // output.
        if (propValue != null) {
            // Each entry becomes its own results sibling typed as Result, so three entries give
            // three results elements.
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
    private static final QName BOOLEAN_TYPE = QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", 
            "boolean");
    /**
     * Constants
     */
    private static final QName 
        RESULTS_NAME  = QNameTable.createQName("","results"),
        MORE_RESULTS_NAME = QNameTable.createQName("","moreResults");
}
