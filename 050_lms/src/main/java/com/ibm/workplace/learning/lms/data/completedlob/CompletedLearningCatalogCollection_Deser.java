package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

/**
 * Bean Deserializer class for com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection
 */
public class CompletedLearningCatalogCollection_Deser
    extends com.ibm.learning.common.data.BaseLearningDataObject_Deser
{
    /**
     * Constructor
     */
    public CompletedLearningCatalogCollection_Deser(java.lang.Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Create the object in which to store the deserialized values.
     */
    public void createValue()
    {
        value = new CompletedLearningCatalogCollection();
    }

    /**
     * Allow setting of a bean property with a simple string value from the XML.
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qname, String strValue)
    {
        // This type has no string-valued properties of its own, so every name goes to
        // BaseLearningDataObject_Deser.
        return super.tryElementSetFromString(qname, strValue);
    }

    /**
     * Allow setting of attribute  with a simple string value from the XML.
     */
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qname, String strValue)
    {
        return super.tryAttributeSetFromString(qname, strValue);
    }

    /**
     * Allow setting of a bean property with an object value from the XML.
     */
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qname, java.lang.Object value)
    {
        // A null object is accepted without setting anything and never reaches the base class.
        if (value == null) {
            return true;
        }

        return super.tryElementSetFromObject(qname, value);
    }

    /**
     * Allow setting of a bean property with a list-of-objects value from the XML.
     */
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qname, java.util.List list)
    {
        // Each list becomes an array of exactly list.size() elements. For example, three items
        // give a length-3 array, and an empty list gives a zero-length array rather than null.
        // toArray throws ArrayStoreException if an item is not of the array's element type.
        if (qname == COMPLETED_CERTIFICATES) {
            CompletedCertificate[] array = new CompletedCertificate[list.size()];
            list.toArray(array);
            ((CompletedLearningCatalogCollection)value).setCompletedCertificates(array);
            return true;
        } else if (qname == COMPLETED_COURSES) {
            CompletedCourse[] array = new CompletedCourse[list.size()];
            list.toArray(array);
            ((CompletedLearningCatalogCollection)value).setCompletedCourses(array);
            return true;
        } else if (qname == COMPLETED_CURRICULUMS) {
            CompletedCurriculum[] array = new CompletedCurriculum[list.size()];
            list.toArray(array);
            ((CompletedLearningCatalogCollection)value).setCompletedCurriculums(array);
            return true;
        } else {
            // Names other than the three array properties are left to
            // BaseLearningDataObject_Deser.
            return super.tryElementSetFromList(qname, list);
        }
    }

    private static final javax.xml.namespace.QName COMPLETED_COURSES = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "completedCourses");
    private static final javax.xml.namespace.QName COMPLETED_CERTIFICATES = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "completedCertificates");
    private static final javax.xml.namespace.QName COMPLETED_CURRICULUMS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "completedCurriculums");
}
