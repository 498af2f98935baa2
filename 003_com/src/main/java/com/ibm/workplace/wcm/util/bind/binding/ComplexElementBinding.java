package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.event.CloseComplex;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.NullValue;
import com.ibm.workplace.wcm.util.bind.event.OpenComplex;
import com.ibm.workplace.wcm.util.bind.event.SimpleElement;
import com.ibm.workplace.wcm.util.bind.event.StringValue;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.ListAccessor;
import com.ibm.workplace.wcm.util.bind.schema.PropertyModel;
import com.ibm.workplace.wcm.util.bind.schema.RootAccessor;
import com.ibm.workplace.wcm.util.bind.schema.property.AnyElement;
import com.ibm.workplace.wcm.util.bind.schema.property.AttributeModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ComplexElement;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ListModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ValueModel;
import com.ibm.workplace.wcm.util.bind.schema.type.ComplexType;
import com.ibm.workplace.wcm.util.log.Trace;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds a bean of a ComplexType to element events. Properties the type does not declare itself are
 * looked up through the chain of base bindings.
 */
public class ComplexElementBinding implements ValueBinding {
    static private final String LOG_CLASS = ComplexElementBinding.class.getName();

    protected QualifiedName m_name;
    protected ComplexType   m_type;
    /**
     * If the current string value or an incoming string event ends in one of these characters, the
     * next text is appended instead of replacing the value.
     */
    protected String CONTROL_CHARACTERS = "&<>\""; 
    private Object m_container;
    private Accessor m_accessor;

    // needed to be able to recreate the object from attributes
    private Object m_bean;

    // when we're created with a bean, we have to get access to the
    // value model, so that the value can be set.  to make it
    // convenient for us, we keep a reference to the value binding
    // of the value model.
    private ValueBinding m_value;

    // A place to store list bindings. We can't recreate the
    // binding from the bean since we can't tell whether the bean
    // is even present.
    private Map<Name, Binding> m_listBindings = new HashMap<Name, Binding>();

    // our base binding, if we have one.
    protected ComplexElementBinding m_base;

    // the base binding is created from the given base element, if any
    public ComplexElementBinding(QualifiedName name, ComplexType type, Accessor accessor, ComplexElement base) throws BindException {
        m_name = name;
        m_type = type;
        m_accessor = accessor;

        // The base element must produce a ComplexElementBinding, or this cast throws
        // ClassCastException.
        m_base = (ComplexElementBinding) (base == null ? null : base.createBinding());
    }

    public QualifiedName getName() {
        return m_name;
    }

    public void setContainer (Object container) {
        // Only a different container clears the cached bean and value binding. Passing the same
        // container again keeps both.
        if (m_container != container) {
            m_bean = null;
            m_value = null;
        }

        m_container = container;

        // The base binding shares our container, so inherited properties read from the same
        // object.
        if (m_base != null) {
            m_base.setContainer(container);
        }
    }

    public Object getBean() throws BindException {
        // if we've already got it, return it
        if (m_bean != null) {
            return m_bean;
        }

        // if we don't have a container, we can't do anything
        if (m_container == null) {
            return null;
        }
        
        // ask the accessor to give us a bean
        Object bean = m_accessor.get(m_container);
        // If the accessor returns null, m_bean stays null and the next call asks the accessor
        // again.
        if (bean != m_bean) {
            m_bean = bean; // cool, set it as ours
        }
        
        return m_bean;
    }

    public void setBean(Object bean) throws BindException {
        if (m_bean != bean) {
            m_bean = bean;
            m_value = null; // don't hold stale reference

            // notify our hierarchy as well. we have to do this here, since we
            // don't look for a bean until we have to.
            if (m_base != null) {
                m_base.setBean(bean);
            }
            
            // A root binding is not written back through its accessor. Every other binding stores
            // the new bean into its container.
            if (!(m_accessor instanceof RootAccessor)) {
                m_accessor.set(m_container, bean);
            }
        }
    }
    
    public void createBean() throws BindException {
        try {
            // if we have a bean, we're done.  otherwise, create one
            if (getBean() == null) {
                // Uses the type's no-argument constructor. Any failure, such as a missing
                // constructor, is wrapped in a BindException.
                setBean(getType().getType().newInstance());
            }
        } catch (Exception ex) {
            throw new BindException(ex);
        }
    }
    
