/*
 * Writes a Curriculum as one XML element: serialize opens it, addElements fills it, and then it is
 * closed. The parent serializer writes the CatalogEntry part first, then collaboration and
 * language follow as strings, then one repeated child per array entry. Element names are
 * unqualified, array entries carry types in the common data namespace, and all names are static
 * QName constants built once.
 */
package com.ibm.workplace.learning.lms.data.common;

import org.xml.sax.Attributes;

/**
 * Serializer for Curriculum: the CatalogEntry elements, then collaboration and language, then one
 * element per group requirement and per required course. The names match Curriculum_Deser.
 */
public class Curriculum_Ser extends CatalogEntry_Ser {

    public Curriculum_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * The order start, children, end is required: the children written by addElements land inside
     * this element only because startElement ran first and endElement runs last.
     */
    public void serialize(javax.xml.namespace.QName name,
                          org.xml.sax.Attributes attributes,
                          java.lang.Object value,
                          com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {

        context.startElement(name, addAttributes(attributes,value,context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(org.xml.sax.Attributes attributes,
                                       Object value,
                                       com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {
        attributes = super.addAttributes(attributes, value, context);
        return attributes;
    }

    protected void addElements(Object value,
                               com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {

        // Inherited fields go out first, so a reader sees the CatalogEntry children before the
        // Curriculum ones.
        super.addElements(value, context);

        com.ibm.workplace.learning.lms.data.common.Curriculum curriculum = (com.ibm.workplace.learning.lms.data.common.Curriculum) value;
        javax.xml.namespace.QName qName;
        java.lang.String stringValue;


        qName = QName_0_39;
        stringValue = curriculum.getCollaboration();
        // A non-null string is written as a bare text element unless the context asks for
        // xsi:type; a null string, or a context that wants types, goes through serializeChild with
        // the xsd:string type instead.
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }


        qName = QName_0_40;
        stringValue = curriculum.getLanguage();
        // Same rule as collaboration: language "en" with types off becomes a plain language
        // element holding en, while a null language is left to serializeChild.
        if (stringValue != null &&
             !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, stringValue.toString());
        } else {
            serializeChild(qName, null, stringValue, QName_1_1, true, null, context);
        }


        qName = QName_0_44;
        com.ibm.workplace.learning.lms.data.common.GroupRequirement[] groupRequirements = curriculum.getGroupRequirements();
        // A null array writes nothing, and so does an empty one because the loop runs zero times;
        // there is no wrapper element, so three entries give three sibling groupRequirements
        // elements, each typed GroupRequirement.
        if (groupRequirements != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(groupRequirements); i++) {
                serializeChild(qName, null, java.lang.reflect.Array.get(groupRequirements, i), QName_6_47, true, null,
                          context);
            }
        }


        qName = QName_0_45;
        com.ibm.workplace.learning.lms.data.common.Course[] requirements = curriculum.getRequirements();
        // Required courses follow the same pattern, with one requirements element per Course
        // entry, written after all the group requirements.
        if (requirements != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(requirements); i++) {
                serializeChild(qName, null, java.lang.reflect.Array.get(requirements, i), QName_6_48, true, null,
                          context);
            }
        }

    }

    private static final javax.xml.namespace.QName QName_0_45 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "requirements");
    private static final javax.xml.namespace.QName QName_0_40 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "language");
    private static final javax.xml.namespace.QName QName_0_39 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "collaboration");
    private static final javax.xml.namespace.QName QName_6_47 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "GroupRequirement");
    private static final javax.xml.namespace.QName QName_1_1 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName QName_0_44 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "groupRequirements");
    private static final javax.xml.namespace.QName QName_6_48 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Course");
}
