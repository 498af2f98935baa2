/*
 * Builds and exposes the XML mapping metadata for the StudentTranscript bean used by the web
 * services engine. One static TypeDesc is created when the class initializes, with its bean class
 * resolved through classForName. The static block then adds two element fields to it, and every
 * serializer and deserializer made by the factory methods receives that same object.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.ws.webservices.engine.description.ElementDesc;

/**
 * The typeDesc initializer stores the resolved Class in studentTranscriptClass. That field has no
 * initializer of its own, so the stored value survives. Giving it one would reset it after
 * typeDesc is built, because static initializers run in textual order.
 */
public class StudentTranscript_Helper {
    /**
     * Type metadata.
     */
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
      new com.ibm.ws.webservices.engine.description.TypeDesc((StudentTranscript_Helper.studentTranscriptClass == null) ?
              (StudentTranscript_Helper.studentTranscriptClass = classForName("com.ibm.workplace.learning.lms.data.progress.StudentTranscript")) : StudentTranscript_Helper.studentTranscriptClass);

    /**
     * Reflection Class type for the bean class.
     */
    static Class studentTranscriptClass;

    static {
        // typeDesc is already built here because its field initializer comes earlier in the class.
        typeDesc.setOption("buildNum","cf160638.12");

        com.ibm.ws.webservices.engine.description.FieldDesc field = null;
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          field.setFieldName("moreResults");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "moreResults"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
          typeDesc.addFieldDesc(field);
          // results is typed as Result in the same namespace. The casts below reach ElementDesc
          // setters that FieldDesc lacks: they let the element be left out and set its max-occurs
          // flag.
          field = new com.ibm.ws.webservices.engine.description.ElementDesc();
          field.setFieldName("results");
          field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "results"));
          field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "Result"));
          ((ElementDesc)field).setMinOccursIs0(true);
          ((ElementDesc)field).setMaxOccurs(true);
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
        // mechType is ignored; each call returns a new serializer that shares the one typeDesc.
        return new  com.ibm.workplace.learning.lms.data.progress.StudentTranscript_Ser(javaType, xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(String mechType, Class javaType, javax.xml.namespace.QName xmlType) {
        return new  com.ibm.workplace.learning.lms.data.progress.StudentTranscript_Deser(javaType, xmlType, typeDesc);
    }


    /**
     * Utility method to obtain a class by name
     */
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        // Wrapping the failure in an Error lets the static field initializer call this without
        // handling a checked exception. A missing bean class then makes initialization of this
        // helper fail.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
