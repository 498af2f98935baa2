/*
 * Binds text read through a Reader as the TEXT basic type, producing TextValue events; it is
 * always cdata, quoted for JSON, and lazy.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.TextValue;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;

import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;

public class TextBinding extends BasicValueBinding
{ 
  public TextBinding(Accessor accessor)
  {
    super(BasicType.TEXT, accessor);
  }
  
  public boolean quoteJson()
  {
    return true;
  }

  public boolean isCdata()
  {
    return true;
  }

  public Value<Reader> getValueEvent() throws BindException
  {
    // The value must be a Reader; anything else fails the cast.
    return new TextValue((Reader)getValue());
  }

  public void setValueEvent(Value value) throws BindException, ParseException
  {
    setValue(value.asText());
  }
  
  public void setCdata(boolean cdata) throws BindException {
    // Only true is accepted, matching isCdata, which always returns true.
    if (! cdata)
      throw new BindException("text must be cdata");
  }

  public void sink(EventSink sink) throws BindException, IOException
  {
    sink.value(getValueEvent());
  }
  
  public boolean isLazy()
  {
    return true;
  }
}
