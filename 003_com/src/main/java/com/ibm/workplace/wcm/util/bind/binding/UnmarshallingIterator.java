/*
 * Adapts a NamedBeanIterator to a plain iterator that always asks for entries under one fixed
 * name. The Iterator methods wrap any BindException in a RuntimeException, while hasNextElement
 * and nextElement let it propagate. Removal is unsupported either way.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.BindIterator;
import com.ibm.workplace.wcm.util.bind.NamedBeanIterator;
import com.ibm.workplace.wcm.util.bind.QualifiedName;

public class UnmarshallingIterator implements BindIterator<Object> 
{
  /**
   * Passed to every hasNext and next call on the wrapped iterator.
   */
  private QualifiedName m_entryName;
  private NamedBeanIterator m_iterator;

  public UnmarshallingIterator(QualifiedName entryName,
                                  NamedBeanIterator iterator)
  {
    m_entryName = entryName;
    m_iterator = iterator;
  }
  
  public boolean hasNext()
  {
    try {
      return hasNextElement();
    }
    catch (BindException e) {
      throw new RuntimeException(e);
    }
  }

  public Object next()
  {
    try {
      return nextElement();
    }
    catch (BindException e) {
      throw new RuntimeException(e);
    }
  }

  public void remove()
  {
    throw new UnsupportedOperationException();
  }
  
  public boolean hasNextElement() throws BindException
  {
    return m_iterator.hasNext(m_entryName);
  }

  public Object nextElement() throws BindException
  {
    return m_iterator.next(m_entryName);
  }

  public void removeElement()
  {
    throw new UnsupportedOperationException();
  }
}
