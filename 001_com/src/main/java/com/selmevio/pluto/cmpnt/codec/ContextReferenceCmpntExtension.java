/*
 * Converts between ContextReferenceCmpnt objects and "ContextReference" fragments in both
 * directions. Both canHandle methods require an attribute name plus a key or a path. Decoding
 * fills in a default separator of "," and a default type of "applicationobject" when those
 * attributes are missing. Encoding always writes the attribute name, separator and type, and
 * writes the key, path and format only when they are set.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ContextReferenceCmpnt;

/**
 * Custom component codec implementation for a ContextReferenceCmpnt.
 */
public class ContextReferenceCmpntExtension implements CmpntExtension{

	public final static String TAG = "ContextReference";
	
	protected final static String CONTEXT_KEY = "key";
	protected final static String CONTEXT_ATTRIBUTE = "attributeName";
	protected final static String CONTEXT_SEPARATOR = "separator";
	protected final static String CONTEXT_FORMAT = "format";
	protected final static String CONTEXT_TYPE = "type";
	protected final static String CONTEXT_PATH = "path";
	
    //-------------------------------------------------------------------------
    public String getTag() {
        return TAG;
    }
    
	/**
	 * A ContextReferenceCmpnt is supported by this extension if it is not null, 
	 * has a non-null, non-empty attribute, and has a path or a key.
	 */
	//-------------------------------------------------------------------------
    public boolean canHandle (Cmpnt cmpnt) {
        // The attribute name must be non-null and non-empty. One of the key or path must also be
        // set; the "user" type branch also requires a path, so the type does not relax the rule.
        boolean retval = (cmpnt!=null && cmpnt instanceof ContextReferenceCmpnt);
        
        if (retval){
        	ContextReferenceCmpnt refCmpnt = (ContextReferenceCmpnt) cmpnt;
        	retval = retval && (refCmpnt.getAttribute()!=null && refCmpnt.getAttribute().length()>0);
        	if (retval){
        		retval = retval && (
        				("user".equals(refCmpnt.getType()) && refCmpnt.getPath()!=null) ||
        				refCmpnt.getPath()!=null ||
        				refCmpnt.getKey()!=null
        				);
        	}
        }
        
        return retval;
    }

    /**
	 * A fragment is supported by this extension if it is not null, has the
	 * ContextReference tag, an attribute name, and a path or a key.
	 */
    //-------------------------------------------------------------------------
    public boolean canHandle (CmpntFragment fragment) {
        // Both tags are lower-cased before comparing, so "contextreference" matches as well.
        boolean retval = (fragment != null && TAG.toLowerCase().equals(fragment.getTag().toLowerCase()));
        if (retval){
        	// Only null counts as missing here; an empty attributeName passes, whereas
        	// canHandle(Cmpnt) rejects an empty attribute.
        	retval = retval && fragment.getAttribute(CONTEXT_ATTRIBUTE) != null; 
        	if (retval){
        		retval = retval && (
        				("user".equals(fragment.getAttribute(CONTEXT_TYPE)) && 
        						fragment.getAttribute(CONTEXT_PATH)!=null) ||
        				fragment.getAttribute(CONTEXT_PATH)!=null ||
        				fragment.getAttribute(CONTEXT_KEY)!=null);
        	}
        }
        
        return retval;
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#generateCmpnt(com.selmevio.pluto.cmpnt.codec.CmpntFragment)
     */
    //-------------------------------------------------------------------------
    public Cmpnt generateCmpnt(CmpntFragment fragment) 
        throws SXMLException, InvalidCmpntFragmentException {
        ContextReferenceCmpnt retval = null;
        if (!canHandle(fragment)){
            throw new IllegalArgumentException();
        }
        
        retval = new ContextReferenceCmpnt();
        retval.setKey(fragment.getAttribute(CONTEXT_KEY));
        retval.setPath(fragment.getAttribute(CONTEXT_PATH));
        retval.setAttribute(fragment.getAttribute(CONTEXT_ATTRIBUTE));
        retval.setFormat(fragment.getAttribute(CONTEXT_FORMAT));
        String sep = fragment.getAttribute(CONTEXT_SEPARATOR);
        // Example: a fragment with attributeName="x" and key="k" but no separator or type becomes
        // a component with separator "," and type "applicationobject".
        retval.setSeparator(sep==null?",":sep);
        retval.setType(fragment.getAttribute(CONTEXT_TYPE)==null?"applicationobject":fragment.getAttribute(CONTEXT_TYPE));
        return retval;
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#generateCmpntFragment(com.selmevio.pluto.cmpnt.Cmpnt)
     */
    //-------------------------------------------------------------------------
    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt)
        throws SXMLException {
        CmpntFragment retval = null;
        if (!canHandle(cmpnt)){
            throw new IllegalArgumentException();
        }
        
        ContextReferenceCmpnt refCmpnt = (ContextReferenceCmpnt)cmpnt;
        retval = new CmpntFragment(TAG);
        // Key, path and format are optional, so an unset one produces no attribute at all rather
        // than a null value.
        if (refCmpnt.getKey()!=null)
        	retval.putAttribute(CONTEXT_KEY, refCmpnt.getKey());
        if (refCmpnt.getPath()!=null)
        	retval.putAttribute(CONTEXT_PATH, refCmpnt.getPath());
        retval.putAttribute(CONTEXT_ATTRIBUTE, refCmpnt.getAttribute());
        if (refCmpnt.getFormat()!=null)
        	retval.putAttribute(CONTEXT_FORMAT, refCmpnt.getFormat());
        // Separator and type are always written. Encoding a decoded fragment therefore spells out
        // the defaults: the example above gains separator="," and type="applicationobject".
        retval.putAttribute(CONTEXT_SEPARATOR, refCmpnt.getSeparator());
        retval.putAttribute(CONTEXT_TYPE, refCmpnt.getType());
        return retval;
    }

}
