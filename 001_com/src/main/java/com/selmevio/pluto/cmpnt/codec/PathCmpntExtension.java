/*
 * Converts between six path component classes and an XML fragment tagged "PathCmpnt" whose "type"
 * attribute says which of the six it is. Each generate method first calls the matching canHandle
 * overload and throws IllegalArgumentException if it refuses. generateCmpnt reads the type
 * ignoring case and creates a new instance of the matching class with its no-argument constructor.
 * generateCmpntFragment does the reverse, choosing the type value by instanceof checks.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.BasePathCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ContextPathCmpnt;
import com.selmevio.pluto.cmpnt.NoPrefixBasePathCmpnt;
import com.selmevio.pluto.cmpnt.NoPrefixServletPathCmpnt;
import com.selmevio.pluto.cmpnt.PrefixPathCmpnt;
import com.selmevio.pluto.cmpnt.ServletPathCmpnt;

public class PathCmpntExtension
    implements CmpntExtension
{
    /**
     * canHandle(CmpntFragment) compares the tag ignoring case, so "pathcmpnt" is accepted as well;
     * fragments written here always carry this exact spelling.
     */
    public static final String TAG = "PathCmpnt";

    public static final String ATTRIBUTE_TYPE = "type";

    /**
     * Incoming type values are matched ignoring case, so "Servlet" selects ServletPathCmpnt;
     * outgoing fragments always use these lowercase forms.
     */
    public static final String TYPE_BASE            = "base";
    public static final String TYPE_NOPREFIX_BASE   = "noprefixbase";
    public static final String TYPE_CONTEXT         = "context";
    public static final String TYPE_SERVLET         = "servlet";
    public static final String TYPE_NOPREFIX_SERVLET = "noprefixservlet";
    public static final String TYPE_PREFIX          = "prefix";


    public String getTag()
    {
        return TAG;
    }


    public boolean canHandle(final Cmpnt cmpnt)
    {
        boolean result = false;
        // instanceof also accepts subclasses of any of the six classes, which
        // generateCmpntFragment then writes under the type of the first class they match there.
        if (cmpnt instanceof BasePathCmpnt ||
            cmpnt instanceof ServletPathCmpnt ||
            cmpnt instanceof ContextPathCmpnt ||
            cmpnt instanceof NoPrefixServletPathCmpnt ||
            cmpnt instanceof NoPrefixBasePathCmpnt ||
            cmpnt instanceof PrefixPathCmpnt)
        {
            result = true;
        }
        return result;
    }


    public boolean canHandle(final CmpntFragment fragment)
    {
        // A missing type attribute gives null, which is rejected before any equalsIgnoreCase call
        // is made on it.
        boolean result = TAG.equalsIgnoreCase(fragment.getTag());
        if (result)
        {
            String type = fragment.getAttribute(ATTRIBUTE_TYPE);
            result = type != null &&
                (type.equalsIgnoreCase(TYPE_BASE) ||
                 type.equalsIgnoreCase(TYPE_CONTEXT) ||
                 type.equalsIgnoreCase(TYPE_NOPREFIX_BASE) ||
                 type.equalsIgnoreCase(TYPE_NOPREFIX_SERVLET) ||
                 type.equalsIgnoreCase(TYPE_PREFIX) ||
                 type.equalsIgnoreCase(TYPE_SERVLET));
        }
        return result;
    }


    public Cmpnt generateCmpnt(final CmpntFragment fragment)
        throws SXMLException, InvalidCmpntFragmentException
    {
        // After this check the type is non-null and equal, ignoring case, to one of the six
        // values, so one branch below always assigns cmpnt; for example "NoPrefixBase" yields a
        // NoPrefixBasePathCmpnt.
        if (!canHandle(fragment))
            throw new IllegalArgumentException();

        Cmpnt cmpnt = null;
        String type = fragment.getAttribute(ATTRIBUTE_TYPE);
        if (type.equalsIgnoreCase(TYPE_BASE))
            cmpnt = new BasePathCmpnt();
        else if (type.equalsIgnoreCase(TYPE_CONTEXT))
            cmpnt = new ContextPathCmpnt();
        else if (type.equalsIgnoreCase(TYPE_NOPREFIX_BASE))
            cmpnt = new NoPrefixBasePathCmpnt();
        else if (type.equalsIgnoreCase(TYPE_NOPREFIX_SERVLET))
            cmpnt = new NoPrefixServletPathCmpnt();
        else if (type.equalsIgnoreCase(TYPE_PREFIX))
            cmpnt = new PrefixPathCmpnt();
        else if (type.equalsIgnoreCase(TYPE_SERVLET))
            cmpnt = new ServletPathCmpnt();
        return cmpnt;
    }


    public CmpntFragment generateCmpntFragment(final Cmpnt cmpnt)
        throws SXMLException
    {
        if (!canHandle(cmpnt))
            throw new IllegalArgumentException();

        // The fragment is created with the tag only; the single type attribute is added by the
        // chain below.
        CmpntFragment fragment = new CmpntFragment(TAG);
        // The first instanceof that matches in this order decides the written type, so reordering
        // the branches changes the output for any object that is an instance of more than one of
        // these classes.
        if (cmpnt instanceof BasePathCmpnt)
            fragment.putAttribute(ATTRIBUTE_TYPE, TYPE_BASE);
        else if (cmpnt instanceof ContextPathCmpnt)
            fragment.putAttribute(ATTRIBUTE_TYPE, TYPE_CONTEXT);
        else if (cmpnt instanceof ServletPathCmpnt)
            fragment.putAttribute(ATTRIBUTE_TYPE, TYPE_SERVLET);
        else if (cmpnt instanceof NoPrefixServletPathCmpnt)
             fragment.putAttribute(ATTRIBUTE_TYPE, TYPE_NOPREFIX_SERVLET);
        else if (cmpnt instanceof NoPrefixBasePathCmpnt)
             fragment.putAttribute(ATTRIBUTE_TYPE, TYPE_NOPREFIX_BASE);
        else if (cmpnt instanceof PrefixPathCmpnt)
            fragment.putAttribute(ATTRIBUTE_TYPE, TYPE_PREFIX);
        else
            throw new IllegalArgumentException();

        return fragment;
    }
}
