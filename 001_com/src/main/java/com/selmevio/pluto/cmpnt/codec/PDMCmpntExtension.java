package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.PDMCmpntReference;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The PDMCmpntExtension class generates and extracts Cmpnt instances
 * to/from CmpntFragment instances that describe document manager elements.
 *
 * @see Cmpnt
 * @see CmpntFragment
 *
 */
public class PDMCmpntExtension extends SelmevioCmpntExtension {

    /**
     * Attribute names shared by the fragment readers and writers. The scope value picks one of
     * three render modes, and each mode allows its own set of extra attributes.
     */
    private static final String ATTRIBUTE_SCOPE = "scope";
    private static final String ATTRIBUTE_ATTRIBUTE_NAME = "attributeName";
    private static final String ATTRIBUTE_FORMAT_TYPE = "format";
    private static final String ATTRIBUTE_CONVERT_TO = "convertTo";
    
    private static final String ATTRIBUTE_ENCODE = "htmlencode";
    
    private static final String TYPE_PZN = "personalization";
    /**
     * getTypeID returns this value for the personalization type, and both generate methods switch
     * on it. It must not clash with any ID the supertype returns for another type.
     */
    private static final int TYPE_PZN_ID = 21;
    
    private static final String SCOPE_ATTRIBUTE = "Attribute";
    private static final String SCOPE_CONTENT = "Document";
    private static final String SCOPE_CONTENT_URL = "DocumentURL";

    /**
     * The element tag associated with instances of this class.
     */
    public static final String TAG = "DocumentManagerElement";
    /**
     * TAG is listed first and is the value getTag returns, so fragments built here always carry
     * TAG. The second tag is only listed in getTags.
     */
    private static final String[] ALL_TAGS = new String[] {TAG, "DocumentManagerCmpnt"};
    
    private final static Logger s_log = WCMLogger.getLogger(PDMCmpntExtension.class);
    private static Logger wLogger = WCMLogger.getLogger(PDMCmpntExtension.class);

    /**
     * Returns the first/canonical tag associated with instances of this class,
     * for example PDMExtension.TAG.
     *
     * @return the first/canonical tag for this class
     */
    public String getTag() {
        return TAG;
    }

    /**
     * Overridden method takes the generic set of parameters, but converts to
     * all declared type tags.
     */
    public String[] getTags() {
        return ALL_TAGS;
    }

    /**
     * Checks if the Cmpnt can be handled by this subclass of CmpntExtension
     * @see CmpntExtension#canHandle(Cmpnt)
     * @param cmpnt the Cmpnt to check
     * @return true if the Cmpnt is supported and false if it is not
     */
    protected boolean canHandleCmpntInstance(Cmpnt cmpnt) {
        //  First the check the supertype
        boolean handlerExists = super.canHandleCmpntInstance(cmpnt);
        // Only consulted when the supertype has rejected the Cmpnt, and only a CmpntReference can
        // qualify this way.
        if ((!handlerExists) && (cmpnt instanceof CmpntReference)) {
            CmpntReference ref = (CmpntReference) cmpnt;

            //  If this is a rendered screen autofill selected cmpnt then a
            //  handler might exist
            String context = ref.getSourceContext();
            // A missing context rejects the reference. A "selected" context qualifies only while
            // the reference is not consumed. Any other context keeps the supertype's false.
            if (context == null) {
                handlerExists = false;
            } else if ("autofill".equalsIgnoreCase(context) || ("selected".equalsIgnoreCase(context) && (!ref.isConsumed()))) {
                String type = ref.getSourceType();
                if (type == null) {
                    handlerExists = false;
                } else if (type.equalsIgnoreCase(TYPE_PZN)) {
                    handlerExists = true;
                }
            }
        }
        
        return handlerExists;
    }