    public boolean supportsValue() {
        return getValueModel() != null;
    }

    public boolean supportsBean() {
        return true;
    }

    /**
     * This is false until getValueBinding has cached a value binding. It stays false after setBean
     * or setContainer clears the cache.
     */
    public boolean isLazy() {
        boolean lazy = false;
        if (m_value != null) {
            lazy = m_value.isLazy();
        }
        return lazy;
    }
    
    /**
     * Only list properties are cached, keyed by local name, so repeated list items reuse one
     * binding. Other bindings are built anew on each call. In every case the child's bean is
     * created if it is missing.
     */
    public Binding createProperty(QualifiedName name) throws BindException {
        // try the bindings cache
        Name lname = name.getName();
        Binding binding = m_listBindings.get(lname);
        if (binding == null) { // nope
            PropertyModel model = getPropertyModel(lname);
            binding = model.createBinding();
            if (model instanceof ListModel) {
                m_listBindings.put(lname, binding);
            }

            // The any-element model cannot know the name it matched, so the binding is given the
            // full qualified name.
            if (binding instanceof AnyElementBinding) {
                ((AnyElementBinding)binding).setName(name);
            }
        }

        // set the bean on the binding, then have the binding create the bean, if it hasn't
        // already been created
        Object bean = getBean();
        binding.setContainer(bean);
        binding.createBean();
        
        return binding;
    }

    /**
     * Unlike createProperty, this never creates a missing child bean.
     */
    public Binding getProperty(QualifiedName name) throws BindException {
        Object bean = getBean();
        PropertyModel model = getPropertyModel(name.getName());
        Binding binding = (model == null ? null : model.createBinding());
        if (binding != null) {
            binding.setContainer(bean);
        }
        return binding;
    }
    
    /**
     * Covers only this type's own properties, not the base's. Attributes are kept when their value
     * is non-null, elements when their bean is non-null.
     */
    public List<Binding> getProperties() throws BindException {
        Collection<AttributeModel> attributes = m_type.getAttributes();
        List<ElementModel> elements = m_type.getElements();
        
        List<Binding> result = new ArrayList<Binding>();
        
        Object bean = getBean();

        for (AttributeModel attribute : attributes) {
            Binding prop = attribute.createBinding();
            prop.setContainer(bean);
            if (prop.getValue() != null) {
                result.add(prop);
            }
        }
        
        for (ElementModel element : elements) {
            Binding prop = element.createBinding();
            prop.setContainer(bean);
            if (prop.getBean() != null) {
                result.add(prop);
            }
        }
        
        return result;
    }
    
    public boolean supportsProperties(Name name) {
        return m_type.hasAttribute(name) || m_type.hasElement(name);
    }

    //
    // Locate the property that's nearest for the given name.
    //
    public PropertyModel getPropertyModel(Name name) throws BindException {
        // locally, attributes first.  then elements.
        AttributeModel attribute = m_type.getAttribute(name);
        if (attribute != null) {
            return attribute;
        }
        ElementModel element = m_type.getElement(name);
        if (element != null) {
            return element;
        }
        // then our base
        PropertyModel result = (m_base == null ? null : m_base.getPropertyModel(name));
        if (result != null) {
            return result;
        }
        // finally anything
        // any goes last so that any elements don't get consumed before we're done
        // looking for other things
        ElementModel any = m_type.getAnyElement();
        if (any != null) {
            return any;
        }

        throw new BindException("no property " + name);
    }

    
    public void sink(EventSink sink) throws BindException, IOException {
        Object bean = getBean();

        // if we don't have a bean, then there's nothing to do here.
        if (bean != null) {
            // check to see if we should be a simple element or not.  simple elements are those that only have a text content.
            List<Binding> attributes = getAllAttributeBindings(true);
            List<Binding> elements = getAllElementBindings();
    
            // if we have attributes or elements, then we are definitely a complex element.
            if (attributes.size() + elements.size() > 0) {
                sinkComplex(sink, bean, attributes, elements);
            } else if (supportsValue()) {
                // we're a simple element, so see if we're empty or not.
                Object beanValue = getValue();
                // An empty simple element is still written, as a NullValue in the sink's format.
                if (beanValue == null) { // we are so empty.  utterly sad.
                    Value value = new NullValue();
                    value.setFormat(sink.getFormat());
                    sink.simpleElement(new SimpleElement(m_name, value));
                } else { // we have a value, so emit it as a simple element
                    sinkSimpleElement(sink, bean);
                }
            } else { // no value model, so emit as a complex element
                sinkComplex (sink, bean, attributes, elements);
            }
        }
    }

