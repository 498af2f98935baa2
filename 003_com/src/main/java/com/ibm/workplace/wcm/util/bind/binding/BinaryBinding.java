/*
 * Binds base64Binary content. The stored InputStream is exposed as a binary value event, and
 * incoming events are read as binary streams.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.BinaryValue;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

public class BinaryBinding extends BasicValueBinding {
    /**
     * Stays false, because setCdata only accepts false and leaves this field unchanged.
     */
    private boolean m_cdata = false;

    public BinaryBinding(Accessor accessor) {
        super(BasicType.BINARY, accessor);
    }
    public boolean quoteJson() {
        return true;
    }
    public boolean isCdata() {
        return m_cdata;
    }
    public Value<InputStream> getValueEvent() throws BindException {
        // The stored value must be an InputStream or null; otherwise the cast throws
        // ClassCastException.
        return new BinaryValue((InputStream)getValue());
    }
    public void setValueEvent(Value value) throws BindException, ParseException {
        setValue(value.asBinary());
    }
    @Override
    public void setCdata(boolean v) throws BindException {
        if (v) {
            // Turning CDATA on is refused with a RuntimeException rather than a BindException.
            throw new RuntimeException("base64Binary data does not require CDATA");
        }
    }
    @Override
    public void sink (EventSink sink) throws BindException, IOException {
        // The whole stream is emitted as one value event.
        sink.value(getValueEvent());
    }
    // binary values are always lazy
    @Override
    public boolean isLazy() {
        return true;
    }
}
