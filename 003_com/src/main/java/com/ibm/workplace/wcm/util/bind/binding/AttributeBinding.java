/*
 * Binds an XML attribute: a named, simple-typed value kept in a container through an accessor, and
 * written out only when it differs from a declared default. Storage and conversion are delegated
 * to an inner value binding built from the attribute's type. Container, bean, value, event, CDATA
 * and accessor calls all forward to it. Attributes have no child properties, so asking for them
 * throws UnsupportedOperationException.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.event.Attribute;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.ListAccessor;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

public class AttributeBinding implements ValueBinding {
    private QualifiedName m_name;
    private SimpleType m_type;
    private AbstractValueBinding m_innerBinding;
    /**
     * Declared default text. When it is null or empty, the attribute is always written.
     */
    private String m_defaultValue;
    
    public AttributeBinding (QualifiedName name, SimpleType type, Accessor accessor, String defaultValue) throws BindException {
        m_name = name;
        m_type = type;
        m_innerBinding = (AbstractValueBinding) type.createValueModel(accessor).createBinding();
        m_defaultValue = defaultValue;
    }

    public void setContainer (Object container) throws BindException {
        m_innerBinding.setContainer(container);
    }

    public Object getBean() throws BindException {
        return m_innerBinding.getBean();
    }

    public void setBean (Object bean) throws BindException {
        m_innerBinding.setBean(bean);
    }

    public void createBean() throws BindException {
        if (m_innerBinding.supportsBean()) {
            try {
                // A bean is created only when the inner binding uses beans and none is present.
                // The class comes from the simple type and is instantiated through its no-argument
                // constructor, with any failure wrapped in BindException.
                if (getBean() == null) {
                    Class type = getType().getType();
                    Object bean = type.newInstance();
                    if (bean == null)
                        throw new RuntimeException("how can this happen to " + type);
                    setBean(bean);
                }
            }
            catch (Exception e) {
                throw new BindException(e);
            }
        }
    }

    public boolean supportsValue() {
        // Always true, whether or not the inner binding stores its value as a bean.
        return true;
    }

    public boolean supportsBean() {
        return m_innerBinding.supportsBean();
    }

    public Object getValue() throws BindException {
        return m_innerBinding.getValue();
    }

    public void setValue (Object value) throws BindException {
        m_innerBinding.setValue(value);
    }

    public boolean supportsProperties (Name name) {
        return false;
    }

    public Binding getProperty (QualifiedName property) throws BindException {
        throw new UnsupportedOperationException("attributes do not have properties");
    }

    public Binding createProperty(QualifiedName name) throws BindException {
        throw new UnsupportedOperationException("attributes do not have properties");
    }

    public List<Binding> getProperties() throws BindException {
        throw new UnsupportedOperationException("attributes do not have properties");
    }

    public boolean isLazy() {
        return false;
    }

    public void sink (EventSink sink) throws BindException, IOException {
        Value value = getValueEvent();
        if (value != null) {
            // The value is formatted in the sink's own format before it is compared to the
            // default. For example, with default "true", a value that formats to "true" is skipped
            // and one that formats to "false" is written; a null value event writes nothing.
            String s = value.format(sink.getFormat());
            if(m_defaultValue == null || m_defaultValue.equals("") || !m_defaultValue.equals(s)) {
                sink.attribute(new Attribute(m_name, value));
            }
        }
    }
    
    public boolean isDefaultValue() throws BindException {
        // Unlike sink, this compares the raw value's toString rather than the sink-formatted text,
        // and it needs getValueEvent to return non-null.
        Object value = getValueEvent().getValue();
        String v = (value==null)?null:(value.toString());
        // True only when a non-empty default exists, the value is non-null, and its text equals
        // the default.
        return (
            m_defaultValue!=null && !m_defaultValue.equals("") && 
            getValue()!=null && m_defaultValue.equals(v));
    }
    
    public QualifiedName getName() {
        return m_name;
    }

    public SimpleType getType() {
        return m_type;
    }

    public boolean quoteJson() {
        return m_innerBinding.quoteJson();
    }

    public boolean isCdata () {
        return m_innerBinding.isCdata();
    }

    public Value getValueEvent() throws BindException {
        return m_innerBinding.getValueEvent();
    }

    public void setValueEvent(Value value) throws BindException, ParseException {
        m_innerBinding.setValueEvent(value);
    }
    
    public void setCdata(boolean v) throws BindException {
        m_innerBinding.setCdata(v);
    }

    @Override
    public ListAccessor getListAccessor() {
        return m_innerBinding.getListAccessor();
    }

    @Override
    public void setAccessor(Accessor accessor) {
        m_innerBinding.setAccessor(accessor);
    }
}