    /**
     * This type's own attributes; getAllAttributeBindings adds the base's. Bindings are attached
     * to m_bean directly, so getBean must already have run; sink calls it first.
     */
    public List<Binding> getAttributeBindings(boolean defaultValueCheck) throws BindException {
        List<Binding> result = new ArrayList<Binding>();

        for (AttributeModel amodel : m_type.getAttributes()) {
            AttributeBinding binding = (AttributeBinding) amodel.createBinding();
            binding.setContainer(m_bean);
            if (defaultValueCheck) {
                if (binding.getValue() != null && !binding.isDefaultValue()) {
                    result.add(binding);
                }
            }
        }
        return result;
    }

    /**
     * Puts superclass attributes ahead of this type's own attributes.
     */
    private List<Binding> getAllAttributeBindings(boolean defaultValueCheck) throws BindException {
        List<Binding> result;
        // force our superclass attributes to the outputs, first, if we have a superclass
        // we won't create attributes in the events for any attributes that have default values.
        if (m_base != null) {
            result = m_base.getAllAttributeBindings(defaultValueCheck);
            result.addAll(getAttributeBindings(defaultValueCheck));
        } else {
            result = getAttributeBindings(defaultValueCheck);
        }
        return result;
    }

    private List<Binding> getElementBindings(boolean lazy) throws BindException {
        List<Binding> result = new ArrayList<Binding>();
        // now scan our elements, where the real fun begins.
        List<ElementModel> elements = m_type.getElements();
        for (ElementModel emodel : elements) {
            Binding binding = emodel.createBinding();

            // determine if we should do this now or later
            boolean lazyProcessing = binding.isLazy();
            // This amounts to lazyProcessing == lazy, so each call returns only one of the two
            // groups.
            if (lazyProcessing && lazy || !lazyProcessing && !lazy) {
                binding.setContainer(m_bean);

                // Bean-style children count when a bean exists. Value-only children count when
                // their value is non-null.
                if (binding.supportsBean()) {
                    if (binding.getBean() != null) {
                        result.add(binding);
                    }
                } else if (binding.supportsValue()) {
                    if (binding.getValue() != null) {
                        result.add(binding);
                    }
                }
            }
        }
        return result;
    }

    private List<Binding> getAllElementBindings(boolean lazy) throws BindException {
        List<Binding> result;
        if (m_base == null) {
            result = getElementBindings(lazy);
        } else {
            result = m_base.getAllElementBindings(lazy);
            result.addAll(getElementBindings(lazy));
        }
        return result;
    }

    /**
     * Non-lazy elements come first, so lazy elements are always emitted after all the others.
     */
    public List<Binding> getElementBindings() throws BindException {
        List<Binding> result = getElementBindings(false);
        result.addAll(getElementBindings(true));
        return result;
    }

    private List<Binding> getAllElementBindings() throws BindException {
        List<Binding> result = getAllElementBindings(false);
        result.addAll(getAllElementBindings(true));
        return result;
    }

    /**
     * Event order is open, namespaces, attributes, then content, then close.
     */
    private void sinkComplex (EventSink sink, Object bean, Collection<Binding> attributes, Collection<Binding> elements) throws BindException, IOException {
        sink.openComplex(new OpenComplex(m_name));

        sink.namespaces(m_type.getNamespaces());

        for (Binding binding : attributes) {
            binding.sink(sink);
        }

        ValueModel valueModel = getValueModel();
        // When a value model exists it is the only content, and child element bindings are not
        // emitted.
        if (valueModel != null) {
            Binding binding = valueModel.createBinding();
            binding.setContainer(bean);
            binding.sink(sink);
        } else {
            for (Binding binding : elements) {
                binding.sink(sink);
            }
        }

        sink.closeComplex(new CloseComplex());
    }

    // get the value model, if we have to.
    private ValueModel getValueModel() {
        ValueModel value = m_type.getValue();
        // The value model is inherited from the nearest base that declares one.
        return (value == null && m_base != null ? m_base.getValueModel() : value);
    }
    
