/*
 * Models an XML attribute of a simple type. It keeps a default value, builds an AttributeBinding
 * from the name, type, accessor and default, and writes an xs:attribute declaration into a
 * generated schema. cloneFor copies attributes that have no namespace into the target namespace.
 * The xml:lang attribute is written as a reference instead of a name and a type.
 */
package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.binding.AttributeBinding;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.schema.AbstractProperty;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.PropertyModel;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A model of an attribute.
 * 
 */
public class AttributeModel extends AbstractProperty {

    private ValueModel m_valueModel;
    private String m_defaultValue;

    public AttributeModel(QualifiedName name, SimpleType type, Accessor accessor,
            String defaultValue) {
        super(name, type, accessor);
        // The value model comes from the simple type and the same accessor; the namespace copy
        // made by the second constructor shares this instance instead of building a new one.
        m_valueModel = type.createValueModel(accessor);
        m_defaultValue = defaultValue;
    }

    public AttributeModel(AttributeModel model, Uri namespace) {
        super(new QualifiedName(namespace, model.getName()), model.getType()
                .cloneFor(namespace), model.getAccessor());
        m_valueModel = model.m_valueModel;
        m_defaultValue = model.m_defaultValue;
    }

    public Binding createBinding() throws BindException {
        // getType() should always be SimpleType
        SimpleType type = (SimpleType) getType();
        return new AttributeBinding(m_name, type, getAccessor(), m_defaultValue);
    }

    public PropertyModel cloneFor(Uri namespace) {
        return m_name.getNamespace() == null ? new AttributeModel(this, namespace) : this;
    }

    public void writePropertySchema(XMLStreamWriter writer, Uri currentNamespace,
            PrefixMapper prefixMapper) throws XMLStreamException {
        // <xs:attribute name="foo" type="xs:int"/>
        writer.writeEmptyElement("xs", "attribute", "http://www.w3.org/2001/XMLSchema");
        // xml:lang is defined by the XML namespace itself, so it is referred to instead of being
        // declared again with a name and a type.
        if (isXmlLang()) {
            //Special case for xml:lang attribute
            //use: <attribute ref='xml:lang'/>
            writer.writeAttribute("ref", "xml:lang");
        } else {
            writer.writeAttribute("name", getName().getValue());

            String typeName = getType().getName().getValue();
            String nsPrefix;
            Uri typeURI = getType().getNamespace();
            // The type prefix comes from the attribute's own namespace when the type has no
            // namespace or belongs to the schema being written; otherwise it comes from the type's
            // namespace. Either way the result has the form "prefix:typeName", for example "p:int"
            // when the mapper returns p.
            if (typeURI == null || typeURI.equals(currentNamespace))
                nsPrefix = prefixMapper.getPrefix(getNamespace().getUri());
            else
                nsPrefix = prefixMapper.getPrefix(typeURI.getUri());
            String typeQName = nsPrefix + ":" + typeName;

            writer.writeAttribute("type", typeQName);
        }
        // forces the pending empty element to be closed
        writer.writeCharacters("");
    }

    /**
     * Determine if this property is {http://www.w3.org/XML/1998/namespace}lang
     * @return boolean true if this property is xml lang
     */
    private boolean isXmlLang() {
        // Matches only when the type is the LANGUAGE basic type and the name is lang in the XML
        // namespace; a lang attribute in any other namespace takes the name-and-type path.
        return getType() == BasicType.LANGUAGE
                && getNamespace().getUri().equals("http://www.w3.org/XML/1998/namespace")
                && getName().getValue().equals("lang");
    }
}
