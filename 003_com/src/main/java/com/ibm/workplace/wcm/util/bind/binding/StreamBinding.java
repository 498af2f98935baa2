/*
 * Binding that holds only a qualified name. getName returns it, and each other Binding method
 * throws UnsupportedOperationException.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.ListAccessor;

import java.io.IOException;
import java.util.List;

public class StreamBinding implements Binding
{
  /**
   * Fixed at construction; there is no setter.
   */
  private QualifiedName m_name;

  public StreamBinding(QualifiedName name)
  {
    m_name = name;
  }

  public QualifiedName getName()
  {
    return m_name;
  }
  
  public Object getBean() throws BindException
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public void setBean(Object bean) throws BindException
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public void createBean() throws BindException
  {
    throw new UnsupportedOperationException("implement me!");
  }
  
  public void setContainer(Object bean)
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public List<Binding> getProperties() throws BindException
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public boolean supportsValue()
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public boolean supportsBean()
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public Object getValue() throws BindException
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public void setValue(Object value) throws BindException
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public boolean supportsProperties(Name names)
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public Binding getProperty(QualifiedName name) throws BindException
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public Binding createProperty(QualifiedName name) throws BindException
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public boolean isLazy()
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public void sink(EventSink sink) throws BindException, IOException
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public ListAccessor getListAccessor()
  {
    throw new UnsupportedOperationException("implement me!");
  }

  public void setAccessor(Accessor accessor)
  {
    throw new UnsupportedOperationException("implement me!");
  }
}
