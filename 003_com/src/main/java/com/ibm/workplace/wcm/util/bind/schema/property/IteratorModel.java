package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.binding.IteratorBinding;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.RootAccessor;
import com.ibm.workplace.wcm.util.bind.schema.type.ComplexType;

/**
 * A model of an iteration of an element.
 * 
 */
public class IteratorModel extends ComplexElement {

    /**
     * A complex element that may repeat. Its schema declaration gets maxOccurs "unbounded".
     */
    public IteratorModel(QualifiedName name, ComplexType type, Accessor accessor) {
        super(name, type, accessor);
    }

    /**
     * The base element is cast directly, so a null base passes through but a base of any other
     * kind throws here.
     */
    public Binding createBinding() throws BindException {
        // The entries are bound through a RootAccessor, so their base element is built with one
        // too, not with this property's accessor.
        ElementModel base = new ComplexElement(m_name, (ComplexType) m_type, new RootAccessor()).getBaseElement();
        return new IteratorBinding(m_name, (ComplexType) m_type,
                getAccessor(), (ComplexElement) base);
    }

    @Override
    protected String getMaxOccurs() {
        return "unbounded";
    }
}
