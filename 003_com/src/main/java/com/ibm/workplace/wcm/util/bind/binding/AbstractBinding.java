/*
 * Base binding that reaches a bean through an accessor applied to a container object, and caches
 * that bean until a different container is set. setContainer must come before getBean and setBean,
 * because both throw BindException while no container is set.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.ListAccessor;

public abstract class AbstractBinding implements Binding {
    private QualifiedName m_name;
    protected Object m_container;
    private Accessor m_accessor;
    protected Object m_bean;

    protected AbstractBinding (QualifiedName name, Accessor accessor) {
        m_name = name;
        m_accessor = accessor;
    }

    public QualifiedName getName() {
        return m_name;
    }

    public void setContainer (Object container) throws BindException {
        if (m_container != container) {
            m_bean = null; // invalidate cached bean
        }

        m_container = container;
    }

    /**
     * Returns the cached bean when it is non-null. Otherwise it reads the bean from the container
     * through the accessor and wraps any accessor failure in BindException. A null read is not
     * cached, so the next call reads again.
     */
    public Object getBean() throws BindException {
        if (m_bean != null) {
            return m_bean;
        }

        if (m_container == null) {
            throw new BindException("container is null");
        }
        try {
            m_bean = m_accessor.get(m_container);
        }
        catch (Exception e) {
            throw new BindException(e);
        }

        return m_bean;
    }

    public void setBean (Object bean) throws BindException {
        // The bean is cached before the container check, so it stays cached even when the
        // exception below is thrown.
        m_bean = bean;

        if (m_container == null) {
            throw new BindException("container is null");
        }
        m_accessor.set(m_container, bean);
    }

    @Override
    public ListAccessor getListAccessor() {
        return (ListAccessor)m_accessor;
    }

    public void setAccessor(Accessor accessor) {
        m_accessor = accessor;
    }
}
