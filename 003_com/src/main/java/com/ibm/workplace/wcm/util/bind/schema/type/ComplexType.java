/*
 * Models an XML Schema complex type built from a Java class. It holds a qualified name, an
 * optional base type, attributes keyed by local name, an ordered element list, optional any and
 * lazy elements, and an optional simple value. Callers fill it through putAttribute, addElement,
 * setAnyElement, setLazyElement and setValue, and writeType then emits the xs:complexType
 * declaration. A type created without a namespace acts as a template: cloneFor copies it, with its
 * attributes, elements and base cloned, into each target namespace and registers the copy with
 * that namespace's Schema. Types that already have a namespace are shared as they are.
 */
package com.ibm.workplace.wcm.util.bind.schema.type;

import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.Schema;
import com.ibm.workplace.wcm.util.bind.schema.property.AttributeModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ComplexElement;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ValueModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Represents an xml complex type.
 *
 */
public class ComplexType implements TypeModel
{

    /**
     * The namespace may be null, meaning the type is not yet bound to a namespace until it is
     * cloned into one.
     */
    private QualifiedName m_name;

    private Class m_type;

    /**
     * Keyed by local name only, so two attributes with the same local name in different namespaces
     * overwrite each other.
     */
    private Map<Name, AttributeModel> m_attributes = new HashMap<Name, AttributeModel>();

    /**
     * When set, the type is written with simple content extending the value's type instead of an
     * element sequence.
     */
    private ValueModel m_value;

    /**
     * Kept in insertion order, which is the order writeType emits the regular elements.
     */
    private List<ElementModel> m_elements = new ArrayList<ElementModel>();

    /**
     * Not added to m_elements; writeElementSequence writes it separately, after all other
     * elements.
     */
    private ElementModel m_lazyElement;

    /**
     * Also present in m_elements; it is tracked here so it can be skipped in place and written
     * after the regular elements.
     */
    private ElementModel m_anyElement;

    /**
     * Namespaces this type belongs to: its own namespace, if any, plus any added by clones or
     * callers.
     */
    private Set<Uri> m_namespaces;

    private TypeModel m_base;

    /**
     * With a null qname, the name is the class's simple name with its first letter lowercased and
     * no namespace, e.g. class OrderItem gives orderItem. In that case type must be non-null and
     * must have a non-empty simple name.
     */
    public ComplexType(QualifiedName qname, Class type, TypeModel base)
    {
        m_name = qname;
        m_type = type;
        m_base = base;
        if (qname == null)
        {
            StringBuilder builder = new StringBuilder(type.getSimpleName());
            builder.setCharAt(0, Character.toLowerCase(builder.charAt(0)));
            m_name = new QualifiedName(null, new Name(builder.toString()));
        }
        m_namespaces = new HashSet<Uri>();
        Uri namespace = m_name.getNamespace();
        if (namespace != null) m_namespaces.add(namespace);
    }

    /**
     * Builds a copy of the given type bound to namespace. The base, every attribute and every
     * element are cloned for that namespace, while the value model is shared by reference. The new
     * type is registered with the namespace's Schema before the constructor returns.
     */
    public ComplexType(ComplexType type, Uri namespace)
    {
        this(new QualifiedName(namespace, type.getName()), type.getType(), type.getBaseType() == null ? null : type.getBaseType().cloneFor(namespace));
        for (AttributeModel attribute : type.m_attributes.values())
        {
            m_attributes.put(attribute.getName(), (AttributeModel) attribute.cloneFor(namespace));
        }

        // Replaces the set made by this(...), so the copy keeps the source's namespaces plus the
        // target one.
        this.m_namespaces = new HashSet<Uri>(type.m_namespaces.size() + 1);
        this.m_namespaces.addAll(type.m_namespaces);
        this.m_namespaces.add(namespace);

        this.m_value = type.m_value;

        for (ElementModel element : type.m_elements)
        {
            ElementModel clone = (ElementModel) element.cloneFor(namespace);
            // Finds which clone corresponds to the source's any element, so the copy also writes
            // it last.
            if (element.equals(type.getAnyElement()))
            {
                m_anyElement = clone;
            }
            m_elements.add(clone);
        }
        if (type.m_lazyElement != null)
        {
            m_lazyElement = (ElementModel) type.m_lazyElement.cloneFor(namespace);
        }
        Schema.getSchema(namespace).addType(this);
    }

