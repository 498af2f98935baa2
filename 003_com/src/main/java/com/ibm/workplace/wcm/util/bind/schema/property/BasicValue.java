/*
 * Models the value of a basic simple type. Its binding comes from the type itself and can be
 * marked to write character data sections, a flag accepted only for the string type. The model has
 * no name, so cloneFor returns it unchanged.
 */
package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.binding.ValueBinding;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.PropertyModel;
import com.ibm.workplace.wcm.util.bind.schema.type.BasicType;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;

/**
 * A Model of the BasicType
 * 
 */
public class BasicValue extends ValueModel {

    private boolean m_cdata;

    public BasicValue(SimpleType type, Accessor accessor) {
        super(type, accessor);
    }

    public void setCdata(boolean cdata) throws IntrospectionException {
        // Turning cdata off is always accepted; turning it on for any type other than STRING
        // throws before the flag changes.
        if (cdata && !getType().equals(BasicType.STRING)) {
            throw new IntrospectionException("only strings can be cdata");
        }
        m_cdata = cdata;
    }

    public Binding createBinding() throws BindException {
        BasicType basicType = (BasicType) getType();
        ValueBinding valueBinding = (ValueBinding) basicType.createBinding(getAccessor());
        if (m_cdata) {
            valueBinding.setCdata(true);
        }
        return valueBinding;
    }

    public PropertyModel cloneFor(Uri namespace) {
        return this;
    }
}
