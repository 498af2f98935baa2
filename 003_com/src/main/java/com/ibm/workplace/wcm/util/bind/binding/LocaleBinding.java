/*
 * Binds a Locale value of the LANGUAGE basic type, converting it to and from LocaleValue events;
 * it never allows cdata.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.LocaleValue;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;

import java.io.IOException;
import java.text.ParseException;
import java.util.Locale;

public class LocaleBinding extends BasicValueBinding {

  public LocaleBinding(Accessor accessor) {
    super(BasicType.LANGUAGE, accessor);
  }
  
  public boolean isCdata() {
    return false;
  }

  public Value getValueEvent() throws BindException {
    // A null value is passed on as a LocaleValue wrapping null, and a value that is not a Locale
    // fails the cast.
    return new LocaleValue((Locale)getValue());
  }

  public void setValueEvent(Value e) throws BindException, ParseException {
    // asLocale may throw ParseException for text it cannot read as a locale.
    setValue(e.asLocale());
  }

  public void setCdata(boolean cdata) throws BindException {
    // Only false is accepted; true throws.
    if (cdata)
      throw new BindException("boolean values cannot be cdata");
  }

  public void sink(EventSink sink) throws BindException, IOException {
    throw new UnsupportedOperationException("implement me!");
  }

}
