/*
 * Writes a LearningPlan as one XML element. serialize opens the element with the attributes from
 * addAttributes, fills it through addElements, then closes it. addElements writes the superclass
 * elements, then active as xsd:boolean, name and oid as strings, and then one child per entry of
 * the learningPlanItems and userInJobs arrays. The names match those LearningPlan_Deser reads.
 */
package com.ibm.workplace.learning.lms.data.learningplan;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class LearningPlan_Ser extends BaseLearningDataObject_Ser {
    /**
     * Constructor
     */
    public LearningPlan_Ser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize
     */
    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
        // The attributes are built before the tag opens, and the element is closed only after all
        // children are written.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Add attribute values
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
        return super.addAttributes(attributes, value, context);
    }

    /**
     * Add element values
     */
    protected void addElements(Object value, SerializationContext context) throws IOException {
        // Inherited elements come first, followed by active, name, oid, the plan items and the
        // user-in-job entries.
        super.addElements(value, context);
        // ACTIVE
        serializeChild(ACTIVE, null, new Boolean(((LearningPlan)value).isActive()), BOOLEAN_TYPE, true, null, context);

        // NAME
        QName NAME_QNAME = NAME;
        String NAMEValue = ((LearningPlan)value).getName();
        // A non-null string is written as plain text when the context does not want xsi:type;
        // otherwise it goes to serializeChild as xsd:string. oid below uses the same test.
        if (NAMEValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(NAME_QNAME, null, NAMEValue.toString());
        } else {
            serializeChild(NAME_QNAME, null, NAMEValue, STRING_TYPE, true, null, context);
        }

        // OID
        QName OID_QNAME = OID;
        String OIDValue = ((LearningPlan)value).getOid();
        if (OIDValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(OID_QNAME, null, OIDValue.toString());
        } else {
            serializeChild(OID_QNAME, null, OIDValue, STRING_TYPE, true, null, context);
        }

        // LEARNING_PLAN_ITEMS
        QName LEARNING_PLAN_ITEMS_QNAME = LEARNING_PLAN_ITEMS;
        LearningPlanItem[] LEARNING_PLAN_ITEMSValue = ((LearningPlan)value).getLearningPlanItems();
        // A null or empty array writes no learningPlanItems element at all.
        if (LEARNING_PLAN_ITEMSValue != null) {
            // Each entry is written as its own learningPlanItems sibling with no wrapper, so an
            // array of two items gives two such elements.
            for (int i = 0; i < java.lang.reflect.Array.getLength(LEARNING_PLAN_ITEMSValue); i++) {
                serializeChild(LEARNING_PLAN_ITEMS_QNAME, null, java.lang.reflect.Array.get(LEARNING_PLAN_ITEMSValue, i), LEARNING_PLAN_ITEM_TYPE, true, null, context);
            }
        }

        // USER_IN_JOBS
        QName USER_IN_JOBS_QNAME = USER_IN_JOBS;
        UserInJob[] USER_IN_JOBSValue = ((LearningPlan)value).getUserInJobs();
        // userInJobs is handled the same way: nothing for a null or empty array, and one sibling
        // element per entry.
        if (USER_IN_JOBSValue != null) {
            for (int i = 0; i < java.lang.reflect.Array.getLength(USER_IN_JOBSValue); i++) {
                serializeChild(USER_IN_JOBS_QNAME, null, java.lang.reflect.Array.get(USER_IN_JOBSValue, i), USER_IN_JOB_TYPE, true, null, context);
            }
        }

    }
    private static final QName USER_IN_JOBS = QNameTable.createQName("", "userInJobs");
    private static final QName NAME = QNameTable.createQName("", "name");
    private static final QName LEARNING_PLAN_ITEMS = QNameTable.createQName("", "learningPlanItems");
    /**
     * The two array entry types are in the learning plan data namespace, and the string and
     * boolean types are in the XML Schema namespace.
     */
    private static final QName USER_IN_JOB_TYPE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "UserInJob");
    private static final QName OID = QNameTable.createQName("", "oid");
    private static final QName ACTIVE = QNameTable.createQName("", "active");
    /**
     * active is boxed from the primitive returned by isActive and passed to serializeChild on
     * every call, so it has no null case.
     */
    private static final QName BOOLEAN_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean");
    private static final QName LEARNING_PLAN_ITEM_TYPE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "LearningPlanItem");
    private static final QName STRING_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
}
