/*
 * Builds a LearningFolder from parsed XML content for the web services engine. createValue
 * supplies the empty target object. Each child element is then routed by its QName: text for
 * description, folderOid, name and userOid goes to the matching setter, and the repeated
 * learningObjects values arrive as a List that becomes a LearningObject array. Any name not
 * matched here is passed up to the superclass. createValue has to run before any try method,
 * because each of them casts and writes to value.
 */
package com.ibm.workplace.learning.lms.data.learningfolder;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

public class LearningFolder_Deser extends com.ibm.learning.common.data.BaseLearningDataObject_Deser {
    /**
     * Constructor
     */
    public LearningFolder_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
        
    }

    /**
     * Create value
     */
    public void createValue() {
        // Fields with no element in the XML keep whatever the freshly constructed object holds,
        // since only matched elements call a setter.
        value = new com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder();
    }

    /**
     * Deserialize from String
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName, String val) {
        // The == test compares references, not namespace and local part, so a match needs the
        // caller to pass the very instance held in the constant. Each branch returns true once its
        // setter has run.
        if (qName == DESCRIPTION) {
            ((com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)value).setDescription(val);
            return true;
        }
        if (qName == FOLDER_OID) {
            ((com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)value).setFolderOid(val);
            return true;
        }
        if (qName == NAME) {
            ((com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)value).setName(val);
            return true;
        }
        if (qName == USER_OID) {
            ((com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)value).setUserOid(val);
            return true;
        }
        // Names not matched above go to the superclass, which may handle the fields it knows
        // about.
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

        // No object-valued element is matched here, so every non-null value goes to the
        // superclass.
        return super.tryElementSetFromObject(qName, val);
    }

    /**
     * Deserialize from List
     */
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName, java.util.List val) {
        // learningObjects is a repeated element, so its values come in as one List rather than one
        // call per entry.
        if (qName == LEARNING_OBJECTS) {
            // Sizing the array to val.size() lets toArray fill and return this same array. An
            // empty list gives a zero-length array, not null, and a null list fails on size() with
            // a NullPointerException.
            com.ibm.workplace.learning.lms.data.learningfolder.LearningObject[] temp = new com.ibm.workplace.learning.lms.data.learningfolder.LearningObject[val.size()];
            // toArray throws ArrayStoreException if any element of the list is not a
            // LearningObject.
            temp = (com.ibm.workplace.learning.lms.data.learningfolder.LearningObject[])val.toArray(temp);
            ((com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)value).setLearningObjects(temp);
            return true;
        }
        return super.tryElementSetFromList(qName, val);
    }

    /**
     * Element names are in no namespace and must equal the names LearningFolder_Ser writes, so
     * that a value written out comes back through the same setter.
     */
    private static final javax.xml.namespace.QName NAME = QNameTable.createQName("", "name");
    private static final javax.xml.namespace.QName LEARNING_OBJECTS = QNameTable.createQName("", "learningObjects");
    private static final javax.xml.namespace.QName DESCRIPTION = QNameTable.createQName("", "description");
    private static final javax.xml.namespace.QName USER_OID = QNameTable.createQName("", "userOid");
    private static final javax.xml.namespace.QName FOLDER_OID = QNameTable.createQName("", "folderOid");
}
