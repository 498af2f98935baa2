/*
 * Rebuilds a StudentTranscript object from XML for the web-services engine. createValue makes the
 * target, and the try callbacks then set the moreResults flag from text and the results array from
 * a collected list. Everything else is handed to BaseLearningDataObject_Deser, and a null object
 * value is accepted and ignored.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class StudentTranscript_Deser extends BaseLearningDataObject_Deser {
    public StudentTranscript_Deser(
        Class javaType, 
        QName xmlType,
        TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void createValue() {
        // Must run before the try methods, which cast this shared value to StudentTranscript.
        value = new StudentTranscript();
    }

    
    protected boolean tryElementSetFromString(QName qName, String dataString) {
         // Only the QName instance that QNameTable returned for moreResults matches; its text is
         // parsed as an XML Schema boolean.
         if (qName == MORE_RESULTS_NAME) {
            ((StudentTranscript)value).setMoreResults(SimpleDeserializer.parseboolean(dataString));
            return true;
        } else {
            return super.tryElementSetFromString(qName, dataString);
        }
    }

 
    protected boolean tryAttributeSetFromString(QName qName, String dataString) {
        return super.tryAttributeSetFromString(qName, dataString);
    }

    protected boolean tryElementSetFromObject(QName qName, Object value2) {
        // A nil child is reported as consumed, so its property keeps its initial value.
        if (value2 == null) {
            return true;
        } else {
            return super.tryElementSetFromObject(qName, value2);
        }
    }

   
    protected boolean tryElementSetFromList(QName qName, List value2) {
        if (qName == RESULTS_NAME) {
            // The list is copied into a Result array of exactly its size in list order; a
            // non-Result entry makes toArray throw ArrayStoreException.
            Result[] _temp = new Result[value2.size()];
            value2.toArray(_temp);
            ((StudentTranscript)value).setResults(_temp);
            return true;
        } else {
            return super.tryElementSetFromList(qName, value2);
        }
    }

     /**
      * Qnames for the names of this type
      */
    private static final QName 
        RESULTS_NAME  = QNameTable.createQName("","results"),
        MORE_RESULTS_NAME = QNameTable.createQName("","moreResults");
}
