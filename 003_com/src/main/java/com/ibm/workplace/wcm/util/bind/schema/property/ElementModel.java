/*
 * Base class for element properties. It adds a reference flag that, combined with a namespace
 * comparison, decides whether a subclass declares the element locally or refers to a global one.
 */
package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.schema.AbstractProperty;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The model of an XML element.
 * 
 */
public abstract class ElementModel extends AbstractProperty {

  private boolean m_isReference;

  public ElementModel(QualifiedName name, TypeModel type, Accessor accessor) {
    super(name, type, accessor);
  }

    public void writeElement(XMLStreamWriter writer) throws XMLStreamException {
        writer.writeEmptyElement("xs", "element", "");
        writer.writeAttribute("name", getName().getValue());
    writer.writeAttribute("type", getType().getName().getValue());
    // forces the pending empty element to be closed
    writer.writeCharacters("");
  }
  
  public void setReference(boolean isReference) {
    m_isReference = isReference;
  }
  
  /**
   * True when the flag is set or when the given namespace differs from this element's namespace.
   * The argument must not be null, because equals is called on it.
   */
  protected boolean isReference(Uri namespace) {
    return m_isReference || !namespace.equals(getNamespace());
  }
}
