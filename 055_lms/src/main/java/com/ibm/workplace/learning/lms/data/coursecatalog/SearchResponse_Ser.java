/*
 * Writes a SearchResponse as XML. serialize wraps everything in one element whose attributes come
 * from the base class, and addElements writes the base type's children first. It then writes one
 * results element for each entry of the results array, in array order, each declared with the
 * SearchResponseBean schema type.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class SearchResponse_Ser
    extends BaseLearningDataObject_Ser
{
    public SearchResponse_Ser(Class javaType,
                              QName xmlType,
                              TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Main SAX2 serialization method
     * Serializes all elements of this object into an XML document
     */
    public void serialize(QName qName, Attributes attrs, Object value,
                          SerializationContext context)
        throws java.io.IOException
    {
        // addAttributes is evaluated first because its result is needed to open the element; the
        // children are then written inside it before it is closed.
        context.startElement(qName, addAttributes(attrs, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attrs, Object value,
                                       SerializationContext context)
        throws IOException
    {
        attrs = super.addAttributes(attrs, value, context);
        return attrs;
    }

    /**
     * serialize elements
     */
    protected void addElements(Object value,
                               SerializationContext context)
        throws IOException
    {
        // Base class elements precede the results children in the output.
        super.addElements(value, context);

        SearchResponse response = (SearchResponse)value;
        javax.xml.namespace.QName responseResultsQName = RESULTS;
        SearchResponseBean[] oValueResults = response.getResults();
        // A null array and an empty array both write no results elements. Entries are read through
        // java.lang.reflect.Array, and null entries are passed on as well, so an array {a, null}
        // makes two serializeChild calls, the second with a null value and writeNull set to true.
        if (oValueResults != null) {
            for (int nIndex = 0; nIndex < Array.getLength(oValueResults); ++nIndex ) {
                serializeChild(responseResultsQName, null /* attrs */,
                               Array.get(oValueResults, nIndex),
                               SEARCH_RESPONSE_BEAN,
                               true /* writeNull */, null, context);
            }
        }
    }

    // constants
    private static final javax.xml.namespace.QName RESULTS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","results");
    /**
     * The declared XML type passed with every entry of the results array.
     */
    private static final javax.xml.namespace.QName SEARCH_RESPONSE_BEAN = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","SearchResponseBean");
}
