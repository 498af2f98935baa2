package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.PDMCmpntReference;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The PDMLibCmpntExtension class generates and extracts Cmpnt instances
 * to/from CmpntFragment instances that describe document manager library
 * components.
 *
 * @see Cmpnt
 * @see CmpntFragment
 *
 */
public class PDMLibCmpntExtension extends SelmevioLibCmpntExtension {

    private static final String ATTRIBUTE_SCOPE = "scope";
    private static final String ATTRIBUTE_ATTRIBUTE_NAME = "attributeName";
    private static final String ATTRIBUTE_FORMAT_TYPE = "format";
    private static final String ATTRIBUTE_CONVERT_TO = "convertTo";
    
    private static final String SCOPE_ATTRIBUTE = "Attribute";
    private static final String SCOPE_CONTENT = "Document";
    private static final String SCOPE_CONTENT_URL = "DocumentURL";

    /**
     * OLD_TAG is accepted through ALL_TAGS, but getTag returns TAG, so fragments written here
     * always use TAG.
     */
    public static final String OLD_TAG = "DocumentManagerLibCmpnt";
    /**
     * The element tag associated with instances of this class.
     */
    public static final String TAG = "DocumentManagerComponent";
    private static final String[] ALL_TAGS = new String[] {TAG, OLD_TAG};

    private static Logger wLogger = WCMLogger.getLogger(PDMLibCmpntExtension.class);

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
    public boolean canHandle(Cmpnt cmpnt) {
        //  First the check the supertype
        boolean handlerExists = canHandleCmpntInstance(cmpnt);
        
        //  Confirm that this is a PDMCmpntReference with a scope supported
        //  by this subclass
        if (handlerExists) { 
            // The Cmpnt must also be a PDMCmpntReference with one of the three render modes set.
            // There is no personalization path in this class.
            if (cmpnt instanceof PDMCmpntReference) {
                PDMCmpntReference ref = (PDMCmpntReference) cmpnt;
                if (ref.isRenderAsAttirbute() || ref.isRenderAsContent() || ref.isRenderAsContentURL()) {
                    handlerExists = true;
                } else {
                    handlerExists = false;
                }
            } else {
                handlerExists = false;
            }
        }
        
        return handlerExists;
    }

    /**
     * Checks if the PDMCmpnt can be handled by this subclass of CmpntExtension
     * @see CmpntExtension#canHandle(Cmpnt)
     * @param cmpntFragment the Cmpnt to check
     * @return true if the Cmpnt is supported and false if it is not
     */
    public boolean canHandle( CmpntFragment cmpntFragment ) {
        // After the supertype accepts the fragment, the scope rules apply: Document and
        // DocumentURL forbid format and attributeName. Attribute needs a non-empty attributeName
        // and forbids convertTo. A missing or unknown scope rejects.
        boolean handled = super.canHandle(cmpntFragment);
        
        if(handled) {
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
        
        return handled;
    }

    /**
     * generateCmpnt casts the supertype's result to PDMCmpntReference, so this factory must keep
     * returning that type.
     */
    protected CmpntReference createCmpntReference() {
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
        //  Use the supertype handler to generate the PDMCmpntReference.
        PDMCmpntReference cmpnt = (PDMCmpntReference) super.generateCmpnt(cmpntFragment);
        
        // Expects a scope attribute, as canHandle(CmpntFragment) requires; without one this throws
        // NullPointerException. Matching ignores case, and an unknown scope is only logged.
        String scope = cmpntFragment.getAttribute(ATTRIBUTE_SCOPE);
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
        //  Use the supertype handler to generate the CmpntFragment.
        CmpntFragment cf = super.generateCmpntFragment( cmpnt );
        
        // The supertype has already built the fragment by this point; a Cmpnt of any other type
        // then throws ClassCastException.
        PDMCmpntReference ref = (PDMCmpntReference)cmpnt;
        
        String scope = null;
        // Attribute, document and URL modes are tested in that order. The format type goes out as
        // format for attribute scope and as convertTo for the other two, matching generateCmpnt.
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

        // Without a render mode no scope is written, so canHandle(CmpntFragment) would reject the
        // resulting fragment.
        if (scope != null) {
            cf.putAttribute(ATTRIBUTE_SCOPE, scope);
        } else {
            if(wLogger.isLoggable(Level.FINER)) {
                wLogger.log(Level.FINER, "generateCmpntFragment: Scope not specified");
            }
        }
        
        return cf;
    }
}
