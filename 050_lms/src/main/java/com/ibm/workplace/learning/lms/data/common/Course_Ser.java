/*
 * Writes a Course as one XML element. The inherited catalog-entry children come first, then
 * launchUrl, courseType, enrollmentStatus, onlineStatus, language, collaboration and isRequired,
 * in that sequence. The string fields use the plain-or-typed choice from CatalogEntry_Ser. The
 * three numeric fields are primitives, so they are always written through serializeChild with
 * their schema types.
 */
package com.ibm.workplace.learning.lms.data.common;

import org.xml.sax.Attributes;

public class Course_Ser extends CatalogEntry_Ser {

    public Course_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    public void serialize(javax.xml.namespace.QName name,
                          org.xml.sax.Attributes attributes,
                          java.lang.Object value,
                          com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {

        // Same open, fill, close order as the base class; it is repeated here so that this class's
        // addAttributes and addElements run.
        context.startElement(name, addAttributes(attributes,value,context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(org.xml.sax.Attributes attributes,
                                       Object value,
                                       com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {
        // Course adds no attributes, so only what CatalogEntry_Ser returns is used.
        attributes = super.addAttributes(attributes, value, context);
        return attributes;
    }

    protected void addElements(Object value,
                               com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {

        // The catalog-entry children go out first, so they precede every Course field in the
        // element.
        super.addElements(value, context);

        // The cast requires a Course; a Certificate or a plain CatalogEntry would throw
        // ClassCastException.
        com.ibm.workplace.learning.lms.data.common.Course course = (com.ibm.workplace.learning.lms.data.common.Course) value;
        javax.xml.namespace.QName qName;
        java.lang.String stringValue;

        // Write out 'launchUrl'

        qName = QName_0_49;
        stringValue = course.getLaunchUrl();
        // A non-null value with no xsi:type request is written as a plain simple element. A null
        // value or a typed context is passed to serializeChild as a schema string. courseType,
        // language and collaboration follow the same rule.
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'courseType'

        qName = QName_0_16;
        stringValue = course.getCourseType();
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'enrollmentStatus'

        qName = QName_0_50;
        // getEnrollmentStatus returns a primitive int, so the value is boxed and written every
        // time as a schema int; there is no null case.
        java.lang.Integer enrollmentStatusInteger = new java.lang.Integer(course.getEnrollmentStatus());
        serializeChild(qName, null, enrollmentStatusInteger, QName_1_46, true, null, context);

        // Write out 'onlineStatus'

        qName = QName_0_51;
        // onlineStatus is handled like enrollmentStatus: always written, as a schema int.
        java.lang.Integer onlineStatusInteger = new java.lang.Integer(course.getOnlineStatus());
        serializeChild(qName, null, onlineStatusInteger, QName_1_46, true, null, context);

        // Write out 'language'

        qName = QName_0_40;
        stringValue = course.getLanguage();
        // The output order does not follow the deserializer's check order; language comes after
        // the two status fields here.
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'collaboration'

        qName = QName_0_39;
        stringValue = course.getCollaboration();
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'isRequired'

        qName = QName_0_52;
        // isRequired is a primitive short, boxed and always written as a schema short. A value
        // such as 1 therefore shows up even when it is the default.
        java.lang.Short isRequiredShort = new java.lang.Short(course.getIsRequired());
        serializeChild(qName, null, isRequiredShort, QName_1_53, true, null, context);
    }

    /**
     * Three schema types (string, int, short) cover every field written by this class.
     */
    private static final javax.xml.namespace.QName QName_0_50 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "enrollmentStatus");
    private static final javax.xml.namespace.QName QName_0_16 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "courseType");
    private static final javax.xml.namespace.QName QName_0_52 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "isRequired");
    private static final javax.xml.namespace.QName QName_0_40 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "language");
    private static final javax.xml.namespace.QName QName_0_39 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "collaboration");
    private static final javax.xml.namespace.QName QName_1_53 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "short");
    private static final javax.xml.namespace.QName QName_1_46 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
    private static final javax.xml.namespace.QName QName_1_1 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName QName_0_49 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "launchUrl");
    private static final javax.xml.namespace.QName QName_0_51 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "onlineStatus");
}
