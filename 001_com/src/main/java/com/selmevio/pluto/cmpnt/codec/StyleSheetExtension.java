/*
 * Converts StyleElement tags into StyleSheetCmpntReference components and back. A tag is accepted
 * only with source "path" plus a name, or source "template", which carries no name. Both
 * conversion methods first check their input with the matching canHandle and throw
 * IllegalArgumentException when it fails, so the component built always has one of those two
 * source types.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.StyleSheetCmpntReference;

/**
 * Converts StyleElement tags to and from StyleSheetCmpntReference components.
 */
public class StyleSheetExtension implements CmpntExtension
{

    public static final String TAG = "StyleElement";   
    public static final String ATTRIBUTE_NAME = "name";
    public static final String ATTRIBUTE_SOURCE = "source";
    
    /**
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#getTag()
     */
    public String getTag()
    {
        return TAG;
    }

    /**
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#canHandle(com.selmevio.pluto.cmpnt.Cmpnt)
     */
    public boolean canHandle(Cmpnt cmpnt)
    {
        boolean canHandle = false;
        if(cmpnt instanceof StyleSheetCmpntReference)
            canHandle = true;
            
        return canHandle;
    }
    
    /**
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#canHandle(com.selmevio.pluto.cmpnt.codec.CmpntFragment)
     */
    public boolean canHandle(CmpntFragment fragment)
    {
        boolean canHandle = false;
        // Tag and source are compared case-insensitively. Example: source="TEMPLATE" passes,
        // source="Path" without a name fails, and any other source value fails.
        if (TAG.equalsIgnoreCase(fragment.getTag()))
        {
            String attrVal = fragment.getAttribute(ATTRIBUTE_SOURCE);
            if(attrVal != null)
            {
                if (attrVal.equalsIgnoreCase("path"))
                {
                    if(fragment.getAttribute(ATTRIBUTE_NAME) != null)
                        canHandle = true;
                }
                else if(attrVal.equalsIgnoreCase("template"))
                    canHandle = true;                    
            }                
        }
        return canHandle;
    }

    /**
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#generateCmpnt(com.selmevio.pluto.cmpnt.codec.CmpntFragment)
     */
    public Cmpnt generateCmpnt(CmpntFragment fragment)
            throws SXMLException, InvalidCmpntFragmentException
    {
        StyleSheetCmpntReference styleElementCmpnt = null;
        
        // This check also guarantees the source attribute is non-null for the call on the next
        // line.
        if(!canHandle(fragment))
            throw new IllegalArgumentException();
        
        styleElementCmpnt = new StyleSheetCmpntReference();
        // Anything other than "path" must be "template", since canHandle admits only those two;
        // the stored source type is always written in lower case, whatever case the tag used.
        if ((fragment.getAttribute(ATTRIBUTE_SOURCE)).equalsIgnoreCase("path"))
        {
            styleElementCmpnt.setSourceType("path");
            styleElementCmpnt.setStyleSheetName(fragment.getAttribute(ATTRIBUTE_NAME));
        }
        else
            styleElementCmpnt.setSourceType("template");
        
        return styleElementCmpnt;
    }

    /**
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#generateCmpntFragment(com.selmevio.pluto.cmpnt.Cmpnt)
     */
    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt)
            throws SXMLException
    {
        CmpntFragment fragment = null;
        
        // Guards the cast below against other component types.
        if(!canHandle(cmpnt))
            throw new IllegalArgumentException();

        StyleSheetCmpntReference styleElementCmpnt = (StyleSheetCmpntReference)cmpnt;
        
        fragment = new CmpntFragment(TAG);
        // Only "path" components write a name; for any other source type only the source attribute
        // is written, as stored on the component.
        if(styleElementCmpnt.getSourceType().equalsIgnoreCase("path"))
        {   
            fragment.putAttribute(ATTRIBUTE_NAME , styleElementCmpnt.getStyleSheetName());
            fragment.putAttribute(ATTRIBUTE_SOURCE , styleElementCmpnt.getSourceType());
        }
        else
            fragment.putAttribute(ATTRIBUTE_SOURCE , styleElementCmpnt.getSourceType());

        return fragment;
    }
}
