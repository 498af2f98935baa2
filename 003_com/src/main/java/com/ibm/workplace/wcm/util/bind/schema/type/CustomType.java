/*
 * Models a named simple type that restricts another type, taken from the value model set through
 * setValue. writeType emits an xs:simpleType with an empty xs:restriction whose base is that
 * value's type, and getBaseType reports the same type. Instances with no namespace are copied into
 * each target namespace by cloneFor.
 */
package com.ibm.workplace.wcm.util.bind.schema.type;

import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.Schema;
import com.ibm.workplace.wcm.util.bind.schema.property.CustomValue;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.property.SimpleElement;
import com.ibm.workplace.wcm.util.bind.schema.property.ValueModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class CustomType extends SimpleType
{

    private ValueModel m_value;

    public CustomType(QualifiedName qname, Class clazz)
    {
        super(qname, clazz);
    }

    /**
     * The copy keeps the source's local name and Java class in the new namespace and shares its
     * value model. Constructing it re-registers the class in SimpleType.m_types, so later forClass
     * lookups for that class return the copy.
     */
    public CustomType(CustomType type, Uri namespace)
    {
        this(new QualifiedName(namespace, type.getName()), type.getType());
        this.m_value = type.m_value;
    }

    public void setValue(ValueModel value)
    {
        this.m_value = value;
    }

    public ValueModel getValue()
    {
        return m_value;
    }

    /**
     * setValue must have been called first, since the restriction base comes from
     * getValue().getType(). The restriction is written as an empty element, so the single
     * writeEndElement closes simpleType.
     */
    public void writeType(XMLStreamWriter writer, PrefixMapper prefixMapper, Uri namespace, boolean anon)
        throws XMLStreamException
    {

        writer.writeStartElement("xs", "simpleType", "http://www.w3.org/2001/XMLSchema");
        if (!anon)
        {
            writer.writeAttribute("name", this.getName().toString());
        }
        writer.writeEmptyElement("xs", "restriction", "http://www.w3.org/2001/XMLSchema");
        TypeModel base = this.getValue().getType();
        String prefix = prefixMapper.getPrefix(base.getNamespace().getUri());
        writer.writeAttribute("base", prefix + ":" + base.getName().getValue());
        writer.writeEndElement();

        writer.writeCharacters("\n");
    }

    public ValueModel createValueModel(Accessor accessor)
    {
        return new CustomValue(this, accessor);
    }

    public ElementModel createElementModel(QualifiedName qname, Accessor accessor)
    {
        return new SimpleElement(qname, this, accessor);
    }

    /**
     * A type with no namespace is copied for namespace; a type that already has one is shared. In
     * both cases the result is added to that namespace's Schema.
     */
    public TypeModel cloneFor(Uri namespace)
    {
        TypeModel result;
        if (this.m_namespace == null)
        {
            result = new CustomType(this, namespace);
        }
        else
        {
            result = this;
        }
        Schema.getSchema(namespace).addType(result);
        return result;
    }

    /**
     * Returns null until a value model is set.
     */
    public TypeModel getBaseType()
    {
        ValueModel value = this.getValue();
        if (value == null) return null;
        return value.getType();
    }

}
