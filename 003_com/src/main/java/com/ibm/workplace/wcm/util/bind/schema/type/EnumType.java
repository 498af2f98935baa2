/*
 * Models a simple type for a Java enum class, written as a restriction of xs:token that lists each
 * enum constant as an allowed value. It reuses CustomType's construction and namespace copying but
 * supplies its own value model and declaration writer.
 */
package com.ibm.workplace.wcm.util.bind.schema.type;

import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.Schema;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.property.EnumValue;
import com.ibm.workplace.wcm.util.bind.schema.property.SimpleElement;
import com.ibm.workplace.wcm.util.bind.schema.property.ValueModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class EnumType extends CustomType
{

    public EnumType(QualifiedName qname, Class clazz)
    {
        super(qname, clazz);
    }

    public EnumType(EnumType type, Uri namespace)
    {
        super(type, namespace);
    }

    /**
     * getType() must be an enum class, because getEnumConstants returns null otherwise. Constants
     * are listed in declaration order using toString(), e.g. an enum with RED and BLUE gives
     * enumeration values RED then BLUE unless toString is overridden.
     */
    @Override
    public void writeType(XMLStreamWriter writer, PrefixMapper prefixMapper, Uri namespace, boolean anon)
        throws XMLStreamException
    {

        writer.writeStartElement("xs", "simpleType", "http://www.w3.org/2001/XMLSchema");
        if (!anon)
        {
            writer.writeAttribute("name", m_name.toString());
        }
        writer.writeStartElement("xs", "restriction", "http://www.w3.org/2001/XMLSchema");
        // The fixed xs prefix matches the prefix used for every element written here.
        writer.writeAttribute("base", "xs:token");
        for (Object enumValue : this.getType().getEnumConstants())
        {
            writer.writeEmptyElement("xs", "enumeration", "http://www.w3.org/2001/XMLSchema");
            writer.writeAttribute("value", enumValue.toString());
        }
        writer.writeEndElement();
        writer.writeEndElement();
    }

    @Override
    public ValueModel createValueModel(Accessor accessor)
    {
        return new EnumValue(this, accessor);
    }

    @Override
    public ElementModel createElementModel(QualifiedName qname, Accessor accessor)
    {
        return new SimpleElement(qname, this, accessor);
    }

    /**
     * The copy is built as an EnumType, so it keeps the enum-specific writer and value model. Only
     * a type with no namespace is copied, and the result is added to the target Schema either way.
     */
    @Override
    public TypeModel cloneFor(Uri namespace)
    {
        EnumType result;

        if (this.m_namespace == null)
        {
            result = new EnumType(this, namespace);
        }
        else
        {

            // this type does not have to be duplicated

            result = this;
        }
        Schema.getSchema(namespace).addType(result);
        return result;
    }

}
