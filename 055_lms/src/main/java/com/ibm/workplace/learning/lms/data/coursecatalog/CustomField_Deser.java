/*
 * Builds a CustomField bean from parsed XML. createValue supplies the empty bean, and each try
 * method sets the properties it knows. Because the base class is the generic BeanDeserializer,
 * with no catalog superclass to fall back on, every try method returns false for anything it does
 * not handle. name, defaultValue and value are stored as text, type is parsed as an int, and
 * values arrives as a list of repeated elements.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

public class CustomField_Deser extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer
{

    public CustomField_Deser(java.lang.Class clazz, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
    {
        super(clazz, xmlType, typeDesc);
    }

    public void createValue()
    {
        // Must run before the try methods, which cast this.value to CustomField and call setters
        // on it.
        value = new com.ibm.workplace.learning.lms.data.coursecatalog.CustomField();
    }

    /**
     * Names are compared by reference against the constants below. Type text such as "3" is stored
     * as the int 3.
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName, java.lang.String value)
    {
        if(qName == NAME)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CustomField) this.value).setName(value);
            return true;
        }
        if(qName == TYPE)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CustomField) this.value).setType(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(value));
            return true;
        }
        if(qName == DEFAULT_VALUE)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CustomField) this.value).setDefaultValue(value);
            return true;
        }
        if(qName == VALUE)
        {
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CustomField) this.value).setValue(value);
            return true;
        } else
        {
            // An unknown name returns false, so the caller knows the element was not consumed.
            return false;
        }
    }

    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName, java.lang.String value)
    {
        // No attribute is accepted.
        return false;
    }

    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName, java.lang.Object value)
    {
        // A null object counts as handled with no setter called; any non-null object is refused.
        if(value == null)
        {
            return true;
        } else
        {
            return false;
        }
    }

    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName, java.util.List value)
    {
        if(qName == VALUES)
        {
            // The array is sized from the list, so an empty list yields an empty array rather than
            // null.
            java.lang.String array[] = new java.lang.String[value.size()];
            value.toArray(array);
            ((com.ibm.workplace.learning.lms.data.coursecatalog.CustomField) this.value).setValues(array);
            return true;
        } else
        {
            return false;
        }
    }

    private static final javax.xml.namespace.QName VALUES = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "values");
    private static final javax.xml.namespace.QName VALUE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "value");
    private static final javax.xml.namespace.QName NAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "name");
    private static final javax.xml.namespace.QName DEFAULT_VALUE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "defaultValue");
    private static final javax.xml.namespace.QName TYPE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "type");
}
