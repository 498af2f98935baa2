/*
 * Wraps an AbstractValueBinding to present it as a named simple element with a SimpleType. Bean,
 * value, container, accessor and value-event calls go straight to the wrapped binding. This class
 * adds the name, creates a missing bean from the type, and writes a SimpleElement event on sink.
 * It has no properties, never reports cdata, and always reports that it supports values.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.NullValue;
import com.ibm.workplace.wcm.util.bind.event.SimpleElement;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.ListAccessor;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SimpleElementBinding implements ValueBinding
{ 
  /**
   * Shared result of getProperties for every instance.
   */
  private static List<Binding> EMPTY_LIST = new ArrayList<Binding>(0);
  
  private QualifiedName m_name;
  private AbstractValueBinding m_valueBinding;
  private SimpleType m_type;

  public SimpleElementBinding(QualifiedName name,
                              SimpleType type,
                              AbstractValueBinding valueBinding)
    throws BindException
  {
    m_name = name;
    m_type = type;
    m_valueBinding = valueBinding;
  }

  public QualifiedName getName()
  {
    return m_name;
  }

  public void setContainer(Object containerBean) throws BindException
  {
    m_valueBinding.setContainer(containerBean);
  }

  public Object getBean() throws BindException
  {
    return m_valueBinding.getBean();
  }

  public void setBean(Object bean) throws BindException
  {
    m_valueBinding.setBean(bean);
  }

  public void createBean() throws BindException
  {
    // Only bean-backed value bindings get a bean; otherwise createBean does nothing. An existing
    // bean is kept.
    if (m_valueBinding.supportsBean()) {
      try {
        if (getBean() == null)
          setBean(getType().getType().newInstance());
      }
      catch (Exception e) {
        throw new BindException(e);
      }
    }
  }
  
  public boolean supportsValue()
  {
    // Returns true whatever the wrapped binding supports.
    return true;
  }

  public boolean supportsBean()
  {
    return m_valueBinding.supportsBean();
  }

  public Object getValue() throws BindException
  {
    return m_valueBinding.getValue();
  }

  public void setValue(Object value) throws BindException
  {
    m_valueBinding.setValue(value);
  }

  /* ******************************************************************
   * 
   * Property support.
   * 
   * ******************************************************************/

  public boolean supportsProperties(Name name)
  {
    return false;
  }

  public Binding getProperty(QualifiedName name) throws BindException
  {
    throw new BindException("simple elements do not have properties");
  }

  public Binding createProperty(QualifiedName name) throws BindException
  {
    throw new BindException("simple elements do not have properties");
  }

  public boolean isLazy()
  {
    return false;
  }

  public void sink(EventSink sink) throws BindException, IOException
  {
    Value value;

    // A null value is written as a NullValue instead of asking the wrapped binding for an event.
    // The check uses getValue, not getBean.
    if (getValue() != null)
      value = getValueEvent();
    else
      value = new NullValue();

    // The value takes the sink's format before the element is emitted.
    value.setFormat(sink.getFormat());
    sink.simpleElement(new SimpleElement(m_name, value));
  }

  public List<Binding> getProperties() throws BindException
  {
    return EMPTY_LIST;
  }

  /* ******************************************************************
   * 
   * ValueBinding
   * 
   * ******************************************************************/

  public SimpleType getType()
  {
    return m_type;
  }

  public boolean quoteJson()
  {
    return m_valueBinding.quoteJson();
  }
  
  public boolean isCdata()
  {
    // Always false, independent of the wrapped binding's own cdata setting; setCdata refuses true.
    return false;
  }

  public Value getValueEvent() throws BindException
  {
    return m_valueBinding.getValueEvent();
  }

  public void setValueEvent(Value value) throws BindException, ParseException
  {
    m_valueBinding.setValueEvent(value);
  }

  public ListAccessor getListAccessor()
  {
    // Returns the wrapped binding's list accessor, the one ListBinding toggles while it iterates
    // and creates entries.
    return m_valueBinding.getListAccessor();
  }

  public void setAccessor(Accessor accessor)
  {
    // A ListAccessor installed by ListBinding lands on the wrapped binding, which then reads and
    // writes list entries.
    m_valueBinding.setAccessor(accessor);
  }
  
  public void setCdata(boolean cdata) throws BindException {
    if (cdata)
      throw new BindException("simple elements cannot be cdata");
  }
}
