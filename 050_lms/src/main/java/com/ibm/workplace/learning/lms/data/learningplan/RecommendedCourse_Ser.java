/*
 * Writes a RecommendedCourse as an XML element. It opens the element with the attributes the
 * parent course serializer supplies, writes the parent's child elements, adds one learningInterest
 * element and then closes the element.
 */
package com.ibm.workplace.learning.lms.data.learningplan;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class RecommendedCourse_Ser
extends com.ibm.workplace.learning.lms.data.common.Course_Ser
{
    public RecommendedCourse_Ser(Class javaType, QName xmlType, 
                                 com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
    { 
       super(javaType, xmlType, typeDesc);
    }

    public void serialize(QName name, Attributes attributes,
              Object value, SerializationContext context)
              throws IOException
    {
        // The attributes are computed first because they belong on the start tag. Children follow,
        // and endElement must come last to balance startElement.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }
    
    protected Attributes addAttributes(Attributes attributes,
                                       Object value, SerializationContext context)
        throws IOException 
    {
        return super.addAttributes(attributes, value, context);
    }
    
    
    protected void addElements(Object value, SerializationContext context)
        throws IOException 
    {
        // The inherited course fields are written first, so learningInterest always comes after
        // them in the output.
        super.addElements(value, context);
        RecommendedCourse recommendedCourse = (RecommendedCourse)value;
        QName name;
        String strValue;
        name = LEARNING_INTEREST_QNAME;    
        strValue = recommendedCourse.getLearningInterest();
        // A non-null value is written as a bare element when the context does not ask for
        // xsi:type. A null value, or any value when type information is requested, goes through
        // serializeChild with xsd:string as its declared type.
        if (strValue != null && !context.shouldSendXSIType()) {
             context.simpleElement(name, null, 
                                   strValue.toString());
        } else {
             serializeChild(name, null, strValue,
                           XSD_STRING_QNAME, true, null, context);
        }
    }
    
    
    private static final javax.xml.namespace.QName XSD_STRING_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "http://www.w3.org/2001/XMLSchema", "string");      
    private static final javax.xml.namespace.QName LEARNING_INTEREST_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "learningInterest");      
}
