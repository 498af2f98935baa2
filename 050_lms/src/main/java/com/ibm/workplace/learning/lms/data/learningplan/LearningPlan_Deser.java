/*
 * Builds a LearningPlan from parsed XML. createValue makes the target object. Text elements set
 * active, name and oid, with active parsed into a boolean. The repeated learningPlanItems and
 * userInJobs elements arrive as Lists and are copied into typed arrays. Everything not matched
 * here goes to the superclass.
 */
package com.ibm.workplace.learning.lms.data.learningplan;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class LearningPlan_Deser extends BaseLearningDataObject_Deser {
    /**
     * Constructor
     */
    public LearningPlan_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
        
    }

    /**
     * Create value
     */
    public void createValue() {
        // Fields with no element keep the values of the new object; for active that is whatever
        // LearningPlan starts with.
        value = new LearningPlan();
    }

    /**
     * Deserialize from String
     */
    protected boolean tryElementSetFromString(QName qName, String val) {
        // SimpleDeserializer.parseboolean turns the element text into a primitive boolean, so
        // active is set to either true or false once the element is present.
        if (qName == ACTIVE) {
            ((LearningPlan)value).setActive(SimpleDeserializer.parseboolean(val));
            return true;
        }
        if (qName == NAME) {
            ((LearningPlan)value).setName(val);
            return true;
        }
        if (qName == OID) {
            ((LearningPlan)value).setOid(val);
            return true;
        }
        return super.tryElementSetFromString(qName, val);
    }

    /**
     * Deserialize attribute from String
     */
    protected boolean tryAttributeSetFromString(QName qName, String val) {
        return super.tryAttributeSetFromString(qName, val);
    }

    /**
     * Deserialize from Object
     */
    protected boolean tryElementSetFromObject(QName qName, Object val) {
        // A null value is accepted without setting anything
        if (val == null)
            return true;
        // No object-valued element is matched here, so every non-null value goes to the
        // superclass.
        return super.tryElementSetFromObject(qName, val);
    }

    /**
     * Deserialize from List
     */
    protected boolean tryElementSetFromList(QName qName, List val) {
        // Each repeated element name comes with all its values gathered in one List.
        if (qName == LEARNING_PLAN_ITEMS) {
            // An array sized to the list lets toArray fill and return it. An empty list gives an
            // empty array, a null list fails on size(), and an element of the wrong type makes
            // toArray throw ArrayStoreException.
            LearningPlanItem[] temp = new LearningPlanItem[val.size()];
            temp = (LearningPlanItem[])val.toArray(temp);
            ((LearningPlan)value).setLearningPlanItems(temp);
            return true;
        }
        // userInJobs follows the same List-to-array copy as learningPlanItems, typed as UserInJob.
        if (qName == USER_IN_JOBS) {
            UserInJob[] temp = new UserInJob[val.size()];
            temp = (UserInJob[])val.toArray(temp);
            ((LearningPlan)value).setUserInJobs(temp);
            return true;
        }
        return super.tryElementSetFromList(qName, val);
    }

    /**
     * Unqualified element names; they must equal those LearningPlan_Ser writes.
     */
    private static final QName NAME = QNameTable.createQName("", "name");
    private static final QName USER_IN_JOBS = QNameTable.createQName("", "userInJobs");
    private static final QName LEARNING_PLAN_ITEMS = QNameTable.createQName("", "learningPlanItems");
    private static final QName OID = QNameTable.createQName("", "oid");
    private static final QName ACTIVE = QNameTable.createQName("", "active");
}
