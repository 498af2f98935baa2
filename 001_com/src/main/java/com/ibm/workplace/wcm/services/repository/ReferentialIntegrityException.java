/*
 * Carries, beside the message, the references that still use an item and the item itself. Only the
 * three-argument constructor sets these two fields, so after the other constructors
 * getReferenceList and getObject return null.
 */
package com.ibm.workplace.wcm.services.repository;

import com.ibm.workplace.wcm.services.reference.ControllableReference;

import java.util.List;

/**
 * ReferentialIntegrityException is thrown when an action is executed
 * when an item is still in use.
 * 
 */
public class ReferentialIntegrityException extends RepositoryException
{
  List<ControllableReference> m_listOfReferences = null;
  Object m_object;
  
  public ReferentialIntegrityException(String message)
  {
    super(message);
  }
  
  public ReferentialIntegrityException(String message, List<ControllableReference> listOfReferences, Object object)
  {
    super(message);
    m_listOfReferences = listOfReferences;
    m_object = object;
  }
  
  public ReferentialIntegrityException(String message, Throwable e)
  {
    super(message, e);
  }
  
  /**
   * Returns the list exactly as stored, not a copy, so changes made through it are seen by every
   * caller.
   */
  public List<ControllableReference> getReferenceList()
  {
    return m_listOfReferences;
  }
  
  public Object getObject()
  {
    return m_object;
  }
}
