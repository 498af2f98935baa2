/*
 * Builds a SearchResponse from XML. createValue supplies the empty object, and
 * tryElementSetFromList fills its results array from a List passed in under the results name.
 * Every other callback, and any list under another name, goes to BaseLearningDataObject_Deser.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class SearchResponse_Deser
    extends BaseLearningDataObject_Deser
{
    public SearchResponse_Deser(Class javaType,
                                QName   xmlType,
                                TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void createValue()
    {
        value = new SearchResponse();
    }

    protected boolean tryElementSetFromString(QName qName,
                                              String stringValue)
    {
        return super.tryElementSetFromString(qName, stringValue);
    }

    protected boolean tryAttributeSetFromString(QName qName,
                                                String stringValue)
    {
        return super.tryAttributeSetFromString( qName, stringValue);
    }

    /**
     * A null child object is treated as handled and sets nothing.
     */
    protected boolean tryElementSetFromObject(QName qName, Object obj)
    {
        if (obj == null)
            return true;


        return super.tryElementSetFromObject(qName, obj);
    }

    protected boolean tryElementSetFromList(QName qName, List list)
    {
        // RESULTS is matched by reference identity. The list is copied into a typed array of the
        // same size, so a list of three beans becomes a SearchResponseBean[3]. An empty list gives
        // an empty array, not null, and an entry that is not a SearchResponseBean makes toArray
        // throw ArrayStoreException.
        if (qName == RESULTS) {
            SearchResponseBean[] dataArray = new SearchResponseBean[list.size()];
            list.toArray(dataArray);
            ((SearchResponse)value).setResults(dataArray);
            return true;
        }
        return super.tryElementSetFromList(qName, list);
    }

    // constants
    private static final javax.xml.namespace.QName RESULTS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","results");
}
