/*
 * Extends Binding with what a binding that holds a single value needs: converting it to and from
 * Value events, JSON quoting, the cdata flag and its type model.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;

import java.text.ParseException;

public interface ValueBinding extends Binding
{ 
  public boolean quoteJson() throws BindException;

  public boolean isCdata();

  public Value getValueEvent() throws BindException;

  public void setValueEvent(Value value) throws BindException, ParseException;
  
  /**
   * Implementations here throw BindException for a cdata setting they cannot honour.
   */
  public void setCdata(boolean cdata) throws BindException;
  
  public TypeModel getType();
}
