/*
 * Binds a Long value of the LONG basic type, turning it into LongValue events and back. quoteJson
 * is false and cdata is refused.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.LongValue;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;

import java.io.IOException;
import java.text.ParseException;

public class LongBinding extends BasicValueBinding
{ 
  public LongBinding(Accessor accessor)
  {
    super(BasicType.LONG, accessor);
  }

  public boolean quoteJson()
  {
    return false;
  }
  
  public boolean isCdata()
  {
    return false;
  }

  public Value<Long> getValueEvent() throws BindException
  {
    Long value = (Long)getValue();
    // A null value yields a null event, which sink then passes to sink.value as is. A value that
    // is not a Long fails the cast.
    return value == null ? null : new LongValue(value); 
  }

  public void setValueEvent(Value v) throws BindException, ParseException
  {
    // Reads the event through asLong, which may fail with ParseException.
    setValue(v.asLong());
  }

  public void sink(EventSink sink) throws BindException, IOException
  {
    sink.value(getValueEvent());
  }
  
  public void setCdata(boolean cdata) throws BindException {
    if (cdata)
      throw new BindException("long values cannot be cdata");
  }
}
