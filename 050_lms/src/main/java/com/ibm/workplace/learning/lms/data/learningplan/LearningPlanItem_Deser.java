/*
 * Builds a LearningPlanItem from parsed XML. createValue makes the target object. Eight text
 * elements (attributeOid, categoryOid, description, itemInfo, learningPlanOid, name, oid and
 * refOid) are copied straight into their setters. status arrives already decoded as an object and
 * is cast to LearningPlanItemStatus. Names, attributes and lists not matched here go to the
 * superclass, and createValue has to run before any try method casts value.
 */
package com.ibm.workplace.learning.lms.data.learningplan;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class LearningPlanItem_Deser extends BaseLearningDataObject_Deser {
    /**
     * Constructor
     */
    public LearningPlanItem_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
        
    }

    /**
     * Create value
     */
    public void createValue() {
        // Only matched elements call a setter, so a field with no element keeps the value the new
        // object starts with.
        value = new LearningPlanItem();
    }

    /**
     * Deserialize from String
     */
    protected boolean tryElementSetFromString(QName qName, String val) {
        // Names are compared by reference with ==, so only the instance held in each constant
        // matches. The text is stored as given, with no trimming or check, and each branch returns
        // true once set.
        if (qName == ATTRIBUTE_OID) {
            ((LearningPlanItem)value).setAttributeOid(val);
            return true;
        }
        if (qName == CATEGORY_OID) {
            ((LearningPlanItem)value).setCategoryOid(val);
            return true;
        }
        if (qName == DESCRIPTION) {
            ((LearningPlanItem)value).setDescription(val);
            return true;
        }
        if (qName == ITEM_INFO) {
            ((LearningPlanItem)value).setItemInfo(val);
            return true;
        }
        if (qName == LEARNING_PLAN_OID) {
            ((LearningPlanItem)value).setLearningPlanOid(val);
            return true;
        }
        if (qName == NAME) {
            ((LearningPlanItem)value).setName(val);
            return true;
        }
        // oid and refOid are separate elements with separate setters; one never fills the other.
        if (qName == OID) {
            ((LearningPlanItem)value).setOid(val);
            return true;
        }
        if (qName == REF_OID) {
            ((LearningPlanItem)value).setRefOid(val);
            return true;
        }
        // Any other text element goes to the superclass.
        return super.tryElementSetFromString(qName, val);
    }

    /**
     * Deserialize attribute from String
     */
    protected boolean tryAttributeSetFromString(QName qName, String val) {
        // No attributes are mapped for this type.
        return super.tryAttributeSetFromString(qName, val);
    }

    /**
     * Deserialize from Object
     */
    protected boolean tryElementSetFromObject(QName qName, Object val) {
        // A null value is accepted without setting anything
        if (val == null)
            return true;
        // status comes in as a decoded object rather than text, so it is handled here and not in
        // the string method. The cast throws ClassCastException if the object is not a
        // LearningPlanItemStatus.
        if (qName == STATUS) {
            ((LearningPlanItem)value).setStatus((LearningPlanItemStatus)val);
            return true;
        }
        return super.tryElementSetFromObject(qName, val);
    }

    /**
     * Deserialize from List
     */
    protected boolean tryElementSetFromList(QName qName, List val) {
        // This type has no list-valued fields of its own.
        return super.tryElementSetFromList(qName, val);
    }

    /**
     * Unqualified element names. They must equal the names LearningPlanItem_Ser writes, including
     * the casing of oid and Oid.
     */
    private static final QName NAME = QNameTable.createQName("", "name");
    private static final QName ITEM_INFO = QNameTable.createQName("", "itemInfo");
    private static final QName OID = QNameTable.createQName("", "oid");
    private static final QName STATUS = QNameTable.createQName("", "status");
    private static final QName LEARNING_PLAN_OID = QNameTable.createQName("", "learningPlanOid");
    private static final QName ATTRIBUTE_OID = QNameTable.createQName("", "attributeOid");
    private static final QName CATEGORY_OID = QNameTable.createQName("", "categoryOid");
    private static final QName DESCRIPTION = QNameTable.createQName("", "description");
    private static final QName REF_OID = QNameTable.createQName("", "refOid");
}
