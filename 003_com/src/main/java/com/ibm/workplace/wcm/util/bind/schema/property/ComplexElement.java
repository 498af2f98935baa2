/*
 * Models an element of a complex type, with an optional base element derived from the type's base
 * type; the ComplexElementBinding receives that base only when it is itself a complex element. For
 * schemas it writes either a global declaration with the type written inside it, or a local
 * particle that names the type or refers to a global element. Subclasses can override the
 * maxOccurs value. Namespace copies are made only for names without a namespace.
 */
package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.binding.ComplexElementBinding;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.PropertyModel;
import com.ibm.workplace.wcm.util.bind.schema.type.ComplexType;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A model of a complex element.
 * 
 */
public class ComplexElement extends ElementModel {

    private ElementModel m_baseElement;

    public ComplexElement(QualifiedName name, ComplexType type, Accessor accessor) {
        super(name, type, accessor);
        TypeModel base = type.getBaseType();
        if (base != null) {
            // The base element uses this element's name and accessor; it stays null when the type
            // has no base type.
            m_baseElement = base.createElementModel(name, accessor);
        }
    }

    public ComplexElement(ComplexElement element, Uri namespace) {
        this(new QualifiedName(namespace, element.getName()), (ComplexType) element
                .getType().cloneFor(namespace), element.getAccessor());
    }

    /**
     * @return the base element
     */
    public ElementModel getBaseElement() {
        return m_baseElement;
    }

    public Binding createBinding() throws BindException {
        ComplexElement baseElement = null;
        // A base element of any other model kind, or no base at all, reaches the binding as null.
        if (m_baseElement instanceof ComplexElement) {
            baseElement = (ComplexElement) m_baseElement;
        }
        return new ComplexElementBinding(m_name, (ComplexType) m_type, getAccessor(),
                baseElement);
    }

    public PropertyModel cloneFor(Uri namespace) {
        return m_name.getNamespace() == null ? new ComplexElement(this, namespace) : this;
    }

    public void writeRootSchema(XMLStreamWriter writer, Uri currentNamespace,
            PrefixMapper prefixMapper) throws XMLStreamException {
        // A start and end pair is used instead of an empty element, so writeType can write the
        // type definition as children of this declaration.
        writer.writeStartElement("xs", "element", "http://www.w3.org/2001/XMLSchema");
        writer.writeAttribute("name", getName().getValue());
        getType().writeType(writer, prefixMapper, currentNamespace, true);
        writer.writeEndElement();
    }

    public void writePropertySchema(XMLStreamWriter writer, Uri currentNamespace,
            PrefixMapper prefixMapper) throws XMLStreamException {
        // <xs:element name='foo' type='jaxws:bar'/>
        writer.writeEmptyElement("xs", "element", "http://www.w3.org/2001/XMLSchema");
        // A ref is written when the element is marked as a reference or belongs to a namespace
        // other than the schema being written; the prefix then comes from the element's own
        // namespace.
        if (isReference(currentNamespace)) {
            String nsPrefix = prefixMapper.getPrefix(getNamespace().getUri());
            writer.writeAttribute("ref", nsPrefix + ":" + getName());
        } else {
            String typeName = getType().getName().getValue();
            Uri typeURI = getType().getNamespace();
            // A type without a namespace is taken to belong to the schema being written, so it
            // gets that schema's prefix.
            if (typeURI == null) {
                typeURI = currentNamespace;
            }
            String nsPrefix = prefixMapper.getPrefix(typeURI.getUri());
            String typeQName = nsPrefix + ':' + typeName;
            writer.writeAttribute("name", getName().getValue());
            writer.writeAttribute("type", typeQName);
        }
        // maxOccurs is 1 here and unbounded in IteratorModel; minOccurs 0 makes the element
        // optional.
        writer.writeAttribute("maxOccurs", getMaxOccurs());
        writer.writeAttribute("minOccurs", "0");
        // forces the pending empty element to be closed
        writer.writeCharacters("");
    }

    protected String getMaxOccurs() {
        return "1";
    }
}
