/*
 * Maps a property holding a Java enum constant to string value events, matching on each constant's
 * toString. The constant is kept in the inherited bean slot: getValue and setValue go straight to
 * the superclass bean methods. This class's own createBean, setBean and getBean always throw, so
 * callers must use the value path. JSON output quotes the text, and cdata can only be disabled.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.StringValue;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;

import java.io.IOException;
import java.text.ParseException;

public class EnumValueBinding extends AbstractValueBinding {

    public EnumValueBinding (SimpleType type, Accessor accessor) {
        super (type, accessor);
    }

    public boolean quoteJson() {
        return true;
    }

    public boolean isCdata() {
        return false;
    }

    public Value getValueEvent() throws BindException {
        return new StringValue(getValue().toString(), false);
    }

    /**
     * Scans the enum class's constants in declaration order and stores the first whose toString
     * equals the event text exactly. For example, "RED" matches a constant printing as "RED" but
     * not one printing as "red". No match throws BindException naming the text and the type.
     */
    public void setValueEvent(Value v) throws BindException, ParseException {
        String value = v.asString();

        Class type = getType().getType();
        Object[] constants = type.getEnumConstants();
        for (int i = 0; i < constants.length; i++) {
            Object constant = constants[i];
            if (constant.toString().equals(value)) {
                setValue(constant);
                return;
            }
        }
        throw new BindException(value + " does not map to an available enum constant for " + type);
    }

    public void setCdata(boolean cdata) throws BindException {
        if (cdata) {
            throw new BindException("enum values cannot be cdata");
        }
    }

    public void createBean() throws BindException {
        throw new BindException("enum types do not support bean style initialization");
    }

    public void setBean(Object bean) throws BindException {
        throw new BindException("enum types do not support bean style initialization");
    }

    public Object getBean() throws BindException {
        throw new BindException("enum types do not support bean style initialization");
    }

    public boolean supportsBean() {
        return false;
    }

    /**
     * Reads the inherited bean slot directly, bypassing the overridden getBean, which always
     * throws.
     */
    public Object getValue() throws BindException {
        return super.getBean();
    }

    public void setValue(Object value) throws BindException {
        super.setBean(value);
    }
    
    public void sink(EventSink sink) throws BindException, IOException {
        throw new UnsupportedOperationException("implement me!");
    }
}
