/*
 * Models a repeated element. Each entry is described by an element model built from the list's
 * type with a fresh ListAccessor, and a ListBinding reads the collection through the list's own
 * accessor. The schema particle is either a local name and type or a reference to an element in
 * another namespace, always with maxOccurs unbounded and minOccurs 0.
 */
package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.binding.ListBinding;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.ListAccessor;
import com.ibm.workplace.wcm.util.bind.schema.PropertyModel;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A model of a list of elements.  Similar, but not identical to an IteratorModel.
 * 
 */
public class ListModel extends ElementModel {

    public ListModel(QualifiedName name, TypeModel type, Accessor accessor) {
        super(name, type, accessor);
    }

    public ListModel(ListModel model, Uri namespace) {
        this(new QualifiedName(namespace, model.getName()), model.getType()
                .cloneFor(namespace), model.getAccessor());
    }

    public Binding createBinding() throws BindException {
        // A new entry model is built on each call, so entries are read through a ListAccessor and
        // not through the property's accessor.
        ElementModel element = getType().createElementModel(getQualifiedName(),
                new ListAccessor());
        
        return new ListBinding(m_name, getAccessor(), element);
    }

    public PropertyModel cloneFor(Uri namespace) {
        return m_name.getNamespace() == null ? new ListModel(this, namespace) : this;
    }

    public void writePropertySchema(XMLStreamWriter writer, Uri currentNamespace,
            PrefixMapper prefixMapper) throws XMLStreamException {
        
    // <element ref='foo:bar'/>
        writer.writeEmptyElement("xs", "element", "http://www.w3.org/2001/XMLSchema");
        
        Uri namespace = getNamespace();
        TypeModel type = getType();
        
        // Unlike ComplexElement, the reference flag is not checked here: only a null or matching
        // namespace gives a local name-and-type declaration.
        if (namespace == null || namespace.equals(currentNamespace)) {
            
            String typeName = type.getName().getValue();
            
            
            // The prefix always comes from the type's own namespace, even when that namespace
            // matches the schema being written.
            String nsPrefix = prefixMapper.getPrefix(type.getNamespace().getUri());

            // if this isn't a global property, drop the ref, just write out
            // name and type
            writer.writeAttribute("name", getName().getValue());
            String typeQName = nsPrefix + ':' + typeName;
            writer.writeAttribute("type", typeQName);

        } else {
            // this is a property from a different namespace, use ref and
            // prefix
            String nsPrefix = prefixMapper.getPrefix(namespace.getUri());
            writer.writeAttribute("ref", nsPrefix + ":" + getName());
        }
        // Any number of entries is allowed, including none.
        writer.writeAttribute("maxOccurs", "unbounded");
        writer.writeAttribute("minOccurs", "0");
        // forces the pending empty element to be closed
        writer.writeCharacters("");
    }
}
