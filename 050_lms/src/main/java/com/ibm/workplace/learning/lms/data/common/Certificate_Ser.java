/*
 * Writes a Certificate as one XML element. The inherited catalog-entry children come first, then
 * this class's own fields in a fixed order. The string fields use the same plain-or-typed choice
 * as CatalogEntry_Ser. The boolean and int fields are boxed and always passed to serializeChild
 * with their schema types. The two arrays are written as runs of repeated sibling elements.
 */
package com.ibm.workplace.learning.lms.data.common;

import org.xml.sax.Attributes;

public class Certificate_Ser extends CatalogEntry_Ser {

    public Certificate_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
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
        // Certificate adds no attributes, so the result is only what CatalogEntry_Ser supplies.
        attributes = super.addAttributes(attributes, value, context);
        return attributes;
    }

    protected void addElements(Object value,
                               com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {

        // Writes code, description, catalogEntryOid and title (plus any base-class elements)
        // before anything Certificate-specific.
        super.addElements(value, context);

        // The cast requires a Certificate; a plain CatalogEntry or a Course would throw
        // ClassCastException here.
        com.ibm.workplace.learning.lms.data.common.Certificate certificate = (com.ibm.workplace.learning.lms.data.common.Certificate) value;
        javax.xml.namespace.QName qName;
        java.lang.String stringValue;

        // Write out 'collaboration'

        qName = QName_0_39;
        stringValue = certificate.getCollaboration();
        // A non-null string with no xsi:type request becomes a plain simple element. Otherwise
        // serializeChild gets the value, null included, together with the schema string type.
        // language and certificateOid below follow the same rule.
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'language'

        qName = QName_0_40;
        stringValue = certificate.getLanguage();
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'certificateOid'

        qName = QName_0_41;
        stringValue = certificate.getCertificateOid();
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }

        // Write out 'renewable'

        qName = QName_0_42;
        // isRenewable returns a primitive, so there is no null case. The value is boxed and always
        // handed to serializeChild as a schema boolean, whatever the context's xsi:type setting.
        java.lang.Boolean renewableBoolean = new java.lang.Boolean(certificate.isRenewable());
        serializeChild(qName, null, renewableBoolean, QName_1_12, true, null, context);

        // Write out 'certificateStatus'

        qName = QName_0_43;
        // certificateStatus is a primitive int, so it is likewise always written, as a schema int.
        java.lang.Integer certificateStatusInteger = new java.lang.Integer(certificate.getCertificateStatus());
        serializeChild(qName, null, certificateStatusInteger, QName_1_46, true, null, context);

        // Write out 'groupRequirements'

        qName = QName_0_44;
        com.ibm.workplace.learning.lms.data.common.GroupRequirement[] groupRequirements = certificate.getGroupRequirements();
        // A null array writes no groupRequirements element at all, and an empty array writes none
        // either. Otherwise each entry becomes its own sibling element named groupRequirements,
        // with no wrapper. Two entries give two consecutive groupRequirements elements typed as
        // GroupRequirement.
        if (groupRequirements != null) {
            // The length is read through java.lang.reflect.Array on every pass, and each entry is
            // fetched the same way, null entries included.
            for (int i=0;i<java.lang.reflect.Array.getLength(groupRequirements); i++) {
                serializeChild(qName, null, java.lang.reflect.Array.get(groupRequirements, i), QName_6_47, true, null,
                          context);
            }
        }
        

        // Write out 'requirements'

        qName = QName_0_45;
        com.ibm.workplace.learning.lms.data.common.Course[] requirements = certificate.getRequirements();
        // Same repeated-element layout for requirements: one requirements element per Course, and
        // nothing for a null or empty array.
        if (requirements != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(requirements); i++) {
                serializeChild(qName, null, java.lang.reflect.Array.get(requirements, i), QName_6_48, true, null,
                          context);
            }
        }
        
    }

    /**
     * Child names are unqualified; the QName_1_… constants are schema simple types and the
     * QName_6_… constants are the element types of the two arrays.
     */
    private static final javax.xml.namespace.QName QName_0_45 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "requirements");
    private static final javax.xml.namespace.QName QName_0_41 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "certificateOid");
    private static final javax.xml.namespace.QName QName_0_40 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "language");
    private static final javax.xml.namespace.QName QName_0_42 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "renewable");
    private static final javax.xml.namespace.QName QName_1_12 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
    private static final javax.xml.namespace.QName QName_0_39 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "collaboration");
    private static final javax.xml.namespace.QName QName_6_47 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "GroupRequirement");
    private static final javax.xml.namespace.QName QName_1_46 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
    private static final javax.xml.namespace.QName QName_0_43 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "certificateStatus");
    private static final javax.xml.namespace.QName QName_1_1 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName QName_0_44 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "groupRequirements");
    private static final javax.xml.namespace.QName QName_6_48 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course");
}
