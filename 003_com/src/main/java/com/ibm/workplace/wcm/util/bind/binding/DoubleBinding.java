/*
 * Binds a property of type BasicType.DOUBLE to value events. getValueEvent casts the stored value
 * to Double and wraps it in a DoubleValue, which sink forwards to the event sink. setValueEvent
 * converts the event with asDouble and stores the result through the inherited setValue. JSON
 * output leaves the number unquoted, and cdata may only be turned off.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.DoubleValue;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;

import java.io.IOException;
import java.text.ParseException;

public class DoubleBinding extends BasicValueBinding {
    public DoubleBinding (Accessor accessor) {
        super (BasicType.DOUBLE, accessor);
    }

    public boolean quoteJson() {
        return false;
    }

    public boolean isCdata() {
        return false;
    }

    public Value getValueEvent() throws BindException {
        return new DoubleValue((Double) getValue());
    }

    public void setValueEvent(Value value) throws BindException, ParseException {
        setValue(value.asDouble());
    }

    public void setCdata(boolean cdata) throws BindException {
        if (cdata) {
            throw new BindException("double values cannot be cdata");
        }
    }

    public void sink(EventSink sink) throws BindException, IOException {
        sink.value(getValueEvent());
    }
}
