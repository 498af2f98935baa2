package com.ibm.workplace.learning.lms.data.approval;

/**
 * Builds a UserRequestError from parsed XML. Each callback handles the fields of this type and
 * passes every other name to the base class, which may know it.
 */
public class UserRequestError_Deser
        extends com.ibm.learning.common.data.BaseLearningDataObject_Deser {
    /**
     * Constructor
     */
    public UserRequestError_Deser(java.lang.Class javaType,
                                  javax.xml.namespace.QName xmlType,
                                  com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Create the value object
     */
    public void createValue() {
        // This creates the object that the setters below cast and fill, so it must run before any
        // of them.
        value = new UserRequestError();
    }

    /**
     * The callback method to set a field with an "in-line" value.
     * If the field corresponding to qName is one that has an
     * "in-line" value, then set the value of the field to
     * that represented by the string field parameter and return true.
     * Otherwise return false.
     *
     * @param qName - the name of the field
     * @param field - the field with in-line
     * @return true if the name was a field with in-line value
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName, java.lang.String field) {

        // Names are compared by identity. A match happens only when the parser passes the same
        // QName instance that QNameTable returned; an equal but separate QName falls through to
        // the base class.
        if (qName == COURSE_OID_QNAME) {
            ((UserRequestError) value).setCourseOid(
                    field
            );
            return true;
        }

        return super.tryElementSetFromString(qName, field);
    }


    /**
     * The callback method to set an attribute with a value.
     * If the attribute corresponding to qName is one that has a string value,
     * then set its value using the string field parameter and return true.
     * Otherwise return false.
     *
     * @param qName - the name of the attribute
     * @param field - the attribute value
     * @return true if qName is an attribute that was set
     */
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName, java.lang.String field) {

        return super.tryAttributeSetFromString(qName, field);
    }

    /**
     * The callback method to set a field with a value.
     * If the field corresponding to qName is one that has an
     * Object value, then set the value of the field to
     * that represented by the Object field parameter and return true.
     * Otherwise return false.
     *
     * @param qName - the name of the field
     * @param field - the field value
     * @return true if qName is a field with an Object value
     */
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName, java.lang.Object field) {
        // A nil element is treated as handled. The field keeps its default, and the base class is
        // not asked.
        if (field == null) {
            // The element was nil
            return true;
        }

        // The parsed object must be a RequestErrorType, or the cast throws ClassCastException.
        if (qName == ERROR_TYPE_QNAME) {
            ((UserRequestError) value).setErrorType(
                    (com.ibm.workplace.learning.lms.data.approval.RequestErrorType) field
            );
            return true;
        }

        return super.tryElementSetFromObject(qName, field);
    }

    /**
     * The callback method to set a field with a list.
     * If the field corresponding to qName is one that has a list
     * value, then set the value of the field to that list and return true.
     * Otherwise return false.
     *
     * @param qName - the name of the field
     * @param list - the field values
     * @return true if qName is a field with a list value
     */
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName, java.util.List list) {

        return super.tryElementSetFromList(qName, list);
    }

    private static final javax.xml.namespace.QName COURSE_OID_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "courseOid");

    private static final javax.xml.namespace.QName ERROR_TYPE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "errorType");
}