    /**
     * A later attribute with the same local name replaces the earlier one.
     */
    public void putAttribute(AttributeModel model)
    {
        this.m_attributes.put(model.getQualifiedName().getName(), model);
    }

    public Collection<AttributeModel> getAttributes()
    {
        // Returns the map's live values view, not a copy.
        return m_attributes.values();
    }

    /**
     * Linear search by local name that returns the first match, or null if none matches. Only
     * m_elements is searched, so the lazy element is not found here.
     */
    public ElementModel getElement(Name name)
    {

        for (ElementModel e : m_elements)
        {
            if (e.getQualifiedName().getName().equals(name))
            {
                return e;
            }
        }
        return null;
    }

    public boolean hasElement(Name name)
    {
        return this.getElement(name) != null;
    }

    /**
     * Returns the internal list, so any change the caller makes alters this type.
     */
    public List<ElementModel> getElements()
    {
        return m_elements;
    }

    public AttributeModel getAttribute(Name name)
    {
        return m_attributes.get(name);
    }

    public boolean hasAttribute(Name name)
    {
        return m_attributes.containsKey(name);
    }

    public ValueModel getValue()
    {
        return this.m_value;
    }

    public void setValue(ValueModel value)
    {
        this.m_value = value;
    }

    public void addElement(ElementModel element)
    {
        if (m_elements == null)
        {
            m_elements = new ArrayList<ElementModel>();
        }
        m_elements.add(element);
    }

    public void setLazyElement(ElementModel element)
    {
        this.m_lazyElement = element;
    }

    public ElementModel getAnyElement()
    {
        return m_anyElement;
    }

    /**
     * Throws IntrospectionException on a second call. The first call also appends the element to
     * m_elements.
     */
    public void setAnyElement(ElementModel any) throws IntrospectionException
    {
        if (m_anyElement != null)
        {
            throw new IntrospectionException("multiple @XmlAny elements are not supported");
        }
        m_anyElement = any;
        addElement(m_anyElement);
    }