    /**
     * Checks if the PDMCmpnt can be handled by this subclass of CmpntExtension
     * @see CmpntExtension#canHandle(Cmpnt)
     * @param cmpnt the Cmpnt to check
     * @return true if the Cmpnt is supported and false if it is not
     */
    public boolean canHandle(Cmpnt cmpnt) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "canHandle( Cmpnt ) - entry:  cmpnt = " + cmpnt);
            s_log.log(Level.FINER, "   Name: "+cmpnt.getName()+"  Type: "+cmpnt.getClass().getName());
        }
        boolean handlerExists = canHandleCmpntInstance(cmpnt);
        //  Confirm that this is a PDMCmpntReference with a scope supported
        //  by this subclass
        if (handlerExists) { 
            // Passing the base check is not enough: the reference must also have one of the three
            // render modes set, or it is rejected.
            if (cmpnt instanceof PDMCmpntReference) {
                PDMCmpntReference ref = (PDMCmpntReference) cmpnt;
                if (ref.isRenderAsAttirbute() || ref.isRenderAsContent() || ref.isRenderAsContentURL()) {
                    handlerExists= true;
                } else {
                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(Level.FINER, "canHandle( Cmpnt ) - PDMCmpntReference but incorrect rendering type");
                    }
                    handlerExists = false;
                }
            } else {
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "canHandle( Cmpnt ) - Not a PDMCmpntReference");
                }
                handlerExists = false;
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "canHandle( Cmpnt ) - exit: " + handlerExists);
        }

        return handlerExists;
    }

    /**
     * Checks if the CmpntFragment can be handled by this subclass of CmpntExtension
     * @see CmpntExtension#canHandle( CmpntFragment )
     * @param cmpntFragment the CmpntFragment to check
     * @return true if the CmpntFragment is supported and false if it is not
     */
    public boolean canHandle( CmpntFragment cmpntFragment ) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "canHandle( CmpntFragment ) entry:  cmpntFragment = " + cmpntFragment);
        }
        // first establish if the super type can handle this tag in the first place
        boolean handled = false;
        // Personalization fragments skip the supertype check entirely and are accepted only with
        // an "autofill" context, in any case. A missing or different context rejects them.
        String type = cmpntFragment.getAttribute("type");
        if(type != null && type.equalsIgnoreCase(TYPE_PZN)) {
            String context = cmpntFragment.getAttribute("context");
            if (context == null) {
                handled = false;
            } else if ("autofill".equalsIgnoreCase(context)) {
                handled = true;
            }
        } else {
            handled = super.canHandle(cmpntFragment);
        }
        
        if(handled) {
            // Scope rules: Document and DocumentURL must carry neither format nor attributeName.
            // Attribute needs a non-empty attributeName and must not carry convertTo. A missing or
            // unknown scope rejects. For example, scope="Attribute" attributeName="title"
            // convertTo="html" is rejected.
            String scope = cmpntFragment.getAttribute(ATTRIBUTE_SCOPE);
            if (scope == null) {
                handled = false;
            } else if(scope.equalsIgnoreCase(SCOPE_CONTENT)) {
                //  If it is a a render content scope then confirm that there are no
                //  properties for attributes still present
                if (cmpntFragment.containsAttribute(ATTRIBUTE_FORMAT_TYPE) || 
                    cmpntFragment.containsAttribute(ATTRIBUTE_ATTRIBUTE_NAME)) {
                    //  One or more of the attributes for attribute rendering still exist, so this is
                    //  no longer a content scoped item
                    handled = false;
                }
            } else if(scope.equalsIgnoreCase(SCOPE_CONTENT_URL)) {
                //  If it is a a render content URL scope then confirm that there are no
                //  properties for attributes still present
                if (cmpntFragment.containsAttribute(ATTRIBUTE_FORMAT_TYPE) || 
                    cmpntFragment.containsAttribute(ATTRIBUTE_ATTRIBUTE_NAME)) {
                    //  One or more of the attributes for attribute rendering still exist, so this is
                    //  no longer a content URL scoped item
                    handled = false;
                }
            } else if(scope.equalsIgnoreCase(SCOPE_ATTRIBUTE)) {
                //  If it is a a render attribute scope then confirm that there is
                //  a property for the attribute name
                String attribute = cmpntFragment.getAttribute(ATTRIBUTE_ATTRIBUTE_NAME);
                if (attribute == null || attribute.equals("")) {
                    //  No attribute name specified - this is no longer an attribute scoped item
                    handled = false;
                } else {
                    //  If it is a a render attribute scope then confirm that there are no
                    //  properties for content still present
                    if (cmpntFragment.containsAttribute(ATTRIBUTE_CONVERT_TO)) {
                        //  One or more of the attributes for content rendering still exist, so this is
                        //  no longer a attribute scoped item
                        handled = false;
                    }
                }
            } else {
                handled = false;
            }
        }
        
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "canHandle( CmpntFragment ) - exit: " + handled);
        }
        return handled;
    }

    /**
     * generateCmpnt casts the supertype's result to PDMCmpntReference, so the factory must keep
     * returning that type.
     */
    protected CmpntReference createCmpntReference() {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "createCmpnttReference()");
        }
        return new PDMCmpntReference();
    }

    /**
     * Generate a Cmpnt object from the CmpntFragment instance.
     * @see CmpntExtension#generateCmpnt(CmpntFragment)
     * @param cmpntFragment the cmpntFragment from which to generate the Cmpnt
     * @return a cmpnt corresponding to the cmpntFragment.
     * @exception SXMLException
     * @exception InvalidCmpntFragmentException
     * @exception IllegalArgumentException
     */
    public Cmpnt generateCmpnt(CmpntFragment cmpntFragment)
    throws SXMLException, InvalidCmpntFragmentException
    {
        // Throws ClassCastException if the supertype returns anything other than a
        // PDMCmpntReference.
        PDMCmpntReference cmpnt = (PDMCmpntReference) super.generateCmpnt(cmpntFragment);
        
        // For personalization, a missing context defaults to autofill and unconsumed. This lets
        // canHandleCmpntInstance accept the reference when it is written back out.
        int type = getTypeID(cmpntFragment.getAttribute("type"));
        
        switch(type) {
        case TYPE_PZN_ID:
            // indicate this is a pzn type, and defaulting context to autofill where not provided
            cmpnt.setSourceType(TYPE_PZN);
            if(null == cmpntFragment.getAttribute("context")) {
                cmpnt.setSourceContext("autofill");
                cmpnt.setConsumed(false);
            }
            break;
        }

        String scope = cmpntFragment.getAttribute(ATTRIBUTE_SCOPE);
        // Expects the scope attribute that canHandle(CmpntFragment) requires; a fragment without
        // one throws NullPointerException here. An unknown scope leaves no render mode set and is
        // only logged.
        if(scope.equalsIgnoreCase(SCOPE_CONTENT)) {
            //  If it is a a render content scope
            cmpnt.setRenderAsContent();
            //  Recover the convertTo value
            cmpnt.setFormatType(cmpntFragment.getAttribute(ATTRIBUTE_CONVERT_TO));
            
        } else if(scope.equalsIgnoreCase(SCOPE_CONTENT_URL)) {
            //  If it is a a render content URL scope
            cmpnt.setRenderAsContentURL();
            //  Recover the convertTo value
            cmpnt.setFormatType(cmpntFragment.getAttribute(ATTRIBUTE_CONVERT_TO));
            
        } else if(scope.equalsIgnoreCase(SCOPE_ATTRIBUTE)) {
            //  If it is a a render as attribute scope
            cmpnt.setRenderAsAttribute();

            //  Recover the attribute name
            cmpnt.setAttribute(cmpntFragment.getAttribute(ATTRIBUTE_ATTRIBUTE_NAME));
            
            //  Recover the format value
            cmpnt.setFormatType(cmpntFragment.getAttribute(ATTRIBUTE_FORMAT_TYPE));
        }
        else {
            if(wLogger.isLoggable(Level.FINER)) {
                wLogger.log(Level.FINER, "generateCmpnt: Scope not specified");
            }
        }

        return cmpnt;
    }

    /**
     * Generate an CmpntFragment object from the Cmpnt instance.
     * @see CmpntExtension#generateCmpntFragment( Cmpnt )
     * @param cmpnt the cmpnt from which to generate the CmpntFragment
     * @return an CmpntFragment corresponding to the cmpnt.
     * @exception SXMLException
     * @exception IllegalArgumentException
     */
    public CmpntFragment generateCmpntFragment( Cmpnt cmpnt )
    throws SXMLException
    {
        
        // Any Cmpnt other than a PDMCmpntReference throws ClassCastException here.
        PDMCmpntReference ref = (PDMCmpntReference)cmpnt;
        
        CmpntFragment cf = null;
        
        int typeID = getTypeID(ref.getSourceType()); 
        
        switch(typeID) {
        // A personalization reference gets a freshly built fragment, not the supertype's, with
        // context and type fixed. A reference canHandle rejects throws IllegalArgumentException.
        case TYPE_PZN_ID:
            if(!canHandle(cmpnt)) {
                throw new IllegalArgumentException();
            }
            cf = new CmpntFragment(getTag());
            cf.putAttribute("context", "autofill");
            cf.putAttribute("type", "personalization");
            break;
        default:
            cf = super.generateCmpntFragment(cmpnt);
        }

        String scope = null;
        // Render modes are tested in the order attribute, document, URL, and the first one set
        // wins. Null values are left out rather than written empty.
        if ( ref.isRenderAsAttirbute() ) {
            scope = SCOPE_ATTRIBUTE;
            //  Recover the attribute name
            if (ref.getAttribute() != null) {
                cf.putAttribute(ATTRIBUTE_ATTRIBUTE_NAME, ref.getAttribute());
            }
            
            //  Recover the format value
            if (ref.getFormatType() != null) {
                cf.putAttribute(ATTRIBUTE_FORMAT_TYPE, ref.getFormatType());
            }
            
        } else if ( ref.isRenderAsContent() ) {
            scope = SCOPE_CONTENT;

            //  Recover the convertTo value
            if (ref.getFormatType() != null) {
                cf.putAttribute(ATTRIBUTE_CONVERT_TO, ref.getFormatType());
            }
            
        } else if ( ref.isRenderAsContentURL() ) {
            scope = SCOPE_CONTENT_URL;

            //  Recover the convertTo value
            if (ref.getFormatType() != null) {
                cf.putAttribute(ATTRIBUTE_CONVERT_TO, ref.getFormatType());
            }
            
        }

        // With no render mode the fragment gets no scope, and canHandle(CmpntFragment) would
        // reject it when read back.
        if (scope != null) {
            cf.putAttribute(ATTRIBUTE_SCOPE, scope);
        } else {
            if(wLogger.isLoggable(Level.FINER)) {
                wLogger.log(Level.FINER, "generateCmpntFragment: Scope not specified");
            }
        }
        
        return cf;
    }

    /**
     * Returns the canonical int type associated with each known Cmpnt.Type.
     */
    public int getTypeID(String s) {
        // A null type goes straight to the supertype. Only "personalization", in any case, maps to
        // TYPE_PZN_ID.
        int retval = 0;
        if(s != null && s.equalsIgnoreCase(TYPE_PZN)) {
            retval = TYPE_PZN_ID;
        } else {
            retval = super.getTypeID(s);
        }
        return retval;
    }
}
