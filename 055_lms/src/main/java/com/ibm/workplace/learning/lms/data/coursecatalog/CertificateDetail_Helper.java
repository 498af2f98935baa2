/*
 * Describes how the CertificateDetail bean maps to XML for the web services engine. The typeDesc
 * initializer loads the bean class by name and caches it in cachedCertificateDetailClass; the
 * static block then adds one element descriptor per bean property, giving its element QName in the
 * course catalog namespace and its XML type. getTypeDesc exposes that single descriptor, and
 * getSerializer and getDeserializer pass it into each CertificateDetail_Ser and
 * CertificateDetail_Deser they create, so all of them share one field mapping.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

/**
 * Holds only static members; the descriptor is built once, when the class is initialized, and is
 * never rebuilt.
 */
public class CertificateDetail_Helper {
    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(CertificateDetail_Helper.cachedCertificateDetailClass == null
                                ? (CertificateDetail_Helper.cachedCertificateDetailClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail")) : CertificateDetail_Helper.cachedCertificateDetailClass);

    static {
        // Sets a build option on the descriptor before any field entries are added.
        typeDesc.setOption("buildNum","cf160638.12");
        // One variable is reused for every entry, but each block assigns a fresh ElementDesc
        // before configuring it, so no two added entries share an object.
        com.ibm.ws.webservices.engine.description.FieldDesc field;
        // In each block the field name is the Java-side property and the XML name is the element's
        // local name in the catalog namespace; here the two are always spelled the same.
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("collaboration");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "collaboration"));
        // Plain text properties map to xsd:string; the properties in the next few blocks use the
        // same pattern with xsd:boolean or xsd:int.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("language");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "language"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("certificateOid");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "certificateOid"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("renewable");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "renewable"));
        // Mapped as xsd:boolean, so the element text is parsed and written as a schema boolean.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("certificateStatus");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "certificateStatus"));
        // Mapped as xsd:int, a signed 32-bit schema integer.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("groupRequirements");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "groupRequirements"));
        // The element type is a complex type from the catalog namespace rather than a schema
        // primitive, so the engine needs a mapping for CourseGroupRequirement to handle this
        // entry.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "CourseGroupRequirement"));
        // These two calls mark the element optional and repeatable. Only groupRequirements,
        // requirements and keywords get them; every other entry keeps the ElementDesc defaults.
        field.setMinOccursIs0(true);
        field.setMaxOccurs(true);
		typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("requirements");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "requirements"));
        // The element name is in the catalog namespace, but its type, Course, comes from the
        // separate common data namespace, so the two QNames here use different URIs.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course"));
        field.setMinOccursIs0(true);
        field.setMaxOccurs(true);
		typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("keywords");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "keywords"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        field.setMinOccursIs0(true);
        // keywords is the only repeatable entry whose items are plain xsd:string values.
        field.setMaxOccurs(true);
		typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("discussionUrl");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionUrl"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("discussionName");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionName"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("certificateValidityPeriod");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "certificateValidityPeriod"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("maxTimeToComplete");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "maxTimeToComplete"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("selfUnenrollmentAllowed");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfUnenrollmentAllowed"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("selfEnrollmentAllowed");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "selfEnrollmentAllowed"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("enrollmentStatus");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentStatus"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("enrollmentOid");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "enrollmentOid"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        // discussionNcs is mapped the same way as the other boolean flags.
        field.setFieldName("discussionNcs");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "discussionNcs"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("approverApprovalRequired");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "approverApprovalRequired"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("managerApprovalRequired");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "managerApprovalRequired"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("canReEnroll");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "canReEnroll"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        // canReEnroll is the last entry added, so the descriptor ends with this field.
        typeDesc.addFieldDesc(field);
    };

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        // Returns the same instance on every call, and the serializers and deserializers created
        // below hold it too, so any change made through this reference affects all of them.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not read; the Java type and XML type are passed through unchanged, and a new
        // serializer is built on every call, bound to the shared descriptor.
        return 
          new com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail_Ser(
            _javaType, _xmlType, typeDesc);
    };

    /**
     * Get Custom Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Mirrors getSerializer: mechType is ignored, and each call returns a new deserializer
        // that uses the same shared descriptor.
        return 
          new com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail_Deser(
            _javaType, _xmlType, typeDesc);
    };

    /**
     * Loads a class by name for the typeDesc initializer. A static field initializer cannot throw
     * a checked exception, so ClassNotFoundException has to be converted here.
     */
    static java.lang.Class loadClass(String name)
    {
        try
        {
           // Class.forName also initializes the named class, so resolving CertificateDetail runs
           // its static initialization during this helper's own class setup.
           return java.lang.Class.forName(name);
        }
        catch(java.lang.ClassNotFoundException cnfe)
        {
           // NoClassDefFoundError is an Error, so when it is thrown while the class is being
           // initialized it propagates unchanged rather than being wrapped in
           // ExceptionInInitializerError. Only the message is kept; the original exception is not
           // attached as the cause.
           throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
    }


     /**
      * Cache filled by the typeDesc initializer. It is declared after that initializer but has no
      * initializer of its own, so the value assigned there is not overwritten when initialization
      * reaches this line. Giving it an explicit initializer such as null would reset the cache
      * once typeDesc had already been built.
      */
     static java.lang.Class  cachedCertificateDetailClass;

}
