/*
 * Accepts "Property" fragments and hands each one to whichever of five sub-extensions claims the
 * fragment's "field" attribute. The sub-extensions are created once when the class loads and kept
 * in a static list. getExtensionForField does the matching, and canHandleField and generateCmpnt
 * both use it. canHandle(Cmpnt) always returns false, and the component-writing methods throw
 * UnsupportedOperationException, so this class only reads fragments and never writes them.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.PropertyCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Property-component delegation wrapper around
 *  other sub-types of property-component extensions.
 */
public class PropertyCmpntExtension
    extends AbstractPropertyCmpntExtension
{
    private static Logger s_log = WCMLogger.getLogger(PropertyCmpntExtension.class);


    /**
     * List order matters: getExtensionForField keeps the last extension that claims a field, so if
     * two claimed "categories", whichever was added later would win.
     */
    private static final List<AbstractPropertyCmpntExtension> s_extensions;

    static {
        s_extensions = new ArrayList<AbstractPropertyCmpntExtension>();
        s_extensions.add(new HistoryCmpntExtension());
        s_extensions.add(new IDCmpntExtension());
        s_extensions.add(new SecurityCmpntExtension());
        s_extensions.add(new WorkflowCmpntExtension());
        s_extensions.add(new ProfileCmpntExtension());
    }

    public String getTag()
    {
        return "Property";
    }


    public Cmpnt generateCmpnt(final CmpntFragment fragment)
        throws SXMLException, InvalidCmpntFragmentException
    {
        // Trace output is produced only when FINER logging is enabled for this logger.
        boolean enterExit = s_log.isLoggable(Level.FINER);

        if (enterExit)
            s_log.entering(PropertyCmpntExtension.class.getName(),
                           "generateCmpnt", fragment);

        // Determine the property field
        String field = fragment.getAttribute("field");

        // handler is null when no sub-extension claims the field, including when the attribute is
        // absent, so this call relies on canHandleField having accepted the same field beforehand.
        AbstractPropertyCmpntExtension handler = getExtensionForField(field);

        if (enterExit)
            s_log.exiting(PropertyCmpntExtension.class.getName(),
                          "generateCmpnt", handler);

        return handler.generateCmpnt(fragment);
    }


    public boolean canHandleField(final String field)
    {
        boolean enterExit = s_log.isLoggable(Level.FINER);

        if (enterExit)
            s_log.entering(PropertyCmpntExtension.class.getName(),
                           "canHandleField", field);

        AbstractPropertyCmpntExtension handler = getExtensionForField(field);

        if (enterExit)
            s_log.exiting(PropertyCmpntExtension.class.getName(),
                          "canHandleField", Boolean.valueOf(handler != null));
        // True exactly when at least one of the five sub-extensions claims the field.
        return handler != null;
    }


    private AbstractPropertyCmpntExtension getExtensionForField(final String field)
    {
        boolean enterExit = s_log.isLoggable(Level.FINER);

        if (enterExit)
            s_log.entering(PropertyCmpntExtension.class.getName(),
                           "getExtensionForField", field);

        AbstractPropertyCmpntExtension result = null;
        Iterator<AbstractPropertyCmpntExtension> i = s_extensions.iterator();
        AbstractPropertyCmpntExtension ext;
        // The loop never stops early; it checks all five extensions and overwrites result on each
        // match.
        while (i.hasNext()) {
            ext = i.next();

            if (ext.canHandleField(field)) {
                result = ext;
            }
        }
        if (enterExit)
            s_log.exiting(PropertyCmpntExtension.class.getName(),
                          "getExtensionForField", result);

        return result;
    }

    public void addFieldAttribute(final CmpntFragment fragment,
                                  final PropertyCmpnt cmpnt)
    {
        s_log.entering(PropertyCmpntExtension.class.getName(),
                       "addFieldAttribute");
        throw new UnsupportedOperationException();
    }


    public boolean canHandle(final Cmpnt cmpnt)
    {
        boolean enterExit = s_log.isLoggable(Level.FINER);

        if (enterExit)
            s_log.entering(PropertyCmpntExtension.class.getName(),
                           "getExtensionForField", cmpnt);

        // Returning false for every component means this delegator is never chosen to write a
        // component out.
        return false;
    }


    public PropertyCmpnt createCmpnt()
    {
        s_log.entering(PropertyCmpntExtension.class.getName(),
                       "createCmpnt");
        throw new UnsupportedOperationException();
    }


    public String getExtensionReferenceField(final String field)
    {
        s_log.entering(PropertyCmpntExtension.class.getName(),
                       "getExtensionReferenceField", field);
        throw new UnsupportedOperationException();
    }
}
