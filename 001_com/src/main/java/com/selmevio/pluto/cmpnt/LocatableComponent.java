/*
 * Lets a component report whether an identifier matches it. Identifier wraps a value of type I,
 * and each subclass decides through identifies which components that value designates.
 */
package com.selmevio.pluto.cmpnt;

public interface LocatableComponent<I, T extends LocatableComponent<I, T>>
{
  public static abstract class Identifier<I, T extends LocatableComponent<? extends I, ? extends T>>
  {
    private I m_identifier;
  
    public Identifier(I identifier)
    {
      m_identifier = identifier;
    }
    
    /**
     * Returns the wrapped identifier; only accessible to subclasses and the package.
     */
    protected I getIdentifier()
    {
      return m_identifier;
    }
    
    public abstract boolean identifies(T component);
  }
  
  public boolean isIdentifiedBy(Identifier<I, T> id);
}
