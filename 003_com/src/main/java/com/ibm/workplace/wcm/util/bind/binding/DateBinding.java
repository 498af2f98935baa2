/*
 * Binds a property of type BasicType.DATE to value events. getValueEvent wraps the stored value in
 * a DateValue, and sink forwards that event to the event sink. setValueEvent converts the incoming
 * event with asDate and stores the result through the inherited setValue. JSON output quotes the
 * value, and cdata can only be switched off.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.DateValue;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public class DateBinding extends BasicValueBinding {

    public DateBinding(Accessor accessor) {
        super(BasicType.DATE, accessor);
    }

    public boolean quoteJson() {
        return true;
    }

    public boolean isCdata() {
        return false;
    }

    /**
     * The cast throws ClassCastException if the accessor yields anything other than a Date.
     */
    public Value<Date> getValueEvent() throws BindException {
        return new DateValue((Date) getValue());
    }

    public void setValueEvent(Value value) throws BindException, ParseException {
        setValue(value.asDate());
    }

    public void sink(EventSink sink) throws BindException, IOException {
        sink.value(getValueEvent());
    }

    public void setCdata(boolean cdata) throws BindException {
        if (cdata) {
            throw new BindException("dates cannot be cdata");
        }
    }
}
