/*
 * Writes a CustomField bean as one XML element whose children always appear in the order name,
 * type, each entry of values, defaultValue, value. serialize opens the element, lets addElements
 * write the children and then closes it. A string is written as a plain text element when it is
 * non-null and the context does not want xsi:type. In every other case it goes through
 * serializeChild with the XML Schema string type.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

public class CustomField_Ser extends com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer
{

    public CustomField_Ser(java.lang.Class clazz, javax.xml.namespace.QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
    {
        super(clazz, xmlType, typeDesc);
    }

    public void serialize(javax.xml.namespace.QName name, org.xml.sax.Attributes attributes, java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException
    {
        // addAttributes runs before startElement because its result is the attribute list of the
        // start tag.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

	/**
	 * Adds no attributes; the caller's attributes are returned as given.
	 */
	protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes, java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException
    {return attributes;}

    protected void addElements(java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException
    {
        // The cast assumes a CustomField. With no superclass content written first, name is always
        // the first child.
        com.ibm.workplace.learning.lms.data.coursecatalog.CustomField bean = (com.ibm.workplace.learning.lms.data.coursecatalog.CustomField) value;
        javax.xml.namespace.QName elementName = NAME;
        java.lang.String element_name = bean.getName();
        if(element_name != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elementName, null, element_name.toString());
        } else
        {
            serializeChild(elementName, null, element_name, STRING_TYPE, true, null, context);
        }
        // type is an int and is always written with the XML Schema int type, even when it is 0.
        java.lang.Integer element_type = new java.lang.Integer(bean.getType());
        elementName = TYPE;
        serializeChild(elementName, null, element_type, INT_TYPE, true, null, context);
        elementName = VALUES;
        java.lang.String elements[] = bean.getValues();
        // A null values array writes nothing. Otherwise each entry becomes a separate values
        // element; for example {"a", null} gives one plain element followed by one written through
        // serializeChild.
        if(elements != null)
        {
            for(int i = 0; i < java.lang.reflect.Array.getLength(elements); i++)
            {
                if(java.lang.reflect.Array.get(elements, i) != null && !context.shouldSendXSIType())
                {
                    context.simpleElement(elementName, null, java.lang.reflect.Array.get(elements, i).toString());
                } else
                {
                    serializeChild(elementName, null, java.lang.reflect.Array.get(elements, i), STRING_TYPE, true, null, context);
                }
            }
        }
        elementName = DEFAULT_VALUE;
        java.lang.String element_defaultValue = bean.getDefaultValue();
        if(element_defaultValue != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elementName, null, element_defaultValue.toString());
        } else
        {
            serializeChild(elementName, null, element_defaultValue, STRING_TYPE, true, null, context);
        }
        elementName = VALUE;
        java.lang.String element_value = bean.getValue();
        if(element_value != null && !context.shouldSendXSIType())
        {
            context.simpleElement(elementName, null, element_value.toString());
        } else
        {
            serializeChild(elementName, null, element_value, STRING_TYPE, true, null, context);
        }
    }

    /**
     * Element names that match the ones CustomField_Deser compares against, along with the XML
     * Schema int and string types used for typed children.
     */
    private static final javax.xml.namespace.QName VALUES = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "values");
    private static final javax.xml.namespace.QName VALUE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "value");
    private static final javax.xml.namespace.QName INT_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
    private static final javax.xml.namespace.QName NAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "name");
    private static final javax.xml.namespace.QName DEFAULT_VALUE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "defaultValue");
    private static final javax.xml.namespace.QName STRING_TYPE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName TYPE = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "type");
}
