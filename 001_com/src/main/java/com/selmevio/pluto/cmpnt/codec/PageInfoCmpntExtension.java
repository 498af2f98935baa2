/*
 * Converts between PageInfoCmpnt objects and "PageInfo" fragments, accepting only the seven value
 * names held in a static set. Each generate method first runs the matching canHandle check and
 * throws IllegalArgumentException when it fails. The known and unknown text attributes are read
 * from a fragment whenever present, but are written back only for the unknownPages value.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.PageInfoCmpnt;
import com.selmevio.util.CaseInsensitiveKey;

import java.util.HashSet;

public class PageInfoCmpntExtension implements CmpntExtension {

    public static final String TAG = "PageInfo";
    public static final String ATTRIBUTE_VALUE = "value";
    public static final String ATTRIBUTE_TAG = "tag";
    public static final String ATTRIBUTE_UNKNOWN = "unknowntext";
    public static final String ATTRIBUTE_KNOWN = "knowntext";

    //pluto:pageinfo value=""
    public static final String VALUE_CURRENTPAGE = "currentPage";    
    public static final String VALUE_TOTALPAGES = "totalPages";  
    public static final String VALUE_FIRSTITEMONPAGE = "firstItemOnPage";
    public static final String VALUE_LASTITEMONPAGE = "lastItemOnPage";
    public static final String VALUE_TOTALITEMS = "totalItems";     
    public static final String VALUE_ITEMSPERPAGE = "itemsPerPage";    
    public static final String VALUE_UNKNOWNPAGES = "unknownPages";   
    
    /**
     * Holds each value name wrapped in a CaseInsensitiveKey, so every lookup must wrap the
     * candidate the same way; a plain String passed to contains would not equal any element.
     */
    private static final HashSet s_values = new HashSet(); 
    static {
        s_values.add(new CaseInsensitiveKey(VALUE_CURRENTPAGE));
        s_values.add(new CaseInsensitiveKey(VALUE_TOTALPAGES));
        s_values.add(new CaseInsensitiveKey(VALUE_FIRSTITEMONPAGE));
        s_values.add(new CaseInsensitiveKey(VALUE_LASTITEMONPAGE));
        s_values.add(new CaseInsensitiveKey(VALUE_TOTALITEMS));
        s_values.add(new CaseInsensitiveKey(VALUE_ITEMSPERPAGE));
        s_values.add(new CaseInsensitiveKey(VALUE_UNKNOWNPAGES));
    }
    
    public String getTag() {
        return TAG;
    }

    public boolean canHandle(Cmpnt cmpnt) {
        boolean supported = false;
        if (cmpnt instanceof PageInfoCmpnt) {
            PageInfoCmpnt cpPageInfoCmpnt = (PageInfoCmpnt) cmpnt;
            // The null test runs first, so no key is ever built from a null value tag.
            supported = 
                cpPageInfoCmpnt.getValueTag() != null &&
                s_values.contains(new CaseInsensitiveKey(cpPageInfoCmpnt.getValueTag()));
        }
        return supported;
    }

    public boolean canHandle(CmpntFragment cmpntFragment) {
        boolean success = false;
        // The tag comparison ignores case, so a fragment tagged "pageinfo" or "PAGEINFO" is
        // accepted as well.
        if (TAG.equalsIgnoreCase(cmpntFragment.getTag())) {
            String value = cmpntFragment.getAttribute(ATTRIBUTE_VALUE);
            success = value != null && s_values.contains(new CaseInsensitiveKey(value));
        }
        return success;
    }

    public Cmpnt generateCmpnt(CmpntFragment cmpntFragment)
    throws SXMLException, InvalidCmpntFragmentException {
        if (!canHandle(cmpntFragment)) {
            throw new IllegalArgumentException();
        }

        PageInfoCmpnt pageInfoCmpnt = new PageInfoCmpnt();
        pageInfoCmpnt.setValueTag(cmpntFragment.getAttribute(ATTRIBUTE_VALUE));
        // Keeps the tag exactly as the fragment spelled it, which may differ in case from TAG.
        pageInfoCmpnt.setTag(cmpntFragment.getTag());
        
        String knownText = cmpntFragment.getAttribute(ATTRIBUTE_KNOWN);
        String unknownText = cmpntFragment.getAttribute(ATTRIBUTE_UNKNOWN);
        // An absent attribute leaves whatever text the new component already holds instead of
        // setting null.
        if(knownText!=null) pageInfoCmpnt.setKnownText(knownText);
        if(unknownText!=null) pageInfoCmpnt.setUnknownText(unknownText);
        
        return pageInfoCmpnt;
    }

    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt)
    throws SXMLException {
        if (!canHandle(cmpnt)) {
            throw new IllegalArgumentException();
        }

        // Always writes the canonical TAG, whatever casing the component's stored tag has.
        CmpntFragment cmpntFragment = new CmpntFragment(TAG);
        PageInfoCmpnt pageInfoCmpnt = (PageInfoCmpnt) cmpnt;
        cmpntFragment.putAttribute(ATTRIBUTE_VALUE, pageInfoCmpnt.getValueTag());
        // The value tag cannot be null here because canHandle rejected null tags; the literal
        // matches VALUE_UNKNOWNPAGES.
        if(pageInfoCmpnt.getValueTag().equalsIgnoreCase("unknownPages")) {
            cmpntFragment.putAttribute(ATTRIBUTE_KNOWN, pageInfoCmpnt.getKnownText());
            cmpntFragment.putAttribute(ATTRIBUTE_UNKNOWN, pageInfoCmpnt.getUnknownText());
        }
        
        return cmpntFragment;
    }

}
