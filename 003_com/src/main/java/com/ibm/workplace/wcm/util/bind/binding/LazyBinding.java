package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Unmarshaller;

/**
 * An interface for a {@link Binding} whose bean is obtained from an
 * {@link Unmarshaller} rather than created up front.
 */
public interface LazyBinding 
{ 
  /**
   * Sets the object used to create the binding's bean -- necessary for lazy
   * binding support.
   */
  public void setUnmarshaller(Unmarshaller u) throws BindException;
}
