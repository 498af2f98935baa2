/*
 * Binds a property of type BasicType.INTEGER to value events. getValueEvent casts the stored value
 * to Integer and wraps it in an IntegerValue, which sink forwards to the event sink. setValueEvent
 * converts the event with asInteger and stores the result through the inherited setValue. JSON
 * output leaves the number unquoted, and cdata may only be turned off.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.IntegerValue;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;

import java.io.IOException;
import java.text.ParseException;

public class IntegerBinding extends BasicValueBinding {
    public IntegerBinding(Accessor accessor) {
        super (BasicType.INTEGER, accessor);
    }

    public boolean quoteJson() {
        return false;
    }

    public boolean isCdata() {
        return false;
    }

    public Value getValueEvent() throws BindException {
        return new IntegerValue((Integer) getValue());
    }

    public void setValueEvent(Value value) throws BindException, ParseException {
        setValue(value.asInteger());
    }

    public void setCdata(boolean cdata) throws BindException {
        if (cdata) {
            throw new BindException("integer values cannot be cdata");
        }
    }

    public void sink(EventSink sink) throws BindException, IOException {
        sink.value(getValueEvent());
    }
}
