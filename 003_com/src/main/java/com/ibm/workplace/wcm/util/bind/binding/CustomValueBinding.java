package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.CustomType;

import java.io.IOException;
import java.text.ParseException;

/**
 * Wraps the binding of the custom type's value model. Value and event calls are delegated to that
 * inner binding, whose container is this binding's bean.
 */
public class CustomValueBinding extends AbstractValueBinding {
    private AbstractValueBinding m_innerBinding;

    public CustomValueBinding(CustomType type, Accessor accessor, boolean cdata) throws BindException {
        super(type, accessor);

        m_innerBinding = (AbstractValueBinding) type.getValue().createBinding();
        setCdata(cdata);
    }

    @Override
    public void setContainer (Object container) throws BindException {
        // The previous container is read before super.setContainer replaces it, so a change can be
        // detected.
        Object myContainer = getContainer();
        super.setContainer(container);
        if (myContainer != container) {
            Object bean = getBean();
            // As in setBean, the inner binding follows the bean, including a null bean, so it
            // never keeps the bean of the previous container.
            m_innerBinding.setContainer(bean);
        }
    }

    @Override
    public void setBean(Object bean) throws BindException {
        super.setBean(bean);
        // The inner binding always follows the bean, including a null bean.
        m_innerBinding.setContainer(bean);
    }

    public void createBean() throws BindException {
        // custom is always a bean.  period.
        try {
            // if we have a bean, we're done.  otherwise, create one
            if (getBean() == null) {
                setBean(getType().getType().newInstance());
            }
        } catch (Exception ex) {
            throw new BindException(ex);
        }
    }

    public boolean supportsBean() {
        return true;
    }

    public boolean quoteJson() {
        return m_innerBinding.quoteJson();
    }

    public boolean isCdata() {
        return m_innerBinding.isCdata();
    }

    public Value getValueEvent() throws BindException {
        return m_innerBinding.getValueEvent();
    }

    public void setValueEvent(Value value) throws BindException, ParseException {
        // if the bean isn't created, create it, since setting the value gets applied to the bean
        if (getBean() == null) {
            createBean();
        }
        m_innerBinding.setValueEvent(value);
    }

    public void setCdata(boolean cdata) throws BindException {
        m_innerBinding.setCdata(cdata);
    }

    public Object getValue() throws BindException {
        return m_innerBinding.getValue();
    }

    public void setValue(Object value) throws BindException {
        // if the inner binding is not stamped with a container, stamp it with this bean
        if (m_innerBinding.getContainer() == null) {
            m_innerBinding.setContainer(getBean());
        }
        m_innerBinding.setValue(value);
    }

    public void sink(EventSink sink) throws BindException, IOException {
        if (m_innerBinding != null) {
            m_innerBinding.sink(sink);
        }
    }

    public String toString() {
        return "CustomValueBinding { type = " + getType() + ", innerBinding = " + m_innerBinding + " }";
    }
}
