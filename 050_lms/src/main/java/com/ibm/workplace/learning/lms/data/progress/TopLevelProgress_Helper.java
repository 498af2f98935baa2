/*
 * Builds and exposes the XML mapping metadata for the TopLevelProgress bean. A static TypeDesc is
 * created when the class initializes, and the static block then registers eleven element fields.
 * Each field pairs a bean property name with an element name in the progress data namespace and an
 * XML Schema type. getTypeDesc returns that single shared object, and the serializer and
 * deserializer factories pass it to every instance they create, so a change to the field list
 * affects both directions of conversion.
 */
package com.ibm.workplace.learning.lms.data.progress;

/**
 * The typeDesc initializer stores the resolved Class in topLevelProgressClass. That field has no
 * initializer of its own, so the stored value is kept. Adding one would reset it to null after
 * typeDesc is built, because static initializers run in textual order.
 */
public class TopLevelProgress_Helper {
    /**
     * Type metadata.
     */
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
      new com.ibm.ws.webservices.engine.description.TypeDesc((TopLevelProgress_Helper.topLevelProgressClass == null) ?
              (TopLevelProgress_Helper.topLevelProgressClass = classForName("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress")) : TopLevelProgress_Helper.topLevelProgressClass);

    /**
     * Reflection Class type for the bean class.
     */
    static Class topLevelProgressClass;

    static {
        // Runs after the typeDesc field initializer, so typeDesc is non-null here; the option
        // value is recorded as given.
        typeDesc.setOption("buildNum","cf160638.12");

        // Each block below reuses this FieldDesc variable but assigns it a new ElementDesc before
        // setting names and types, then adds it. None of these blocks sets min or max occurs,
        // unlike the results element in the transcript helper.
        com.ibm.ws.webservices.engine.description.FieldDesc field = null;
          // enrollmentOid, objectiveOid, title and courseType all map to xsd:string.
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          field.setFieldName("enrollmentOid");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "enrollmentOid"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
          typeDesc.addFieldDesc(field);
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          field.setFieldName("objectiveOid");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "objectiveOid"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
          typeDesc.addFieldDesc(field);
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          field.setFieldName("title");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "title"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
          typeDesc.addFieldDesc(field);
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          field.setFieldName("courseType");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "courseType"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
          typeDesc.addFieldDesc(field);
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          // status is an xsd:int rather than a string like the identifier and title fields above
          // it.
          field.setFieldName("status");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "status"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
          typeDesc.addFieldDesc(field);
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          // startTime, completionTime and lastAccessed each use xsd:dateTime.
          field.setFieldName("startTime");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "startTime"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
          typeDesc.addFieldDesc(field);
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          // attemptCount is an xsd:int and score an xsd:double, so the two numeric counters and
          // measures use different schema types.
          field.setFieldName("attemptCount");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "attemptCount"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
          typeDesc.addFieldDesc(field);
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          field.setFieldName("score");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "score"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "double"));
          typeDesc.addFieldDesc(field);
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          field.setFieldName("completionTime");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "completionTime"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
          typeDesc.addFieldDesc(field);
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          field.setFieldName("lastAccessed");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "lastAccessed"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
          typeDesc.addFieldDesc(field);
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          // timeSpent uses xsd:float, a narrower type than the xsd:double used for score.
          field.setFieldName("timeSpent");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "timeSpent"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "float"));
          typeDesc.addFieldDesc(field);
    }

    /**
     * Return type metadata object.
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
      return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(String mechType, Class javaType, javax.xml.namespace.QName xmlType) {
        // mechType is ignored; each call returns a new serializer, and all of them share typeDesc.
        return new  com.ibm.workplace.learning.lms.data.progress.TopLevelProgress_Ser(javaType, xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(String mechType, Class javaType, javax.xml.namespace.QName xmlType) {
        // Works like getSerializer but builds a deserializer from the same typeDesc, so reading
        // and writing follow one field list.
        return new  com.ibm.workplace.learning.lms.data.progress.TopLevelProgress_Deser(javaType, xmlType, typeDesc);
    }


    /**
     * Utility method to obtain a class by name
     */
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        // Converting the failure to an Error lets the static field initializer call this without
        // handling a checked exception. If the bean class is missing, initialization of this
        // helper fails.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
