package com.ibm.workplace.wcm.util.bind.schema;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A property represents a named element or attribute for a complex type.  A property has
 * a namespace, a name and a reference to a type, either simple or complex.
 */
public interface PropertyModel
{
    public TypeModel getType();

    public Uri getNamespace();

    public QualifiedName getQualifiedName();

    public Binding createBinding() throws BindException;

    /**
     * Returns this property as it should appear under the given namespace.
     */
    public PropertyModel cloneFor(Uri namespace);

    /**
     * Writes this property's declaration inside its owning type. writeRootSchema writes it as a
     * top-level element instead, which AbstractProperty refuses by default.
     */
    public void writePropertySchema(XMLStreamWriter writer, Uri declareNamespace, PrefixMapper prefixMapper) throws XMLStreamException;

    public void writeRootSchema(XMLStreamWriter writer, Uri declareNamespace, PrefixMapper prefixMapper) throws XMLStreamException;
}
