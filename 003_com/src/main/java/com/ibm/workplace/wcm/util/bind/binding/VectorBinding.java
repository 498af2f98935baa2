/*
 * Base for bindings of a collection whose entries all share one element binding. The collection is
 * this binding's own bean, read with getVector. Value, property, quoting and value-event calls all
 * go to the element binding, so a vector answers them as its entries do. Cdata is refused for
 * every vector.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;

import java.text.ParseException;
import java.util.List;

public abstract class VectorBinding<V extends Iterable> extends AbstractBinding implements ValueBinding
{ 
  /**
   * Set once in the constructor; subclasses reuse this one instance for every entry.
   */
  protected ValueBinding m_elementBinding;

  public VectorBinding(QualifiedName name,
                       Accessor accessor,
                       ValueBinding elementBinding)
  {
    super(name, accessor);
    
    m_elementBinding = elementBinding;
  }
  
  public V getVector() throws BindException
  {
    // Unchecked cast, so a bean of the wrong type is not detected here but where the result is
    // used.
    return (V)super.getBean();
  }
  public ValueBinding getElementBinding()
  {
    return m_elementBinding;
  }

  public List<Binding> getProperties() throws BindException
  {
    return m_elementBinding.getProperties();
  }
  
  public boolean supportsValue()
  {
    return m_elementBinding.supportsValue();
  }

  public boolean supportsBean()
  {
    return m_elementBinding.supportsBean();
  }

  public Object getValue() throws BindException
  {
    return m_elementBinding.getValue();
  }
  
  public void setValue(Object value) throws BindException
  {
    m_elementBinding.setValue(value);
  }

  public boolean supportsProperties(Name names)
  {
    return m_elementBinding.supportsProperties(names);
  }

  public Binding getProperty(QualifiedName name) throws BindException
  {
    return m_elementBinding.getProperty(name);
  }

  public boolean quoteJson() throws BindException
  {
    return m_elementBinding.quoteJson();
  }

  public boolean isCdata()
  {
    // Always false; setCdata(true) throws.
    return false;
  }

  public Value getValueEvent() throws BindException
  {
    return m_elementBinding.getValueEvent();
  }

  public void setValueEvent(Value e) throws BindException, ParseException
  {
    m_elementBinding.setValueEvent(e);
  }

  public void setCdata(boolean cdata) throws BindException {
    if (cdata)
      throw new BindException("vector elements cannot be cdata");
  }

  public Binding createProperty(QualifiedName name) throws BindException
  {
    return m_elementBinding.createProperty(name);
  }
}
