/*
 * Adapts a resource component to the binary property rules held by a BinaryPropertyTemplate, which
 * is stored as an attribute of this element template. Both validation paths copy the component's
 * resource name and byte size into a BinaryPropertyValue and delegate to the property template.
 * They differ only in the method called and in the label used in messages: the component title for
 * content values, the name for the prototype.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

/**
 * An element template for one or more binary properties
 *
 *
 */
public class BinaryElementTemplate extends AbstractSerialisableTemplate
        implements ElementTemplate
{
    /**
     * Attribute key under which the BinaryPropertyTemplate is stored and read back by the
     * accessors below.
     */
    private static final String BINARY_PROPERTY = "BINARY_PROPERTY";


    public BinaryElementTemplate()
    {
        // Needed for persistency
    }

    public BinaryElementTemplate(PersistencyConstructorArgument persistencyArgument)
    {
        // Needed for persistency
    }

    public BinaryPropertyTemplate getBinaryTemplate()
    {
        return (BinaryPropertyTemplate) getAttribute(BINARY_PROPERTY);
    }

    public void setBinaryTemplate(BinaryPropertyTemplate tmpl)
    {
        setAttribute(BINARY_PROPERTY, tmpl);
    }

    @Override
    public MessageContainer validate(TemplatedControllable owner, Cmpnt cmpnt, Locale locale)
    {
        // The component must be a ResourceCmpnt or the cast throws ClassCastException. A binary
        // template must already be set, because getBinaryTemplate() is dereferenced without a
        // check.
        ResourceCmpnt binaryCmpnt = (ResourceCmpnt) cmpnt;
        BinaryPropertyTemplate.BinaryPropertyValue value = new BinaryPropertyTemplate.BinaryPropertyValue();
        value.resourceName = binaryCmpnt.getResourceName();
        value.numBytes = binaryCmpnt.getSize();

        // IMPORTANT: Use getCmpntTitle when validating binary components!!!
        return getBinaryTemplate().validate(value, binaryCmpnt.getCmpntTitle(), locale);
    }

    @Override
    public MessageContainer validateTemplate(TemplatedControllable owner, Cmpnt cmpnt, Locale locale)
    {
        // The value is built the same way as in validate, but is passed to validateTemplate, which
        // checks the template's own bounds and MIME types first.
        ResourceCmpnt binaryCmpnt = (ResourceCmpnt) cmpnt;
        BinaryPropertyTemplate.BinaryPropertyValue value = new BinaryPropertyTemplate.BinaryPropertyValue();
        value.resourceName = binaryCmpnt.getResourceName();
        value.numBytes = binaryCmpnt.getSize();

        // IMPORTANT: Use getName when validating the prototype!!!
        return getBinaryTemplate().validateTemplate(value, binaryCmpnt.getName(), locale);
    }

}
