/*
 * Models an element with simple content. The value model created from the simple type converts the
 * value, and its binding is wrapped in a SimpleElementBinding with the element's qualified name.
 * For schemas it writes a local particle, either name and type or a ref. For a global declaration
 * it names a basic type directly and lets any other type write itself inside the element. cloneFor
 * copies only names without a namespace, and the copy shares the value model.
 */
package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.binding.AbstractValueBinding;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.binding.SimpleElementBinding;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.PropertyModel;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A model of a simple element.
 * 
 */
public class SimpleElement extends ElementModel {

    private ValueModel valueModel;
    
  public SimpleElement(QualifiedName name, SimpleType type, Accessor accessor) {
    super(name, type, accessor);
    // The value model uses the same accessor, so the element's binding reads and writes the
    // property through it.
    this.valueModel = type.createValueModel(accessor);
  }

  public SimpleElement(SimpleElement element, Uri namespace) {
      super(new QualifiedName(namespace, element.getName()), element
              .getType().cloneFor(namespace), element.getAccessor());
      valueModel = element.valueModel;
  }

  public Binding createBinding() throws BindException {
    AbstractValueBinding valueBinding = 
        (AbstractValueBinding) valueModel.createBinding();
    return new SimpleElementBinding(getQualifiedName(), 
            (SimpleType) getType(), valueBinding);
  }

  public PropertyModel cloneFor(Uri namespace) {
    return m_name.getNamespace() == null ? new SimpleElement(this, namespace) : this;
  }

  public void writePropertySchema(XMLStreamWriter writer, Uri currentNamespace, PrefixMapper prefixMapper) throws XMLStreamException {
    // <xs:element name='foo' type='xs:int'/>
    // <xs:element name='foo' type='jaxws:bar'/>
    writer.writeEmptyElement("xs", "element", "http://www.w3.org/2001/XMLSchema");
    // Same rule as ComplexElement: an element marked as a reference or in another namespace
    // becomes a ref, prefixed from the element's namespace.
    if (isReference(currentNamespace)) {
        String nsPrefix = prefixMapper.getPrefix(getNamespace().getUri());
        writer.writeAttribute("ref", nsPrefix + ":" + getName());
    } else {
        writer.writeAttribute("name", getName().getValue());

        String typeName = getType().getName().getValue();
        Uri typeURI = getType().getNamespace();
        // The type's namespace is used as it is, without ComplexElement's fallback to the current
        // namespace.
        String nsPrefix = prefixMapper.getPrefix(typeURI.getUri());
        String typeQName = nsPrefix + ":" + typeName;
        writer.writeAttribute("type", typeQName);
    }
    writer.writeAttribute("maxOccurs", "1");
    writer.writeAttribute("minOccurs", "0");
  }
  
  public void writeRootSchema(XMLStreamWriter writer, Uri currentNamespace, PrefixMapper prefixMapper) throws XMLStreamException {
      TypeModel type = getType();
      // A basic type is named in a type attribute of an empty element; any other type is written
      // by writeType between the start and end tags.
      if (type instanceof BasicType) {
          writer.writeEmptyElement("xs", "element", "http://www.w3.org/2001/XMLSchema");
          writer.writeAttribute("name", getName().getValue());

          String typeName = type.getName().getValue();
          Uri typeURI = type.getNamespace();
          String nsPrefix = prefixMapper.getPrefix(typeURI.getUri());
          String typeQName = nsPrefix + ":" + typeName;
          writer.writeAttribute("type", typeQName);
      }
      else {
          writer.writeStartElement("xs", "element", "http://www.w3.org/2001/XMLSchema");
          writer.writeAttribute("name", getName().getValue());
          type.writeType(writer, prefixMapper, currentNamespace, true);
          writer.writeEndElement();
      }
  }
  
}
