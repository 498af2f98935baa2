/*
 * Builds a RecommendedCourse from parsed XML by extending the Course deserializer. createValue
 * supplies the new object, and learningInterest text is set here. Every other element, attribute
 * and list goes to Course_Deser.
 */
package com.ibm.workplace.learning.lms.data.learningplan;

import com.ibm.workplace.learning.lms.data.common.Course_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class RecommendedCourse_Deser extends Course_Deser {
    /**
     * Constructor
     */
    public RecommendedCourse_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
        
    }

    /**
     * Create value
     */
    public void createValue() {
        // Creating the subtype here means superclass code that writes to value fills this
        // RecommendedCourse.
        value = new RecommendedCourse();
    }

    /**
     * Deserialize from String
     */
    protected boolean tryElementSetFromString(QName qName, String val) {
        // The reference comparison matches only the instance held in LEARNING_INTEREST, and the
        // text is stored as given.
        if (qName == LEARNING_INTEREST) {
            ((RecommendedCourse)value).setLearningInterest(val);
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

        // Every non-null object goes to the superclass unchanged.
        return super.tryElementSetFromObject(qName, val);
    }

    /**
     * Deserialize from List
     */
    protected boolean tryElementSetFromList(QName qName, List val) {
        return super.tryElementSetFromList(qName, val);
    }

    /**
     * Unqualified element name for the single field this class adds.
     */
    private static final QName LEARNING_INTEREST = QNameTable.createQName("", "learningInterest");
}
