/*
 * Abstract base for serializable transformers that turn raw content bytes into a document object,
 * report failure through TransformationException and expose a name.
 */
package com.selmevio.deployment.subscriber;

import com.selmevio.util.PersistencyConstructorArgument;

import java.io.Serializable;

public abstract class ItemTransformer
  implements Serializable
{
  protected ItemTransformer()
  {
    
  }
  
  protected ItemTransformer(PersistencyConstructorArgument c)
  {
    
  }
  
  public abstract Object transformDocument(byte[] content)
    throws TransformationException;

  public abstract String getName();
}
