/*
 * Models an element slot that accepts arbitrary content: binding goes to an AnyElementBinding
 * built on the property's accessor, and the schema gets an xs:any particle that allows zero to
 * unbounded occurrences. A namespace copy is made only when the name has no namespace, and the
 * copy's complex type is re-created through its own cloneFor.
 */
package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.binding.AnyElementBinding;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.PropertyModel;
import com.ibm.workplace.wcm.util.bind.schema.type.ComplexType;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A model of any element.
 * 
 */
public class AnyElement extends ComplexElement {

    public AnyElement(QualifiedName name, ComplexType type, Accessor accessor) {
        super(name, type, accessor);
    }

    public Binding createBinding() throws BindException {
        return new AnyElementBinding(getAccessor());
    }

    /**
     * Copy constructor used by cloneFor: it keeps the local name and the accessor, but places both
     * the name and the cloned type in the given namespace.
     */
    public AnyElement(AnyElement element, Uri namespace) {
        this(new QualifiedName(namespace, element.getName()), (ComplexType) element
                .getType().cloneFor(namespace), element.getAccessor());
    }

    public void writePropertySchema(XMLStreamWriter writer, Uri currentNamespace,
            PrefixMapper prefixMapper) throws XMLStreamException {
        writer.writeEmptyElement("xs", "any", "http://www.w3.org/2001/XMLSchema");
        writer.writeAttribute("maxOccurs", "unbounded");
        writer.writeAttribute("minOccurs", "0");
        // forces the pending empty element to be closed
        writer.writeCharacters("");
    }

    public PropertyModel cloneFor(Uri namespace) {
        // A name that already has a namespace is returned unchanged, so a second clone cannot move
        // it to another namespace.
        return m_name.getNamespace() == null ? new AnyElement(this, namespace) : this;
    }
}
