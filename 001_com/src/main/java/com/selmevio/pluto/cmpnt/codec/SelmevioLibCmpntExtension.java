/*
 * Converts between CmpntReference components with source type "manager" and "Component" fragments
 * that name their target by id, by name, or by an autofill context. Reading turns id and name into
 * an identity reference when possible and otherwise keeps the name as a TextCmpnt reference key;
 * writing reverses this. An autofill fragment becomes a "selected" reference that is neither
 * consumed nor computed always. Such a reference is written back with context="autofill", so the
 * pair round-trips.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.util.CaseInsensitiveKey;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;

public class SelmevioLibCmpntExtension extends AbstractSelmevioCmpntExtension
{
    private static Logger s_log = WCMLogger.getLogger(SelmevioLibCmpntExtension.class);

    public static final String TAG = "Component";
    
    private static final String[] ALL_TAGS = { TAG, "SelmevioLibCmpnt" } ;

    public static final String ATTRIBUTE_ID = "id";
    public static final String ATTRIBUTE_CONTEXT = "context";

    public static final String CONTEXT_AUTOFILL    = "autofill";
    public static final int CONTEXT_AUTOFILL_ID = 103;

    // Default names for Identities based on context
    public static final String CMPNT_AUTOFILL_NAME = "&autofill&";

    protected static final HashMap<CaseInsensitiveKey,Integer> s_contexts = new HashMap<CaseInsensitiveKey,Integer>();
    static
    {
        // Only the autofill context is known here; getContextID gives -1 for every other value,
        // including the other contexts SelmevioCmpntExtension understands.
        s_contexts.put(new CaseInsensitiveKey(CONTEXT_AUTOFILL), 103);
    }

    public static int    getContextID(String context)
    {
        int ret = -1;

        if (context != null)
        {
            Integer value = s_contexts.get(new CaseInsensitiveKey(context));
            if (value != null)
                ret = value.intValue();
        }

        return (ret);
    }

    public String    getTag() { return (TAG); }
    public String [] getTags() { return (ALL_TAGS); }

    public boolean canHandle(Cmpnt cmpnt)
    {
        boolean ret = false;
        Class c_obj = cmpnt.getClass();

        // This is an exact class match, so subclasses of CmpntReference are refused even though
        // canHandleCmpntInstance would accept them.
        if (c_obj == CmpntReference.class)  // A Reference Component
            ret = canHandleCmpntInstance(cmpnt);

        return (ret);
    }

    protected boolean canHandleCmpntInstance(Cmpnt cmpnt)
    {
        boolean ret = false;
        if (cmpnt instanceof CmpntReference)  // A Reference Component
        {
    	    CmpntReference cr = (CmpntReference) cmpnt;

    	    if ("manager".equalsIgnoreCase(cr.getSourceType()))
    	    {
    		    boolean isIdentity = cr.getSource() instanceof Identity;
    		    Cmpnt key = cr.getReferenceKey();
    		    // Exact class match, as in SelmevioCmpntExtension; subclasses of TextCmpnt do not
    		    // count.
    		    boolean isString = key != null && TextCmpnt.class.equals(key.getClass());

    		    // exactly one of identity source or text key
    		    ret = (isIdentity || isString) && (!isIdentity || !isString);
    	    }
            
        }
        return (ret);
    }

    public boolean canHandle(CmpntFragment entry)
    {
        boolean ret = false;

        if (acceptsTag(entry.getTag()))   // should already be true, but sanity check
        {
            // A fragment qualifies if it has an id attribute, a name attribute, or a context that
            // maps to the autofill ID, compared in any case.
            boolean hasID = entry.containsAttribute(ATTRIBUTE_ID);
            boolean hasName = entry.containsAttribute("name");
            String context = entry.getAttribute(ATTRIBUTE_CONTEXT);

            boolean hasAutofillContext = (context != null &&
                                          (getContextID(context) == CONTEXT_AUTOFILL_ID));
            ret = hasID || hasName || hasAutofillContext;
        }

        return (ret);
    }

    
    protected void generateCmpnt(CmpntReference cmpnt, CmpntFragment fragment)
            throws SXMLException, InvalidCmpntFragmentException
    {
        int contextID = getContextID(fragment.getAttribute(ATTRIBUTE_CONTEXT));         
        cmpnt.setSourceType("manager");
        
	    String id = fragment.getAttribute(ATTRIBUTE_ID);
        String name = fragment.getAttribute("name");

        // When getSourceIDR yields no identity reference, the name is kept as the reference key
        // instead of a source.
        IdentityReference idr = CmpntUtils.getSourceIDR(id, name, 4);

        if (idr != null)
            cmpnt.setSource(idr);
        else
        {
            // Without an identity reference, the fragment needs a name or the autofill context;
            // otherwise InvalidCmpntFragmentException is thrown. Example: context="autofill" with
            // no id or name gives a key built from a null name and named CMPNT_AUTOFILL_NAME.
            if(name != null || contextID == CONTEXT_AUTOFILL_ID)   // if name not defined, it must be autofill
            {
            	cmpnt.setReferenceKey(new TextCmpnt<>(name));
            	if(name == null && contextID == CONTEXT_AUTOFILL_ID)
                cmpnt.getReferenceKey().setName(CMPNT_AUTOFILL_NAME);
            }
            else
                throw new InvalidCmpntFragmentException(fragment);
        }

        // handle component context (if applicable)
        if (contextID == CONTEXT_AUTOFILL_ID)
        {
            // Autofill is stored as a "selected" context with both flags cleared;
            // generateCmpntFragment relies on that pair to write context="autofill" again.
            cmpnt.setSourceContext("selected");
            cmpnt.setConsumed(false);
            cmpnt.setComputeAlways(false);
        }
    }

    /**
     * Writes the source as id and name, or writes a name taken from the key text, then adds a
     * context attribute only for "selected" references.
     */
    protected void generateCmpntFragment(CmpntFragment fragment, Cmpnt cmpnt) throws SXMLException
    {
        CmpntReference cr     = (CmpntReference) cmpnt;
        Object source = cr.getSource();
        String context = cr.getSourceContext();

        // With no source, the key must be a TextCmpnt. Its text is written as the name except for
        // selected references, which then get no name at all.
        if (source == null)
        {
            // add name
            TextCmpnt name  = (TextCmpnt) cr.getReferenceKey();
            if(!"selected".equalsIgnoreCase(context)){
                fragment.putAttribute("name", name.getText());
            }
        }
        else
        {
            try
            {
                // The source is cast to Identity; repository lookup failures are logged at SEVERE,
                // and writing carries on without throwing.
                CmpntUtils.setSourceIDAndName(fragment, 4, (Identity) source);
            }
            catch (ItemNotFoundException infe)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", infe);
                }
            }
            catch (RepositoryException re)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", re);
                }
            }
        }

        // Set the reference source attribute
        if("selected".equalsIgnoreCase(context)){
            // A consumed or computed-always selected reference is written as context="selected",
            // and its Identity source is written again through setSourceIDAndName. Otherwise
            // context="autofill" is written, which generateCmpnt reads back as the same unconsumed
            // selected reference.
            if (cr.isConsumed() || cr.isComputeAlways()){
                fragment.putAttribute(ATTRIBUTE_CONTEXT, "selected");
                if (cr.getSource() != null){
                    if (cr.getSource() instanceof Identity){
                        try
                        {
                            CmpntUtils.setSourceIDAndName(fragment, 4, (Identity)cr.getSource());
                        }
                        catch (ItemNotFoundException infe)
                        {
                            if (s_log.isLoggable(Level.SEVERE))
                            {
                                s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", infe);
                            }
                        }
                        catch (RepositoryException re)
                        {
                            if (s_log.isLoggable(Level.SEVERE))
                            {
                                s_log.logp(Level.SEVERE, getClass().getName(), "generateCmpntFragment", "", re);
                            }
                        }
                    }else{
                        fragment.putAttribute("name", (String)cr.getSource());
                    }
                    
                }
            }else{
                fragment.putAttribute(ATTRIBUTE_CONTEXT, "autofill");
            }
        }
    }
}
