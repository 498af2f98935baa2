package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.schema.AbstractProperty;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The model of an opaque property's value.
 * 
 */
public abstract class ValueModel extends AbstractProperty {

  /**
   * Creates an instance of this model.
   * 
   * @param type
   *          the type to model
   * @param accessor
   *          the accessor to use
   */
  public ValueModel(SimpleType type, Accessor accessor) {
    // Value models are always unnamed. This is why the shown subclasses return themselves from
    // cloneFor instead of requalifying a name.
    super(null, type, accessor);
  }

  /**
   * Emits no schema output for a bare value model.
   */
  public void writePropertySchema(XMLStreamWriter writer, Uri currentNamespace, PrefixMapper prefixMapper)
      throws XMLStreamException {
  }

  /**
   * Set cdata on or off.
   * 
   * @param cdata
   *          true if this value is cdata.
   */
  public abstract void setCdata(boolean cdata) throws IntrospectionException;
}
