/*
 * Builds a LearningObject from parsed XML by extending the Course deserializer. createValue
 * supplies the new object and enrollmentID text is set here. Every other element, attribute and
 * list is left to Course_Deser, which handles the remaining names.
 */
package com.ibm.workplace.learning.lms.data.learningfolder;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

public class LearningObject_Deser extends com.ibm.workplace.learning.lms.data.common.Course_Deser {
    /**
     * Constructor
     */
    public LearningObject_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
        
    }

    /**
     * Create value
     */
    public void createValue() {
        // Creating the subtype here means the superclass methods that write to value write into
        // this LearningObject.
        value = new com.ibm.workplace.learning.lms.data.learningfolder.LearningObject();
    }

    /**
     * Deserialize from String
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName, String val) {
        // == compares references, so only the instance held in ENROLLMENT_ID matches. The name is
        // enrollmentID with a capital ID, and it must equal what LearningObject_Ser writes.
        if (qName == ENROLLMENT_ID) {
            ((com.ibm.workplace.learning.lms.data.learningfolder.LearningObject)value).setEnrollmentID(val);
            return true;
        }
        return super.tryElementSetFromString(qName, val);
    }

    /**
     * Deserialize attribute from String
     */
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName, String val) {
        // No attributes are mapped for this type, so the superclass decides every attribute.
        return super.tryAttributeSetFromString(qName, val);
    }

    /**
     * Deserialize from Object
     */
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName, java.lang.Object val) {
    	// A null value is accepted without setting anything
    	if (val == null)
    		return true;
        // Every non-null object goes to the superclass unchanged.
        return super.tryElementSetFromObject(qName, val);
    }

    /**
     * Deserialize from List
     */
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName, java.util.List val) {
        // This type has no list-valued fields of its own.
        return super.tryElementSetFromList(qName, val);
    }

    private static final javax.xml.namespace.QName ENROLLMENT_ID = QNameTable.createQName("", "enrollmentID");
}
