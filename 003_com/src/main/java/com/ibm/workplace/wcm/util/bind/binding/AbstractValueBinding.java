/*
 * Base for terminal value bindings, where a value is read from and written to a container through
 * an accessor and there are no child properties. The bean slot caches the value until a different
 * container is set. Looking up or creating a property throws BindException, while listing
 * properties gives an empty list.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.ListAccessor;
import com.ibm.workplace.wcm.util.bind.schema.RootAccessor;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractValueBinding<V> implements ValueBinding {
    private QualifiedName m_name;

    /**
     * One shared empty list, returned by getProperties for every instance.
     */
    private static List<Binding> EMPTY_LIST = new ArrayList<Binding>(0);

    private Object m_container;
    private Accessor m_accessor;

    private SimpleType m_type;

    private Object m_bean;

    /**
     * Create basic explicit element binding. The name is the name of the
     * element, not the type.
     * 
     * @param name
     */
    public AbstractValueBinding(QualifiedName name) {
        m_name = name;
    }

    public QualifiedName getName() {
        return m_name;
    }

    public boolean supportsValue() {
        return true;
    }

    /**
     * Quoted output is the default; the boolean binding overrides this to false.
     */
    public boolean quoteJson() {
        return true;
    }

    protected Object getContainer() {
        return m_container;
    }

    public SimpleType getType() {
        return m_type;
    }

    /**
     * Typed constructor used by subclasses. It leaves the name null, while the name-only
     * constructor leaves the type and accessor null.
     */
    public AbstractValueBinding (SimpleType type, Accessor accessor) {
        m_type = type;
        m_accessor = accessor;
    }

    public void setContainer (Object container) throws BindException {
        if (m_container != container) {
            m_bean = null; // invalidate cached bean
        }

        m_container = container;
    }

    /**
     * Unlike the base binding, a missing container gives null rather than an exception, and
     * accessor exceptions pass through unwrapped. Only non-null reads are cached.
     */
    public Object getBean() throws BindException {
        if (m_bean != null) {
            return m_bean;
        }

        if (m_container == null) {
            return null;
        }

        m_bean = m_accessor.get(m_container);

        return m_bean;
    }

    public void setBean (Object bean) throws BindException {
        // The value is cached before any check, so it stays cached even when the missing-container
        // exception is thrown.
        m_bean = bean;
        if (!(m_accessor instanceof RootAccessor)) { // root accessors are not set here
            if (m_container == null) {
                throw new BindException("container is null " + this);
            }
            m_accessor.set(m_container, bean);
        }
    }

    public Binding createProperty(QualifiedName name) throws BindException {
        throw new BindException("ValueBinding is terminal");
    }

    public Binding addProperty(QualifiedName name, Object object) throws BindException {
        throw new BindException("ValueBinding is terminal");
    }

    public List<Binding> getProperties() throws BindException {
        return EMPTY_LIST;
    }

    public boolean supportsProperties (Name name) {
        return false;
    }

    public Binding getProperty (QualifiedName name) throws BindException {
        throw new BindException("values do not have properties");
    }

    /**
     * Values are eager by default; the binary binding overrides this to report lazy.
     */
    public boolean isLazy() {
        return false;
    }

    @Override
    public ListAccessor getListAccessor() {
        // Throws ClassCastException unless the accessor is a ListAccessor.
        return (ListAccessor)m_accessor;
    }

    public void setAccessor(Accessor accessor) {
        m_accessor = accessor;
    }

    public String toString() {
        return "ValueBinding{" +
                "container=" + m_container +
                ", accessor=" + m_accessor +
                ", bean=" + m_bean +
                ", type=" + m_type +
                '}';
    }
}
