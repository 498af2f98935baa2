package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.ListAccessor;

import java.io.IOException;
import java.util.List;

/**
 * A <code>Binding</code> represents a named object which may have zero more
 * properties akin to Elements and Attributes in XML or JSON. Bindings may
 * have values akin to PCDATA in XML. Values are used in particular the leaves
 * in an XML or JSON binding.
 * 
 * An implementation of a binding must delay all evaluation until necessary,
 * use cached information as much as possible, and respect the container's
 * mapping over the act of binding.
 *
 */
public interface Binding<V> {

    /**
     * May return null, as AnyElementBinding does.
     */
    QualifiedName getName();

    /**
     * Accessors read from the current container. Implementations may drop a cached bean when a
     * different container is set.
     */
    void setContainer (Object container) throws BindException;

    Object getBean() throws BindException;
    void setBean (Object bean) throws BindException;
    /**
     * Implementations may do nothing when a bean already exists, or throw when beans are
     * unsupported.
     */
    void createBean() throws BindException;

    boolean supportsValue();
    boolean supportsBean();
    V getValue() throws BindException;
    void setValue (Object value) throws BindException;

    boolean supportsProperties (Name name);
    Binding getProperty (QualifiedName property) throws BindException;
    Binding createProperty(QualifiedName name) throws BindException;

    boolean isLazy ();

    void sink (EventSink sink) throws BindException, IOException;

    List<Binding> getProperties() throws BindException;

    /**
     * Implementations cast their accessor, so this throws ClassCastException when it is not a list
     * accessor.
     */
    public ListAccessor getListAccessor();

    public void setAccessor(Accessor accessor);

}
