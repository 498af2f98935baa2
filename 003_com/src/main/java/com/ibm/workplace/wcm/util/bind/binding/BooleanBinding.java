/*
 * Binds boolean values held as Boolean objects in the container slot, converting them to and from
 * boolean value events.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.BooleanValue;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;

import java.io.IOException;
import java.text.ParseException;

public class BooleanBinding extends BasicValueBinding {
    public BooleanBinding(Accessor accessor) {
        super(BasicType.BOOLEAN, accessor);
    }
    public boolean quoteJson() {
        // Booleans are written as bare JSON literals, for example true rather than "true".
        return false;
    }

    public boolean isCdata() {
        return false;
    }

    @Override
    public void setCdata(boolean v) throws BindException {
        // Only false is accepted; requesting CDATA fails with BindException.
        if (v) {
            throw new BindException("boolean values cannot be cdata");
        }
        // noop otherwise
    }

    @Override
    public Value getValueEvent() throws BindException {
        // A stored value that is not a Boolean makes this cast throw ClassCastException.
        return new BooleanValue((Boolean) getValue());
    }
    @Override
    public void setValueEvent(Value value) throws BindException, ParseException {
        // The event converts its own content with asBoolean before the result is stored in the
        // container.
        setValue(value.asBoolean());
    }
    
    @Override
    public void sink (EventSink sink) throws BindException, IOException {
        sink.value(getValueEvent());
    }
}
