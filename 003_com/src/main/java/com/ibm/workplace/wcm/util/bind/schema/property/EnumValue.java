package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.binding.EnumValueBinding;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.PropertyModel;
import com.ibm.workplace.wcm.util.bind.schema.type.EnumType;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;

/**
 * A model of an enumeration value property.
 * 
 */
public class EnumValue extends ValueModel {

    /**
     * Creates an instance of this model.
     * @param type the type to model
     * @param accessor the accessor to use
     */
    public EnumValue(SimpleType type, Accessor accessor) {
        super(type, accessor);
    }

    /**
     * Enumerations are never cdata. Every call throws, even with false.
     */
    public void setCdata(boolean cdata) throws IntrospectionException {
        throw new IntrospectionException("enum types cannot be cdata");
    }

    /**
     * The constructor accepts any SimpleType, but this cast fails unless the type is an EnumType.
     */
    public Binding createBinding() throws BindException {
        // the type is expected to be an EnumType
        return new EnumValueBinding((EnumType) getType(), getAccessor());
    }

    /**
     * Returned unchanged, since a value model has no name to requalify.
     */
    public PropertyModel cloneFor(Uri namespace) {
        return this;
    }
}
