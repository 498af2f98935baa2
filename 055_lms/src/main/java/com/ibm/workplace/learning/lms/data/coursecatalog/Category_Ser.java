/*
 * Writes a Category as one XML element holding the base object's children followed by categoryId
 * and then categoryName. serialize opens the element with the attributes from addAttributes,
 * writes the children through addElements, then closes it, so the three calls must stay in that
 * order.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer of the Category class.
 */
public class Category_Ser extends BaseLearningDataObject_Ser
{
    public Category_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
            throws IOException
    {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes initial, Object value, SerializationContext context)
            throws IOException
    {
        return super.addAttributes(initial, value, context);
    }

    protected void addElements(Object value, SerializationContext context) throws IOException
    {
        // Base-class elements come first, ahead of the two category fields.
        super.addElements(value, context);
        Category object = (Category) value;
        QName elemName = CATEGORY_ID;
        Object obj = object.getCategoryId();
        // A non-null value is written as plain element text unless the context asks for xsi:type.
        // A null value, or one that needs a type, goes through serializeChild tagged xsd:string.
        // For example, a null id with no xsi:type still takes the serializeChild branch, because
        // toString cannot be called on null. The name below follows the same rule.
        if ((obj != null) && !(context.shouldSendXSIType()))
        {
            context.simpleElement(elemName, null, obj.toString());
        }
        else
        {
            serializeChild(elemName, null, obj, STRING_TYPE, true, null, context);
        }
        elemName = CATEGORY_NAME;
        obj = object.getCategoryName();
        if ((obj != null) && !(context.shouldSendXSIType()))
        {
            context.simpleElement(elemName, null, obj.toString());
        }
        else
        {
            serializeChild(elemName, null, obj, STRING_TYPE, true, null, context);
        }

    }

    private static final QName CATEGORY_ID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "categoryId");

    private static final QName STRING_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

    private static final QName CATEGORY_NAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "categoryName");
}
