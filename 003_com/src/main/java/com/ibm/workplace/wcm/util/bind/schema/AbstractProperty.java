/*
 * Holds the qualified name, type model and accessor shared by property models. The namespace and
 * name are both read from the qualified name, so they can never disagree with it. Root schema
 * writing is refused by default; only subclasses that override writeRootSchema can act as root
 * elements.
 */
package com.ibm.workplace.wcm.util.bind.schema;

import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public abstract class AbstractProperty implements PropertyModel
{
    protected QualifiedName m_name;
    protected TypeModel m_type;
    /**
     * Private, so subclasses reach it only through getAccessor, and it is left out of toString.
     */
    private Accessor m_accessor;

    public AbstractProperty(QualifiedName name, TypeModel type, Accessor accessor)
    {
        m_name = name;
        m_type = type;
        m_accessor = accessor;
    }

    public TypeModel getType()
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

    public QualifiedName getQualifiedName()
    {
        return m_name;
    }

    /**
     * Protected so that only property subclasses, which build bindings, read or write values
     * through it.
     */
    protected Accessor getAccessor()
    {
        return m_accessor;
    }

    public String toString()
    {
        return "PropertyModel {" + " name = " + m_name + ", type = " + m_type + " }";
    }

    /**
     * Called when this property would be written as a top-level schema element; the message names
     * the concrete class.
     */
    public void writeRootSchema(XMLStreamWriter streamWriter, Uri uri, PrefixMapper prefixMapper) throws XMLStreamException
    {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be a root element");
    }
}
