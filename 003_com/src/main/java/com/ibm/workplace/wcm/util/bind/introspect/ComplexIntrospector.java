/*
 * Plugs complex types into the TypeIntrospector hooks. Attributes, the text value, child elements
 * and the wildcard element all land on the type model, and createModel builds a ComplexType from
 * the name, class and parent model.
 */
package com.ibm.workplace.wcm.util.bind.introspect;

import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.schema.property.AttributeModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.property.ValueModel;
import com.ibm.workplace.wcm.util.bind.schema.type.ComplexType;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;

/**
 * Introspector for complex types
 */
public class ComplexIntrospector
    extends TypeIntrospector
{
    public ComplexIntrospector(Class type)
        throws IntrospectionException
    {
        super(type);
    }

    /**
     * The cast succeeds only while getTypeModel returns a ComplexType, such as the one createModel
     * builds. The same holds for addElement and setAnyElement.
     */
    @Override
    protected void setAttribute(AttributeModel attribute)
    {
        ((ComplexType) getTypeModel()).putAttribute(attribute);
    }

    @Override
    protected void setValue(ValueModel value)
    {
        getTypeModel().setValue(value);
    }

    @Override
    protected void addElement(ElementModel element)
    {
        ((ComplexType) getTypeModel()).addElement(element);
    }

    @Override
    protected void setAnyElement(ElementModel element)
        throws IntrospectionException
    {
        ((ComplexType) getTypeModel()).setAnyElement(element);
    }

    @Override
    protected TypeModel createModel(QualifiedName name, Class type, TypeModel model)
    {
        return new ComplexType(name, type, model);
    }
}
