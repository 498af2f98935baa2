/*
 * Writes a LearningFolder as one XML element for the web services engine. serialize opens the
 * element with the attributes from addAttributes, fills its body through addElements, then closes
 * it. addElements first lets the superclass write its elements, then writes description,
 * folderOid, name and userOid as string children, and last writes one learningObjects child per
 * array entry. The element names equal those read by LearningFolder_Deser, so the two classes must
 * change together.
 */
package com.ibm.workplace.learning.lms.data.learningfolder;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import org.xml.sax.Attributes;

public class LearningFolder_Ser extends com.ibm.learning.common.data.BaseLearningDataObject_Ser {
    /**
     * Constructor
     */
    public LearningFolder_Ser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize
     */
    public void serialize(javax.xml.namespace.QName name, Attributes attributes, java.lang.Object value, SerializationContext context) throws IOException {
        // addAttributes runs as an argument before startElement opens the tag, so the attribute
        // set is complete first; no attribute can be added once children are being written.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        // endElement closes the element opened above, so it must come after every child has been
        // written.
        context.endElement();
    }

    /**
     * Add attribute values
     */
    protected Attributes addAttributes(Attributes attributes, java.lang.Object value, SerializationContext context) throws IOException {
        // This type adds no attributes of its own; the superclass result is returned unchanged.
        return super.addAttributes(attributes, value, context);
    }

    /**
     * Add element values
     */
    protected void addElements(java.lang.Object value, SerializationContext context) throws IOException {
        // Calling super first puts the inherited elements ahead of this type's own. The output
        // order is inherited elements, then the four strings, then the learning objects.
        super.addElements(value, context);
        // DESCRIPTION
        javax.xml.namespace.QName DESCRIPTION_QNAME = DESCRIPTION;
        String DESCRIPTIONValue = ((com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)value).getDescription();
        // Two paths: a non-null string, when the context does not ask for xsi:type, is written
        // directly as a plain text element. A null value, or a context that wants type
        // information, goes through serializeChild tagged as xsd:string. Each string field below
        // repeats the same test.
        if (DESCRIPTIONValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(DESCRIPTION_QNAME, null, DESCRIPTIONValue.toString());
        } else {
            serializeChild(DESCRIPTION_QNAME, null, DESCRIPTIONValue, STRING_TYPE, true, null, context);
        }

        // FOLDER_OID
        javax.xml.namespace.QName FOLDER_OID_QNAME = FOLDER_OID;
        String FOLDER_OIDValue = ((com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)value).getFolderOid();
        if (FOLDER_OIDValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(FOLDER_OID_QNAME, null, FOLDER_OIDValue.toString());
        } else {
            serializeChild(FOLDER_OID_QNAME, null, FOLDER_OIDValue, STRING_TYPE, true, null, context);
        }

        // NAME
        javax.xml.namespace.QName NAME_QNAME = NAME;
        String NAMEValue = ((com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)value).getName();
        if (NAMEValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(NAME_QNAME, null, NAMEValue.toString());
        } else {
            serializeChild(NAME_QNAME, null, NAMEValue, STRING_TYPE, true, null, context);
        }

        // USER_OID
        javax.xml.namespace.QName USER_OID_QNAME = USER_OID;
        String USER_OIDValue = ((com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)value).getUserOid();
        if (USER_OIDValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(USER_OID_QNAME, null, USER_OIDValue.toString());
        } else {
            serializeChild(USER_OID_QNAME, null, USER_OIDValue, STRING_TYPE, true, null, context);
        }

        // LEARNING_OBJECTS
        javax.xml.namespace.QName LEARNING_OBJECTS_QNAME = LEARNING_OBJECTS;
        com.ibm.workplace.learning.lms.data.learningfolder.LearningObject[] LEARNING_OBJECTSValue = ((com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder)value).getLearningObjects();
        // A null array writes nothing, and so does an empty array, so after a round trip the
        // reader cannot tell the two apart.
        if (LEARNING_OBJECTSValue != null) {
            // Each entry becomes its own sibling element named learningObjects, with no wrapper
            // element. For example, an array of three entries gives three learningObjects elements
            // right after userOid.
            for (int i = 0; i < java.lang.reflect.Array.getLength(LEARNING_OBJECTSValue); i++) {
                // Each entry is tagged with the LearningObject type QName, and a null entry is
                // handed to serializeChild as it stands.
                serializeChild(LEARNING_OBJECTS_QNAME, null, java.lang.reflect.Array.get(LEARNING_OBJECTSValue, i), LEARNING_OBJECT_TYPE, true, null, context);
            }
        }
    }
    /**
     * Element names are unqualified. The two type names are the XML Schema string type and the
     * LearningObject schema type.
     */
    private static final javax.xml.namespace.QName NAME = QNameTable.createQName("", "name");
    private static final javax.xml.namespace.QName LEARNING_OBJECTS = QNameTable.createQName("", "learningObjects");
    private static final javax.xml.namespace.QName DESCRIPTION = QNameTable.createQName("", "description");
    private static final javax.xml.namespace.QName LEARNING_OBJECT_TYPE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningObject");
    private static final javax.xml.namespace.QName STRING_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName USER_OID = QNameTable.createQName("", "userOid");
    private static final javax.xml.namespace.QName FOLDER_OID = QNameTable.createQName("", "folderOid");
}