    /**
     * The type's namespace must be null or equal to namespace, otherwise this throws
     * IllegalStateException. Output nests as complexType, then complexContent/extension when a
     * base exists. Inside that comes either simpleContent/extension over the value type with the
     * attributes inside, or the element sequence followed by the attributes. The base wrappers are
     * closed before complexType, and anon omits the name attribute for inline declarations.
     */
    public void writeType(XMLStreamWriter writer, PrefixMapper prefixMapper, Uri namespace, boolean anon)
        throws XMLStreamException
    {
        Uri typeNamespace = this.getNamespace();
        if (typeNamespace != null && !typeNamespace.equals(namespace)) throw new IllegalStateException("this should never have been added to the schema");

        writer.writeStartElement("xs", "complexType", "http://www.w3.org/2001/XMLSchema");
        if (!anon)
        {
            writer.writeAttribute("name", this.getName().getValue());
        }
        TypeModel base = this.getBaseType();
        if (base != null)
        {
            // A base without a namespace cannot be given a prefix, so this fails with the base's
            // description.
            Uri baseNs = base.getNamespace();
            if (baseNs == null)
            {
                throw new IllegalStateException(base.toString());
            }
            String prefix = prefixMapper.getPrefix(baseNs.toString());
            writer.writeStartElement("xs", "complexContent", "http://www.w3.org/2001/XMLSchema");
            writer.writeAttribute("mixed", "false");
            writer.writeStartElement("xs", "extension", "http://www.w3.org/2001/XMLSchema");
            // The base reference is prefix:name, e.g. prefix tns and base name item give tns:item.
            writer.writeAttribute("base", prefix + ':' + base.getName().getValue());
        }
        if (this.m_value != null)
        {
            writer.writeStartElement("xs", "simpleContent", "http://www.w3.org/2001/XMLSchema");
            writer.writeStartElement("xs", "extension", "http://www.w3.org/2001/XMLSchema");
            String prefix = prefixMapper.getPrefix(m_value.getType().getNamespace().getUri());
            writer.writeAttribute("base", prefix + ':' + m_value.getType().getName());
            for (AttributeModel alpha : m_attributes.values())
            {
                alpha.writePropertySchema(writer, typeNamespace, prefixMapper);
            }
            writer.writeEndElement();
            writer.writeEndElement();
        }
        else
        {

            this.writeElementSequence(writer, prefixMapper, typeNamespace);

            for (AttributeModel alpha : m_attributes.values())
            {
                alpha.writePropertySchema(writer, typeNamespace, prefixMapper);
            }
        }

        // Closes the extension and complexContent opened for the base, in reverse order.
        if (base != null)
        {
            writer.writeEndElement();
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    /**
     * Regular elements go first in list order, then the any element, then the lazy element, so
     * wildcard content stays at the end of the sequence.
     */
    private void writeElementSequence(XMLStreamWriter writer, PrefixMapper prefixMapper, Uri namespace)
        throws XMLStreamException
    {

        // A type with no elements and no lazy element writes no sequence at all.
        if (m_elements.size() == 0 && m_lazyElement == null)
        {
            return;
        }
        writer.writeStartElement("xs", "sequence", "http://www.w3.org/2001/XMLSchema");

        // the any and lazy elements are written last
        for (ElementModel element : m_elements)
        {
            if ((element == this.m_anyElement) || (element == this.m_lazyElement)) continue;
            element.writePropertySchema(writer, namespace, prefixMapper);
        }

        if (m_anyElement != null)
        {
            this.m_anyElement.writePropertySchema(writer, namespace, prefixMapper);
        }
        if (m_lazyElement != null)
        {
            this.m_lazyElement.writePropertySchema(writer, namespace, prefixMapper);
        }

        writer.writeEndElement();

    }

    public Class getType()
    {
        return m_type;
    }

    public Uri getNamespace()
    {
        return m_name.getNamespace();
    }

    public Name getName()
    {
        return m_name.getName();
    }

    public boolean isLeaf()
    {
        return false;
    }

    public boolean isSimple()
    {
        return false;
    }

    @Override
    public String toString()
    {
        return "ComplexType { name = " + m_name + ", type = " + m_type + " }";
    }

    public ValueModel createValueModel(Accessor accessor)
    {
        throw new UnsupportedOperationException("only simple types can be values");
    }

    public ElementModel createElementModel(QualifiedName qname, Accessor accessor)
    {
        return new ComplexElement(qname, this, accessor);
    }

    public Set<Uri> getNamespaces()
    {
        return this.m_namespaces;
    }

    public void addNamespace(Uri namespace)
    {
        this.m_namespaces.add(namespace);
    }

    public void addNamespaces(Set<Uri> namespace)
    {
        this.m_namespaces.addAll(namespace);
    }

    /**
     * Only a type without a namespace is copied; a namespaced type returns itself. Either result
     * is added to the target namespace's Schema.
     */
    public TypeModel cloneFor(Uri namespace)
    {
        TypeModel result;
        if (m_name.getNamespace() == null)
        {
            result = new ComplexType(this, namespace);
        }
        else
        {

            // this type does not have to be duplicated

            result = this;
        }
        Schema.getSchema(namespace).addType(result);
        return result;
    }

    public TypeModel getBaseType()
    {
        return this.m_base;
    }

}
