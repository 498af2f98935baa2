package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.binding.CustomValueBinding;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.PropertyModel;
import com.ibm.workplace.wcm.util.bind.schema.type.CustomType;

/**
 * A model of an custom value property.
 * 
 */
public class CustomValue extends ValueModel {

    /**
     * Unlike BasicValue, a custom type accepts cdata regardless of type. The flag is handed to the
     * binding in createBinding.
     */
    private boolean m_cdata;

    /**
     * Creates an instance of this model.
     * @param type the type to model
     * @param accessor the accessor to use
     */
    public CustomValue(CustomType type, Accessor accessor) {
        super(type, accessor);
    }

    public Binding createBinding() throws BindException {
        CustomType customType = (CustomType) getType();
        return new CustomValueBinding(customType, getAccessor(), m_cdata);
    }

    /**
     * Returned unchanged, since a value model has no name to requalify.
     */
    public PropertyModel cloneFor(Uri namespace) {
        return this;
    }

    /**
     * Never throws here, although the signature allows it.
     */
    public void setCdata(boolean cdata) throws IntrospectionException {
        m_cdata = cdata;
    }
}
