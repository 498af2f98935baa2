/*
 * Builds, once at class initialization, a web-services type description for the
 * AdminEnrollUserState class and hands it to serializers and deserializers on request. The
 * description maps eleven fields to unqualified XML elements: nine of type xsd:boolean, one
 * xsd:string and one repeatable complex type. The static field initializer first resolves the
 * target class through javaClass, which loads it by name and caches it. The static block then
 * registers every field descriptor, so getTypeDesc, getSerializer and getDeserializer all see the
 * one fully built TypeDesc.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class AdminEnrollUserState_Helper {
    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(AdminEnrollUserState_Helper.javaClass());

    static {
        // Stores the build string under the "buildNum" option; nothing in this class reads it
        // back.
        typeDesc.setOption("buildNum","cf160638.12");

        // Each block below repeats the same steps: create an ElementDesc, name the Java field,
        // give the XML element the same name with an empty namespace so it is unqualified, set its
        // XML Schema type, then add it to typeDesc.
        com.ibm.ws.webservices.engine.description.FieldDesc notOnEnrolledListDesc =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        notOnEnrolledListDesc.setFieldName("notOnEnrolledList");
        notOnEnrolledListDesc.setXmlName(QNameTable.createQName("","notOnEnrolledList"));
        notOnEnrolledListDesc.setXmlType(QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema","boolean"));
        typeDesc.addFieldDesc(notOnEnrolledListDesc);

        com.ibm.ws.webservices.engine.description.FieldDesc alreadyEnrolledDesc =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        alreadyEnrolledDesc.setFieldName("alreadyEnrolled");
        alreadyEnrolledDesc.setXmlName(QNameTable.createQName("","alreadyEnrolled"));
        alreadyEnrolledDesc.setXmlType(QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema","boolean"));
        typeDesc.addFieldDesc(alreadyEnrolledDesc);

        com.ibm.ws.webservices.engine.description.FieldDesc enrolledInSimilarOfferingDesc =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        enrolledInSimilarOfferingDesc.setFieldName("enrolledInSimilarOffering");
        enrolledInSimilarOfferingDesc.setXmlName(QNameTable.createQName(
                                                "","enrolledInSimilarOffering"));
        enrolledInSimilarOfferingDesc.setXmlType(QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema","boolean"));
        typeDesc.addFieldDesc(enrolledInSimilarOfferingDesc);

        com.ibm.ws.webservices.engine.description.FieldDesc pendingApprovalDesc =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        pendingApprovalDesc.setFieldName("pendingApproval");
        pendingApprovalDesc.setXmlName(
                            QNameTable.createQName("","pendingApproval"));
        pendingApprovalDesc.setXmlType(QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema","boolean"));
        typeDesc.addFieldDesc(pendingApprovalDesc);

        // message is the only field here mapped to xsd:string; every other field except
        // unmetPrerequisites maps to xsd:boolean.
        com.ibm.ws.webservices.engine.description.FieldDesc messageDesc =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        messageDesc.setFieldName("message");
        messageDesc.setXmlName(
                            QNameTable.createQName("","message"));
        messageDesc.setXmlType(QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema","string"));
        typeDesc.addFieldDesc(messageDesc);

        com.ibm.ws.webservices.engine.description.FieldDesc
                beforeRegistrationPeriodDesc =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        beforeRegistrationPeriodDesc.setFieldName("beforeRegistrationPeriod");
        beforeRegistrationPeriodDesc.setXmlName(QNameTable.createQName(
                                "","beforeRegistrationPeriod"));
        beforeRegistrationPeriodDesc.setXmlType(QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema","boolean"));
        typeDesc.addFieldDesc(beforeRegistrationPeriodDesc);

        com.ibm.ws.webservices.engine.description.FieldDesc
                afterRegistrationPeriodDesc =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        afterRegistrationPeriodDesc.setFieldName("afterRegistrationPeriod");
        afterRegistrationPeriodDesc.setXmlName(QNameTable.createQName(
                                "","afterRegistrationPeriod"));
        afterRegistrationPeriodDesc.setXmlType(QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema","boolean"));
        typeDesc.addFieldDesc(afterRegistrationPeriodDesc);

        com.ibm.ws.webservices.engine.description.FieldDesc offeringFullDesc =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        offeringFullDesc.setFieldName("offeringFull");
        offeringFullDesc.setXmlName(QNameTable.createQName(
                                "","offeringFull"));
        offeringFullDesc.setXmlType(QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema","boolean"));
        typeDesc.addFieldDesc(offeringFullDesc);

        com.ibm.ws.webservices.engine.description.FieldDesc
            unmetPrerequisitesDesc =
                new com.ibm.ws.webservices.engine.description.ElementDesc();
        unmetPrerequisitesDesc.setFieldName("unmetPrerequisites");
        unmetPrerequisitesDesc.setXmlName(QNameTable.createQName(
                                "","unmetPrerequisites"));
        // Unlike the others, this element's type is a complex type in the application's own
        // waitlist data namespace, not a built-in XML Schema type.
        unmetPrerequisitesDesc.setXmlType(QNameTable.createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03","UnmetPrerequisites"));
        // minOccurs 0 lets the element be left out entirely, and setMaxOccurs(true) marks it as
        // repeatable, so a state may carry zero, one or several such entries.
        unmetPrerequisitesDesc.setMinOccursIs0(true);
        unmetPrerequisitesDesc.setMaxOccurs(true);
        typeDesc.addFieldDesc(unmetPrerequisitesDesc);

        com.ibm.ws.webservices.engine.description.FieldDesc successfulDesc =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        successfulDesc.setFieldName("successful");
        successfulDesc.setXmlName(
                    QNameTable.createQName("","successful"));
        successfulDesc.setXmlType(QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema","boolean"));
        typeDesc.addFieldDesc(successfulDesc);

        com.ibm.ws.webservices.engine.description.FieldDesc
            unexpectedErrorDesc =
                new com.ibm.ws.webservices.engine.description.ElementDesc();
        unexpectedErrorDesc.setFieldName("unexpectedError");
        unexpectedErrorDesc.setXmlName(
                    QNameTable.createQName("","unexpectedError"));
        unexpectedErrorDesc.setXmlType(QNameTable.createQName(
                                "http://www.w3.org/2001/XMLSchema","boolean"));
        typeDesc.addFieldDesc(unexpectedErrorDesc);
    }

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        // Returns the shared instance, not a copy, so any change a caller makes to it reaches
        // every serializer and deserializer built from this helper.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
        String mechType,
        Class _javaType,
        QName _xmlType)
    {
        // mechType is ignored; each call builds a new serializer bound to the requested Java and
        // XML types and to the shared typeDesc.
        return new AdminEnrollUserState_Ser(_javaType, _xmlType, typeDesc);
    }
    /**
     * Get Custom Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer 
    getDeserializer(
        String mechType,
        Class _javaType,
        QName _xmlType)
    {
        // Mirrors getSerializer: mechType is ignored and a new deserializer is built per call
        // around the shared typeDesc.
        return new AdminEnrollUserState_Deser(_javaType, _xmlType, typeDesc);
    }
    /**
     * Cache for the loaded class. It has no initializer, so the value stored while typeDesc is
     * being initialized is not reset to null when initialization later reaches this declaration.
     */
    static Class adminEnrollUserStateClass;
    static Class javaClass(){
        String clzName = "com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState";
        try {
            // The first call loads the class by name and stores it, and later calls return the
            // cached value. A missing class is rethrown as NoClassDefFoundError, an Error, which
            // escapes the static initializer, so this helper fails to initialize.
            return (adminEnrollUserStateClass == null)? (adminEnrollUserStateClass = class$(clzName)): adminEnrollUserStateClass;
        } catch (ClassNotFoundException ex){
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    static Class class$(String clzName) throws ClassNotFoundException{
        // Class.forName(String) resolves the name through the class loader that defined this
        // helper.
        return Class.forName(clzName);
    }
}
