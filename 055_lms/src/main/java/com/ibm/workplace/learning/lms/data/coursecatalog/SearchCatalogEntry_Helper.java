/*
 * Builds, once at class initialization, the metadata that binds the search catalog entry bean's
 * six properties to qualified XML element names and XML Schema types, and passes that single
 * descriptor to every serializer and deserializer it creates. The bean class is loaded by name
 * while the descriptor is constructed, then the static block fills in the field descriptors. After
 * that the public getters only read the descriptor, so the class keeps no per-call state.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class SearchCatalogEntry_Helper {
    /**
    * Return type metadata object
    */
    private static final TypeDesc typeDesc =
       new TypeDesc(SearchCatalogEntry_Helper.searchCatalogEntryClass == null ?
                    (searchCatalogEntryClass = 
                     loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.SearchCatalogEntry")) :
                    SearchCatalogEntry_Helper.searchCatalogEntryClass );;

    /**
     * Set by the typeDesc initializer, which runs first and finds this still null, so it loads and
     * stores the class. Because this declaration has no initializer of its own, the stored value
     * is not reset afterwards.
     */
    static Class searchCatalogEntryClass;

    /**
     * Runs after typeDesc's initializer because static members initialize in textual order, so
     * typeDesc is not null here. Placing this block above that field would fail with a
     * NullPointerException.
     */
    static
    {
        typeDesc.setOption("buildNum", "cf160638.12");

        FieldDesc elemField = null;

        // Create the field metadata for the contained elements

        elemField = new ElementDesc();
        // A fresh ElementDesc is made for each property so the setters below do not alter the
        // descriptor already added. For example, score is bound to the element named score with
        // XML Schema type double, and type to int.
        elemField.setFieldName("displayLanguage");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "displayLanguage"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

        elemField = new ElementDesc();
        elemField.setFieldName("endDate");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "endDate"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(elemField);

        elemField = new ElementDesc();
        elemField.setFieldName("offeringOid");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "offeringOid"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

        elemField = new ElementDesc();
        elemField.setFieldName("score");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "score"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "double"));
        typeDesc.addFieldDesc(elemField);

        elemField = new ElementDesc();
        elemField.setFieldName("startDate");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "startDate"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(elemField);

        elemField = new ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "type"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(elemField);

    }

    /**
    * Return type metadata object
    */
    public static TypeDesc getTypeDesc() {
        // Returns the one descriptor built during class initialization, the same instance both
        // factory methods below hand on.
        return typeDesc;
    }

    /**
    * Get Custom Serializer
    */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // mechType is not read; each call builds a new serializer from the caller's Java and XML
        // types plus the shared descriptor.
        return 
          new SearchCatalogEntry_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
    * Get Custom Deserializer
    */
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // Mirrors getSerializer: mechType is ignored and a new deserializer is created on each
        // call around the shared descriptor.
        return 
          new SearchCatalogEntry_Deser(
            _javaType, _xmlType, typeDesc);
    }

    static Class loadClass(String name)
    {
        try
        {
            // Class.forName with a single argument resolves through the calling class's loader and
            // initializes the class it finds.
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // An Error needs no throws clause in a static initializer. Raised there, it propagates
            // unchanged and leaves this helper unusable, keeping only the message of the lookup
            // failure.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
