/*
 * Binds a String value of the STRING basic type, turning it into StringValue events and back. JSON
 * output is quoted and cdata can be switched on or off.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.StringValue;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;

import java.io.IOException;
import java.text.ParseException;

public class StringBinding extends BasicValueBinding
{ 
  /**
   * False until setCdata(true); copied into each StringValue that getValueEvent builds.
   */
  private boolean m_cdata;
  
  public StringBinding(Accessor accessor)
  {
    super(BasicType.STRING, accessor);
  }
  
  public boolean quoteJson()
  {
    return true;
  }

  public boolean isCdata()
  {
    return m_cdata;
  }

  public Value<String> getValueEvent() throws BindException
  {
    // No null check, so a null value is wrapped in a StringValue.
    return new StringValue((String)getValue(), isCdata());
  }

  public void setValueEvent(Value value) throws BindException, ParseException
  {
    setValue(value.asString());
  }

  public void setCdata(boolean cdata) throws BindException {
    m_cdata = cdata;
  }

  public void sink(EventSink sink) throws BindException, IOException
  {
    sink.value(getValueEvent());
  }
}
