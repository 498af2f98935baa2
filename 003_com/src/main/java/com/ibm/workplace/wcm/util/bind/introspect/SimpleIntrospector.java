/*
 * Introspector for simple types, which carry only a text value. setValue passes the value to the
 * type model, while the attribute and element hooks throw RuntimeException. createModel ignores
 * the qualified name and delegates to SimpleType.forClass with the parent model.
 */
package com.ibm.workplace.wcm.util.bind.introspect;

import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.schema.property.AttributeModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ValueModel;
import com.ibm.workplace.wcm.util.bind.schema.type.SimpleType;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;

public class SimpleIntrospector extends TypeIntrospector
{
    private ValueModel value;

    public SimpleIntrospector(Class type)
        throws IntrospectionException
    {
        super(type);
    }

    @Override
    protected void setAttribute(AttributeModel attribute)
    {
        // Unchecked, so it escapes introspection without being an IntrospectionException.
        throw new RuntimeException("simple types have no attributes");
    }

    @Override
    protected void setValue(ValueModel value)
    {
        getTypeModel().setValue(value);
    }

    @Override
    protected void addElement(ElementModel element)
    {
        throw new RuntimeException("simple types have no elements");
    }

    @Override
    protected void setAnyElement(ElementModel element)
    {
        throw new RuntimeException("simple types have no elements");
    }

    @Override
    protected TypeModel createModel(QualifiedName name, Class type, TypeModel parent) throws IntrospectionException
    {
        return SimpleType.forClass(type, parent);
    }

}
