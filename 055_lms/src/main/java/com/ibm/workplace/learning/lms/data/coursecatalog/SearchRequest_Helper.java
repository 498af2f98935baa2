/*
 * Describes for the web services engine how a search request object maps to XML, and hands out the
 * serializer and deserializer built from that description. When the class loads, the typeDesc
 * initializer first loads the SearchRequest class and wraps it. The static block then adds the one
 * criteria element. Every call to either factory method returns a new object that shares that
 * single description.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

public class SearchRequest_Helper {
    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(SearchRequest_Helper.searchRequestClass == null ? (SearchRequest_Helper.searchRequestClass = classForName("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest")) : SearchRequest_Helper.searchRequestClass);

    /**
     * Must stay without an initializer. The typeDesc initializer above runs first and stores the
     * loaded class here, and an explicit "= null" would run afterwards and wipe that value.
     */
    static Class searchRequestClass;

    static {
        typeDesc.setOption("buildNum", "cf160638.12");
        com.ibm.ws.webservices.engine.description.FieldDesc field;
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("criteria");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "criteria"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "SearchRequestCriteria"));
        // The criteria element may be absent, and the true flag also sets its maximum-occurrence
        // option. No element in the response helper sets either of these.
        field.setMinOccursIs0(true);
        field.setMaxOccurs(true);
        typeDesc.addFieldDesc(field);
    };

    /**
    * Return type metadata object
    */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
    * Get Custom Serializer
    */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored. Each call builds a new serializer that holds the shared typeDesc
        // reference.
        return new  com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
    * Get Custom Deserializer
    */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return new  com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest_Deser(
            _javaType, _xmlType, typeDesc);
    }

     // Loads a class by name, rethrowing a missing class as NoClassDefFoundError
     static Class classForName(String className) {
         try {
            // A missing class becomes an Error here. During static initialization that leaves the
            // helper class failed to initialize, so later uses of it fail too.
            return Class.forName(className);
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
     }

}
