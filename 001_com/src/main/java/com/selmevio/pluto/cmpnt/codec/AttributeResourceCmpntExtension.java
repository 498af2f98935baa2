/*
 * Converts between AttributeReferenceCmpnt objects and tagged fragments whose attributes hold an
 * attribute name, an optional format and a list separator. Each generate method first calls the
 * matching canHandle and throws IllegalArgumentException if it refuses, so callers should test
 * canHandle before converting. Fragments with either accepted tag are read, but the built
 * component always carries the "AttributeResource" tag, so writing it back emits that tag.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.AttributeReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;

public class AttributeResourceCmpntExtension implements CmpntExtension,
        IMultiTagExtension
{
    public static final String TAG             = "AttributeResource";
    public static final String ATTRIBUTE_NAME  = "attributeName";
    public static final String ATTRIBUTE_FORMAT  = "format";
    public static final String ATTRIBUTE_SEPARATOR  = "separator";
    
    /**
     * acceptsTag compares the fragment tag against both entries case-insensitively; getTag reports
     * only the first.
     */
    private static final String[] ALL_TAGS = { TAG, "PersonalizationCmpnt" } ;
    
    public String getTag()
    {
        return TAG;
    }

    public String[] getTags()
    {
    	return ALL_TAGS;
    }

    public boolean canHandle(Cmpnt cmpnt)
    {
        boolean canHandle = false;
        if (cmpnt instanceof AttributeReferenceCmpnt)
        {
            // verify the attribute name
            AttributeReferenceCmpnt ar = (AttributeReferenceCmpnt) cmpnt;
            String attribute = ar.getAttribute();
            // An empty attribute name is refused as well as a missing one.
            canHandle = (attribute != null && attribute.length() > 0);
        }
        return canHandle;
    }

    public boolean canHandle(CmpntFragment cmpntFragment)
    {
        boolean canHandle = false;
        // Only the presence of attributeName is checked, so an empty value still passes here.
        if (acceptsTag(cmpntFragment.getTag()))
        {
           // verify attributeName  
            canHandle = (cmpntFragment.getAttribute(ATTRIBUTE_NAME) != null);
        }
        return canHandle;
    }

    public Cmpnt generateCmpnt(CmpntFragment cmpntFragment) throws SXMLException,
            InvalidCmpntFragmentException
    {
        if (!canHandle(cmpntFragment))
        {
            throw new IllegalArgumentException();
        }

        AttributeReferenceCmpnt cmpnt = new AttributeReferenceCmpnt();
        // The tag comes from getTag, not from the fragment, so a "PersonalizationCmpnt" fragment
        // becomes an "AttributeResource" component.
        cmpnt.setTag(getTag());
        
        String attrib = cmpntFragment.getAttribute(ATTRIBUTE_NAME);
        if (attrib != null)
        {
            cmpnt.setAttribute(attrib);
        }

        // A missing format attribute stores null, which generateCmpntFragment then leaves out.
        cmpnt.setFormatString((cmpntFragment.getAttribute(ATTRIBUTE_FORMAT)));
        // A missing or empty separator falls back to a comma; for example separator="" gives ",".
        String separator = cmpntFragment.getAttribute(ATTRIBUTE_SEPARATOR);
        if (separator != null && separator.length() > 0){
        	cmpnt.setSeparator(separator);
        }else{
        	cmpnt.setSeparator(",");
        }
        
        cmpnt.setConsumed(false);
        return cmpnt;
    }

    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        if (!canHandle(cmpnt))
        {
            throw new IllegalArgumentException();
        }

        CmpntFragment fragment = new CmpntFragment(((AttributeReferenceCmpnt) cmpnt).getTag());

        AttributeReferenceCmpnt arc = (AttributeReferenceCmpnt) cmpnt;

        // add AttributeName
        fragment.putAttribute(ATTRIBUTE_NAME, arc.getAttribute());
        
        // Add format
        String format = arc.getFormatString();
        if (format != null){
            fragment.putAttribute(ATTRIBUTE_FORMAT, format);
        }
        
        // Add separator
        String separator = arc.getSeparator();
        // generateCmpnt always stores a separator, so a round trip writes separator="," even when
        // the source fragment had none.
        if (separator != null && separator.length() > 0){
            fragment.putAttribute(ATTRIBUTE_SEPARATOR, separator);
        }
        
        return fragment;
    }
    
    /**
     * Compares the given tag with the tags this handler accepts.
     * Can be overridden if more than one tag is accepted and used.
     */
    protected boolean acceptsTag(String tag)
    {
        boolean accepts = false;

        // The tag must not be null, since equalsIgnoreCase is called on it; getTags can be
        // overridden, which changes the accepted set.
        String tags[] = getTags();
        for (int ndx = 0; ndx < tags.length; ndx++)
        {
            if (tag.equalsIgnoreCase(tags[ndx]))
            {
                accepts = true;
                break;
            }
        }
        return accepts;
    }
    
}
