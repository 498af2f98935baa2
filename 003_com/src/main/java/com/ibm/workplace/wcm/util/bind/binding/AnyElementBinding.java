/*
 * Binds an element whose concrete type is known only at runtime, by handing the work to an inner
 * binding that is chosen lazily. The inner binding comes from one of three sources: the schema of
 * the bean's class (on setContainer or setBean), a named schema element (on setName), or the
 * container's any type (on setValueEvent, when the container is an AnyContainer). Each path gives
 * the outer accessor to the inner binding, so reads and writes still target the same slot of the
 * container. Most other calls forward directly and need one of those paths to have run first.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.AnyContainer;
import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.introspect.Introspector;
import com.ibm.workplace.wcm.util.bind.introspect.TypeIntrospector;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.ListAccessor;
import com.ibm.workplace.wcm.util.bind.schema.Schema;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.type.ComplexType;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

public class AnyElementBinding implements ValueBinding {
    private Accessor m_accessor;
    private Binding m_binding;
    private Object m_container;

    public AnyElementBinding (Accessor accessor) {
        m_accessor = accessor;
    }

    public QualifiedName getName() {
        // There is no fixed name; which element this is depends on the inner binding chosen at
        // runtime.
        return null;
    }

    public void setContainer (Object container) throws BindException {
        m_container = container;
        if (m_binding == null) {
            // On the first call, the current bean is read. If there is one, a binding is built
            // from its class's schema, and the bean is pushed back either as a bean or as a value,
            // depending on what that binding supports. If the read gives null, no binding is made
            // and the next call tries again.
            Object bean = m_accessor.get(m_container);
            if (bean != null) {
                m_binding = Schema.getSchema(bean.getClass()).bind(bean);
                m_binding.setAccessor(m_accessor);
                m_binding.setContainer(m_container);
                if (m_binding.supportsBean()) {
                    m_binding.setBean(bean);
                } else {
                    m_binding.setValue(bean);
                }
            }
        } else {
            // Once built, the inner binding is kept and only pointed at the new container.
            m_binding.setContainer(m_container);
        }
    }

    public Object getBean() throws BindException {
        return m_binding.getBean();
    }

    public void setBean (Object bean) throws BindException {
        Class type = bean.getClass();
        // The element model comes from the schema of the bean's runtime class, so setting a bean
        // of another class switches the inner binding to that class's model.
        ElementModel model = Schema.getSchema(type).getElement(type);
        TypeModel typeModel = model.getType();
        QualifiedName name = new QualifiedName(typeModel.getNamespace(), typeModel.getName());

        // This replaces any existing inner binding, and the container, if one was set, is passed
        // to the new one here.
        m_binding = model.createBinding();
        m_binding.setAccessor(m_accessor);
        if (m_container != null) {
            m_binding.setContainer(m_container);
        }
        m_binding.setBean(bean);
    }

    public void createBean() throws BindException {
        m_binding.createBean();
    }
    public boolean supportsValue() {
        return m_binding == null ? false : m_binding.supportsValue();
    }
    public boolean supportsBean() {
        return m_binding == null ? false : m_binding.supportsBean();
    }

    public Object getValue() throws BindException {
        return m_binding.getValue();
    }

    public void setValue (Object value) throws BindException {
        m_binding.setValue(value);
    }

    public boolean supportsProperties (Name name) {
        return m_binding.supportsProperties(name);
    }

    public Binding getProperty (QualifiedName property) throws BindException {
        return m_binding.getProperty(property);
    }

    public Binding createProperty(QualifiedName name) throws BindException {
        return m_binding.createProperty(name);
    }

    public boolean isLazy() {
        boolean b = false;
        if (m_binding != null) {
            b = m_binding.isLazy();
        }
        return b;
    }

    public void sink (EventSink sink) throws BindException, IOException {
        // introspect
        if (m_binding != null) {

            Object bean = null;
            // A value takes priority. The bean is used only when the inner binding has no value
            // support or its value is null.
            if (m_binding.supportsValue()) {
                bean = m_binding.getValue();
            }
            if(bean == null) {
                bean = m_binding.getBean();
            }

            if (bean != null) {
                // Before delegating, the namespaces of the instance's type are declared on the
                // sink. If no introspector exists for the class, delegation still happens without
                // them.
                TypeIntrospector ti = Introspector.getInstance().introspect(bean.getClass());
                if (ti != null) {
                    TypeModel instanceType = ti.getTypeModel(null);
                    sink.defaultNamespace(instanceType.getNamespace());
                    sink.namespaces(instanceType.getNamespaces());
                }
                m_binding.sink(sink);
            }
        }
    }

    @Override
    public List<Binding> getProperties() throws BindException {
        return m_binding.getProperties();
    }

    @Override
    public ListAccessor getListAccessor() {
        return m_binding.getListAccessor();
    }

    @Override
    public void setAccessor(Accessor accessor) {
        m_binding.setAccessor(accessor);
    }

    public void setName(QualifiedName name) throws BindException {
        // Replaces any inner binding with one for the named schema element. Unlike setBean, it
        // does not pass on a container.
        m_binding = Schema.findElement(name).createBinding();
        m_binding.setAccessor(m_accessor);
    }

    public boolean quoteJson() throws BindException {
        boolean b;
        // A null or non-value inner binding leads to UnsupportedOperationException.
        if (m_binding instanceof ValueBinding) {
            b =  ((ValueBinding)m_binding).quoteJson();
        } else {
            throw new UnsupportedOperationException("elements do not support quotation");
        }
        return b;
    }

    public boolean isCdata() {
        return ((ValueBinding)m_binding).isCdata();
    }

    public Value getValueEvent() throws BindException {
        return ((ValueBinding)m_binding).getValueEvent();
    }

    public void setValueEvent(Value value) throws BindException, ParseException {
        if(m_binding == null && m_container instanceof AnyContainer) {
            // With no binding yet, an AnyContainer supplies the type used to build a value binding
            // for the incoming event, and the container is passed on to it.
            m_binding = ((AnyContainer)m_container).getAnyType().createValueModel(m_accessor).createBinding();
            m_binding.setContainer(m_container);
        }
        if(m_binding != null) {
            ((ValueBinding)m_binding).setValueEvent(value);
        } else {
            throw new BindException("binding is null: bean should implement AnyContainer");
        }
    }

    public void setCdata(boolean v) throws BindException {
        ((ValueBinding)m_binding).setCdata(v);
    }

    public TypeModel getType() {
        TypeModel type = ((ValueBinding)m_binding).getType();
        // For a complex type, the type of its simple content is reported instead.
        if(type instanceof ComplexType) {
            type = ((ComplexType)type).getValue().getType();
        }
        return type;
    }
}