    private void sinkSimpleElement (EventSink sink, Object bean) throws BindException, IOException {
        ValueModel vmodel = getValueModel();
        // Namespaces are emitted even when no value event follows.
        sink.namespaces(m_type.getNamespaces());

        if (vmodel != null) {
            ValueBinding vbinding = getValueBinding();
            vbinding.setContainer(bean);
            
            // this condition is to avoid sending null values.
            if (vbinding.getValue() != null) {
                sink.simpleElement(new SimpleElement(m_name, vbinding.getValueEvent()));
            }
        }
    }


    public String toString () {
        return "ComplexElementBinding { name = " + m_name + ", type = " + m_type + " }";
    }

    public ComplexType getType () {
        return m_type;
    }

    /**
     * Throws BindException("no content") when there is neither a value model nor an any element.
     */
    public boolean quoteJson() throws BindException {
        return getValueBinding().quoteJson();
    }

    public boolean isCdata() {
        return false;
    }

    public Value getValueEvent() throws BindException {
        ValueBinding value = getValueBinding();
        return (value != null ? value.getValueEvent() : null);
    }

    public void setValueEvent(Value value) throws BindException, ParseException {
        ValueBinding binding = getValueBinding();
        if (binding != null) {
            // The bean is created first because the value is stored on it.
            if (binding.supportsBean()) {
                binding.createBean();
            }
            if (controlCharacterFound(binding, value)) {
                // text split around a control character is appended to the
                // current value instead of replacing it
                binding.setValue(binding.getValue() + value.asString());
            } else {
                binding.setValueEvent(value);
            }
        }
    }

    /**
     * Check if the current string value or the value event ends in a control character.
     * @param binding
     * @param value
     * @return true if either value ends in a control character
     * @throws BindException
     * @throws ParseException 
     */
    private boolean controlCharacterFound(final ValueBinding binding, final Value value) throws BindException, ParseException{

        Trace.entering(LOG_CLASS, "valueEndsInControlChar()", binding);
        boolean present = false;
        if (binding instanceof StringBinding) {
            if (binding.getValue() instanceof String) {
                /*
                 * values from the binding
                 */
                final String stringValue = (String) binding.getValue();
                if (stringValue != null && stringValue.length() > 0) {
                    final char lastChar = stringValue.charAt(stringValue.length()-1);
                    present = CONTROL_CHARACTERS.indexOf(lastChar) > -1;
                }
                /*
                 * values from the value event
                 */
                if (!present && value instanceof StringValue) {
                    final String eventValue = value.asString();
                    if (eventValue != null && eventValue.length() > 0) {
                        final char lastChar = eventValue.charAt(eventValue.length()-1);
                        present = CONTROL_CHARACTERS.indexOf(lastChar) > -1;
                    }
                }
            }
        }

        Trace.exiting(LOG_CLASS, "valueEndsInControlChar()", present);
        return present;
    }

    public void setCdata(boolean cdata) throws BindException {
        if (cdata) {
            throw new BindException("complex elements cannot be cdata");
        }
    }
    
    public Object getValue() throws BindException {
        ValueBinding binding = getValueBinding();
        return binding == null ? null : binding.getValue();
    }

    /**
     * getValueBinding throws when there is no content model. The value binding's bean is created
     * before the value is set.
     */
    public void setValue(Object value) throws BindException {
        ValueBinding binding = getValueBinding();
        binding.createBean();
        binding.setValue(value);
    }
    
    /**
     * The binding is cached until setBean or a container change clears it. It is attached to
     * whatever getBean returns at that moment, which may be null.
     */
    private ValueBinding getValueBinding() throws BindException {
        if (m_value == null) {
            ValueModel valueModel = getValueModel();
            if (valueModel != null) {
                m_value = (ValueBinding) valueModel.createBinding();
                m_value.setContainer(getBean());
            } else {
                // Without a value model, the any element carries the content. It must be an
                // AnyElement, or the cast throws.
                AnyElement anyModel = (AnyElement) getType().getAnyElement();
                if (anyModel == null) {
                    throw new BindException("no content");
                }
                m_value = (ValueBinding) anyModel.createBinding();
                m_value.setContainer(getBean());
            }                
        }
        return m_value;
    }

    public ListAccessor getListAccessor() {
        // Throws ClassCastException unless the accessor is a ListAccessor.
        return (ListAccessor) m_accessor;
    }
    
    public void setAccessor(Accessor accessor) {
        m_accessor = accessor;
    }
}
