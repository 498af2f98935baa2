/*
 * Base for primitive-like values that are stored directly in the container slot, with no separate
 * bean object.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;

public abstract class BasicValueBinding<V> extends AbstractValueBinding<V> {

    public BasicValueBinding(SimpleType type, Accessor accessor) {
        super(type, accessor);
    }
    
    @Override
    public boolean supportsBean() {
        return false;
    }

    @Override
    public Object getBean() throws BindException {
        throw new BindException("basic values do not have beans");
    }
    
    @Override
    public void setBean(Object bean) throws BindException {
        throw new BindException("basic values do not have beans");
    }
    /**
     * @copydoc Binding.createBean()
     */
    @Override
    public void createBean() throws BindException {
        throw new BindException("basic values do not have beans");
    }
    
    /**
     * @copydoc Binding.getValue()
     */
    @Override
    public V getValue() throws BindException {
        // The value lives in the inherited bean slot. super.getBean is called directly to bypass
        // this class's throwing override, so container caching and accessor reads still apply.
        return (V)super.getBean();
    }
    @Override
    public void setValue (Object value) throws BindException {
        // Writes through the parent's bean setter, which caches the value and stores it through
        // the accessor.
        super.setBean(value);
    }
}
