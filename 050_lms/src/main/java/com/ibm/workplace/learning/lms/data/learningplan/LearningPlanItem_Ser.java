/*
 * Writes a LearningPlanItem as one XML element. serialize opens the element with the attributes
 * from addAttributes, fills it through addElements, and closes it. addElements writes the
 * superclass elements first, then eight string children in alphabetical order from attributeOid to
 * refOid, and then status. Each string uses plain text when it is non-null and the context does
 * not ask for xsi:type, and otherwise goes through serializeChild as xsd:string. status is always
 * handed to serializeChild with its own schema type.
 */
package com.ibm.workplace.learning.lms.data.learningplan;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class LearningPlanItem_Ser extends BaseLearningDataObject_Ser {
    /**
     * Constructor
     */
    public LearningPlanItem_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize
     */
    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
        // The attributes are complete before startElement writes the tag, and endElement runs only
        // after every child is written.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Add attribute values
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
        // This type adds no attributes; the superclass result is returned as is.
        return super.addAttributes(attributes, value, context);
    }

    /**
     * Add element values
     */
    protected void addElements(Object value, SerializationContext context) throws IOException {
        // Inherited elements are written before this type's own, so they lead the element's
        // content.
        super.addElements(value, context);
        // ATTRIBUTE_OID
        QName ATTRIBUTE_OID_QNAME = ATTRIBUTE_OID;
        String ATTRIBUTE_OIDValue = ((LearningPlanItem)value).getAttributeOid();
        // Plain-text path for a non-null value when no xsi:type is wanted. A null value takes the
        // serializeChild branch, which receives null together with the string type.
        if (ATTRIBUTE_OIDValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(ATTRIBUTE_OID_QNAME, null, ATTRIBUTE_OIDValue.toString());
        } else {
            serializeChild(ATTRIBUTE_OID_QNAME, null, ATTRIBUTE_OIDValue, STRING_TYPE, true, null, context);
        }

        // CATEGORY_OID
        QName CATEGORY_OID_QNAME = CATEGORY_OID;
        String CATEGORY_OIDValue = ((LearningPlanItem)value).getCategoryOid();
        if (CATEGORY_OIDValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(CATEGORY_OID_QNAME, null, CATEGORY_OIDValue.toString());
        } else {
            serializeChild(CATEGORY_OID_QNAME, null, CATEGORY_OIDValue, STRING_TYPE, true, null, context);
        }

        // DESCRIPTION
        QName DESCRIPTION_QNAME = DESCRIPTION;
        String DESCRIPTIONValue = ((LearningPlanItem)value).getDescription();
        if (DESCRIPTIONValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(DESCRIPTION_QNAME, null, DESCRIPTIONValue.toString());
        } else {
            serializeChild(DESCRIPTION_QNAME, null, DESCRIPTIONValue, STRING_TYPE, true, null, context);
        }

        // ITEM_INFO
        QName ITEM_INFO_QNAME = ITEM_INFO;
        // itemInfo is written as plain string content like the other fields; nothing here parses
        // or checks it.
        String ITEM_INFOValue = ((LearningPlanItem)value).getItemInfo();
        if (ITEM_INFOValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(ITEM_INFO_QNAME, null, ITEM_INFOValue.toString());
        } else {
            serializeChild(ITEM_INFO_QNAME, null, ITEM_INFOValue, STRING_TYPE, true, null, context);
        }

        // LEARNING_PLAN_OID
        QName LEARNING_PLAN_OID_QNAME = LEARNING_PLAN_OID;
        String LEARNING_PLAN_OIDValue = ((LearningPlanItem)value).getLearningPlanOid();
        if (LEARNING_PLAN_OIDValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(LEARNING_PLAN_OID_QNAME, null, LEARNING_PLAN_OIDValue.toString());
        } else {
            serializeChild(LEARNING_PLAN_OID_QNAME, null, LEARNING_PLAN_OIDValue, STRING_TYPE, true, null, context);
        }

        // NAME
        QName NAME_QNAME = NAME;
        String NAMEValue = ((LearningPlanItem)value).getName();
        if (NAMEValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(NAME_QNAME, null, NAMEValue.toString());
        } else {
            serializeChild(NAME_QNAME, null, NAMEValue, STRING_TYPE, true, null, context);
        }

        // OID
        QName OID_QNAME = OID;
        // oid and refOid are written as two separate children, each from its own getter.
        String OIDValue = ((LearningPlanItem)value).getOid();
        if (OIDValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(OID_QNAME, null, OIDValue.toString());
        } else {
            serializeChild(OID_QNAME, null, OIDValue, STRING_TYPE, true, null, context);
        }

        // REF_OID
        QName REF_OID_QNAME = REF_OID;
        // refOid is the last string child; status follows it.
        String REF_OIDValue = ((LearningPlanItem)value).getRefOid();
        if (REF_OIDValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(REF_OID_QNAME, null, REF_OIDValue.toString());
        } else {
            serializeChild(REF_OID_QNAME, null, REF_OIDValue, STRING_TYPE, true, null, context);
        }

        // STATUS
        serializeChild(STATUS, null, ((LearningPlanItem)value).getStatus(), LEARNING_PLAN_ITEM_STATUS_TYPE, true, null, context);

    }
    private static final QName NAME = QNameTable.createQName("", "name");
    private static final QName ITEM_INFO = QNameTable.createQName("", "itemInfo");
    private static final QName OID = QNameTable.createQName("", "oid");
    /**
     * STATUS has no plain-text shortcut, so it goes through serializeChild even when getStatus
     * returns null.
     */
    private static final QName STATUS = QNameTable.createQName("", "status");
    private static final QName LEARNING_PLAN_OID = QNameTable.createQName("", "learningPlanOid");
    private static final QName ATTRIBUTE_OID = QNameTable.createQName("", "attributeOid");
    private static final QName CATEGORY_OID = QNameTable.createQName("", "categoryOid");
    private static final QName DESCRIPTION = QNameTable.createQName("", "description");
    private static final QName REF_OID = QNameTable.createQName("", "refOid");
    /**
     * The status type lives in the learning plan data namespace, unlike the string fields, which
     * use xsd:string.
     */
    private static final QName LEARNING_PLAN_ITEM_STATUS_TYPE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "LearningPlanItemStatus");
    private static final QName STRING_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
}
