/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.skin;
import com.ibm.psw.wcl.core.resource.BundleResource;

import java.util.HashMap;
import java.util.Map;

/** The CSS style values of the parts of a component, by part and property. */
public abstract class AStyleInfo {
    private final Map values = new HashMap();

    public void setStyleValue(String part, String property, String value) {
        values.put(part + "." + property, value);
    }

    private final Map descriptors = new HashMap();
    private final Map images = new HashMap();

    public void setStyleValue(String part, String property, Object value) {
        setStyleValue(part, property, value == null ? null : value.toString());
        StyleDescriptor descriptor = getStyleDescriptor(part);
        if (descriptor != null && value != null) {
            descriptor.setStyleValue(property, value.toString());
        }
    }

    public void addStyleDescriptor(StyleDescriptor descriptor) {
        descriptors.put(descriptor.getName(), descriptor);
    }

    public StyleDescriptor getStyleDescriptor(String name) {
        return (StyleDescriptor) descriptors.get(name);
    }

    public void setImageValue(String key, BundleResource image) {
        setImageValue(key, image, null, null);
    }

    /** An image of the component, with its width and height (null when not given). */
    public void setImageValue(String key, BundleResource image, String width, String height) {
        images.put(key, new Object[] {image, width, height});
    }

    /** @return the image, its width and its height, or null */
    public Object[] getImageValue(String key) {
        return (Object[]) images.get(key);
    }
}
