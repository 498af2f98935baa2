/*
 * Describes the search request criteria bean for XML binding: five properties, each tied to an
 * element name and an XML Schema type, collected once into a shared descriptor. Construction of
 * that descriptor loads the bean class by name, and the static block then adds the field entries.
 * Callers read the finished descriptor or get fresh serializer and deserializer objects built
 * around it.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class SearchRequestCriteria_Helper {
    /**
    * Return type metadata object
    */
    private static final TypeDesc typeDesc =
       new TypeDesc(SearchRequestCriteria_Helper.searchRequestCriteriaClass == null ?
                    (searchRequestCriteriaClass = 
                     loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequestCriteria")) :
                    SearchRequestCriteria_Helper.searchRequestCriteriaClass );;

    /**
     * Still null when the typeDesc initializer checks it, so that initializer loads the class and
     * assigns it here. With no initializer on this declaration, the value then stays in place.
     */
    static Class searchRequestCriteriaClass;

    /**
     * Depends on textual order: typeDesc is already assigned when this block runs, so moving it
     * earlier would dereference null.
     */
    static
    {
        typeDesc.setOption("buildNum", "cf160638.12");

        FieldDesc elemField = null;

        // Create the field metadata for the contained elements

        elemField = new ElementDesc();
        // Each property gets its own new ElementDesc so the entry just added is not modified
        // afterwards. Here calendarCriteria maps to dateTime, while intCriteria and modifier below
        // both map to int.
        elemField.setFieldName("calendarCriteria");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "calendarCriteria"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(elemField);

        elemField = new ElementDesc();
        elemField.setFieldName("field");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "field"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

        elemField = new ElementDesc();
        elemField.setFieldName("intCriteria");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "intCriteria"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(elemField);

        elemField = new ElementDesc();
        elemField.setFieldName("modifier");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "modifier"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(elemField);

        elemField = new ElementDesc();
        elemField.setFieldName("stringCriteria");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "stringCriteria"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

    }

    /**
    * Return type metadata object
    */
    public static TypeDesc getTypeDesc() {
        // Always returns the single descriptor filled by the static block.
        return typeDesc;
    }

    /**
    * Get Custom Serializer
    */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // Ignores mechType and returns a new serializer per call, sharing the one descriptor.
        return 
          new SearchRequestCriteria_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
    * Get Custom Deserializer
    */
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // Same pattern as getSerializer, producing a new deserializer that shares the descriptor.
        return 
          new SearchRequestCriteria_Deser(
            _javaType, _xmlType, typeDesc);
    }

    static Class loadClass(String name)
    {
        try
        {
            // Looks the class up through this class's loader and initializes it.
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // Converts the checked exception into an Error carrying its message; thrown during
            // static initialization, it propagates as is and the helper class cannot be used
            // afterwards.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
