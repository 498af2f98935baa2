/*
 * Models the open "any" content type: a complex type over Object with no namespace or base, whose
 * name the ComplexType constructor derives as "object".
 */
package com.ibm.workplace.wcm.util.bind.schema.type;

import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.property.AnyElement;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;

public class AnyType extends ComplexType
{

    public AnyType()
    {
        super(null, Object.class, null);
    }

    /**
     * Returns this same instance for every namespace, whereas ComplexType copies types that have
     * no namespace.
     */
    public TypeModel cloneFor(Uri namespace)
    {
        return this;
    }

    public ElementModel createElementModel(QualifiedName qname, Accessor accessor)
    {
        return new AnyElement(qname, this, accessor);
    }

}
