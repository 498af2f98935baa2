package com.ibm.workplace.wcm.services.reference;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.ibm.icm.jcr.nodetype.NodeType;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.reference.modifier.ReferenceModifier;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;

/**
* Base functionality for a referential-integrity reference class
* for a JCR property.
*<p>
* This is the base class with functionality shared by
* direct (bi-directional) and indirect references.
*
* It represents a reference from one ContentItem to another.
* It is a controllable reference.
* It has source and target elements.
*/
abstract public class AbstractControllableReference implements ControllableReference {
        
    /** WCM logger for error,debug,audit text messages */
    private static Logger s_log = WCMLogger.getLogger(AbstractControllableReference.class, "com.ibm.workplace.wcm.services.reference.reference");
    
    private static final long serialVersionUID = 1L;
    
    /** List of no classes, to signal no valid replacement */
    static protected final java.lang.Class[] s_noValidClasses = new java.lang.Class[0];
    /** List of valid classes, all of Controllable.class */
    static protected final java.lang.Class[] s_controllableValid = {Controllable.class};
    /** Default for a reference */
    protected static final String s_defaultDisplayNameTemplate = "{0}";
            
    /** The JCR identifier for the node that contains the Referer property */
    private String m_refererUUID;
    
    /**
    * Name of the property of the Referer node.
    */
    final private String m_refererencePropertyName;
    
    
    /** Replacement Controllable, if any */
    private Controllable m_replacementCtrl = null;
    /** Referer instance */
    private Controllable m_refererCtrl = null;
    /** Referer modifier */
    private ReferenceModifier m_referenceModifier = null;
    
    private ObjectSummary m_refererSummary;
    private final ObjectSummary m_refereeSummary;
    private String m_refererLibraryName;
    private String m_refereeLibraryName;
    
    /** User Action flag for the Clear action */
    private boolean m_clear = false;
    private boolean m_isRefererDraft = false;
    private boolean m_doPutControllable = true;
    
    private int m_status = -1;
    
    private Exception m_ex = null;
    
    /** Substitutions for the displayNameTemplate. */
    private String[] m_displayNameParms;
    /**
    * Resource Bundle key that points to the format for the MessageFormat
    * class, as a replacement to building up the String.
    */
    private String m_displayNameID = "LABEL_ABSTRACT_CONTROLLABLE_REFERENCE_1";
    
    /** Locale of the cached m_displayName. */
    private Locale m_displayNameLoc = null;
    /** The user readable title for the field of the reference. */
    private String m_displayName = null;
    
    /** The user readable description of the reference. */
    private String m_description = null;
    
    /** The user-readable descriptive of the item being referenced. */
    private String m_itemDescription = null;
    
    /** The name of this reference */
    private String m_name = null;

    private AccessContext m_ac;
    
    /**
    * Constructs an abstract reference.
    * 
    * @param lineage The Reference Lineage
    * @param p_displayNameID The ID for the resource bundle, field name, and JSP identifier
    * @param p_displayNameParms
    * 
    * @throws ItemNotFoundException
    * @throws AccessDeniedException
    * @throws RepositoryException
    */
    protected AbstractControllableReference(ReferenceLineage lineage, String p_displayNameID, String[] p_displayNameParms) throws ItemNotFoundException, AccessDeniedException, RepositoryException {
        
        // Subclasses implementing UnmodifiableReference keep a null modifier, so doClear and
        // doReplace have nothing to delegate to for them.
        if (this instanceof UnmodifiableReference == false) {
            // Not all references are modifiable, so only set this one
            m_referenceModifier = lineage.getReferenceModifier();
        }
        Property  referenceProperty = lineage.getReferenceProperty();
        Node      node = lineage.getControllableNode();
        
        m_refererencePropertyName = referenceProperty.getName();
        
        if (s_log.isLoggable(Level.FINE)) {            
            s_log.logp(Level.FINE, AbstractControllableReference.class.getName(), "ControllableReference", "refUUID=" + m_refererUUID + ", nodeType=" + node.getNodeType().getName() + ", propName=" + m_refererencePropertyName);
        }
        
        // Both summaries come from the lineage. The referer summary stays non-final so a subclass
        // can swap it with setRefererSummary.
        m_refererSummary = lineage.getRefererSummary();
        m_refereeSummary = lineage.getRefereeSummary();                
        
        // This line sets the default resource ID 
        setDisplayNameID(p_displayNameID);
        // Parms substituted into the resource
        setDisplayNameParms(p_displayNameParms);
    }
    
    /**
    * Constructs an abstract reference.
    *
    * @param lineage The Reference Lineage.
    *
    * @throws ItemNotFoundException
    * @throws AccessDeniedException
    * @throws RepositoryException
    */
    protected AbstractControllableReference(ReferenceLineage lineage) throws ItemNotFoundException, AccessDeniedException, RepositoryException {
        // Null parms make getDisplayNameParms fall back to the referer title as the single
        // substitution.
        this(lineage, "LABEL_ABSTRACT_CONTROLLABLE_REFERENCE_1", null);
    }
    
    /**
     * Constructor
     * @param lineage ReferenceLineage
     * @param p_displayName The resource string ID for the display name of the reference
     * @throws ItemNotFoundException,  AccessDeniedException, RepositoryException
     */
    protected AbstractControllableReference(ReferenceLineage lineage, String p_displayName) throws ItemNotFoundException, AccessDeniedException, RepositoryException {
        this(lineage, p_displayName, null);
    }
    
    /**
     * Gets Name of the node. Convenience method.
     * @param p_node Node object
     * @return Name of the node
     */
    protected String getNodeName(Node p_node) {
        // Defaults to the empty string when the ibmcontentwcm:name property cannot be read. The
        // failure is logged at SEVERE and not rethrown.
        String nodeName = "";
        Property p;
        
        try {
            p = p_node.getProperty("ibmcontentwcm:name");
        }
        catch (RepositoryException re) {
            s_log.logp(Level.SEVERE, AbstractControllableReference.class.getName(),
                    "getNodeName", "MSG_EXCEPTION_CAUGHT_1", new Object[] {re.getMessage()} );
            s_log.logp(Level.SEVERE, AbstractControllableReference.class.getName(),
                    "getNodeName", "", re);
            p = null;
        }
        if (p != null) {
            nodeName = p.getString();
        }
        return nodeName;
    }
    
    /**
     * The resource string ID used to lookup the field title that appears above
     * the reference row in the field.
     * @param id The resource string ID for the reference object
     */
    protected void setDisplayNameID(String id) {
        m_displayNameID = id;
    }

    /**
    * Called to keep track of display name parms.
    * @param parms Array of String variables used as substitution parameters.
    */
    protected void setDisplayNameParms(String... parms) {
        m_displayNameParms = parms;
    }
    
    /**
     * Sets the reference name.
     * @param p_name Name of the reference
     */
    protected void setName(String p_name) {
        m_name = p_name;        
    }
    
    /**
     * Gets the parameters for the displayNameId used in generating the field title.
     * If no parameters have been set, the referer title is used as the only parameter.
     * @param p_loc Locale
     * @return Current display name parameters or the default ones
     */
    protected String[] getDisplayNameParms(Locale p_loc) {
        // The default is built once, with the locale of the first call, and then kept. Later calls
        // with another locale reuse that first title.
        if (this.m_displayNameParms == null) {
            //default parameters
            this.m_displayNameParms = new String[]{getRefererTitle(p_loc)};
        }
        return this.m_displayNameParms;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getDisplayName(Locale) 
    */
    public String getDisplayName(Locale p_loc) {
        // A null locale means the JVM default locale. This affects both the lookup and the cache
        // key.
        if (p_loc == null) {
            p_loc = Locale.getDefault();
        }
        
        // The cached name is reused while the requested locale equals m_displayNameLoc.
        // getDescription also sets that field.
        if (m_displayName == null || !p_loc.equals(m_displayNameLoc)) {
            m_displayNameLoc = p_loc;
                    
            String format = ReferentialIntegrityUtils.getString(m_displayNameID, p_loc);
            // With no resource string, the template "{0}" yields just the first parm, e.g.
            // {"Home"} gives "Home".
            if (format == null) {
                format = s_defaultDisplayNameTemplate;
            }
            
            //get parms associated with the resource id. 
            String[] args = getDisplayNameParms(p_loc);
            
            // handle special case for localizing name part of design section's display name
            if (m_displayNameID.equals("LABEL_DESIGN_SECTION_2")) {
                String ln = ReferentialIntegrityUtils.getString(args[0], p_loc);
                String cn = args[1];
                args = new String[2];
                args[0] = ln;
                args[1] = cn;
            }

            // MessageFormat substitutes {n} with args[n]. Single quotes in the template are
            // treated as quoting by MessageFormat.
            this.m_displayName = MessageFormat.format(format, (Object[])args);
        }        
        return this.m_displayName;

    }
    
    /**
    * {@inheritDoc}
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getName()
    * Returns name of the reference as a String value
    */
    public String getName() {
        return m_name;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getDescription(Locale) 
    */
    public String getDescription(Locale p_loc) {
        if (p_loc == null) {
            p_loc = Locale.getDefault();
        }
        
        // Shares m_displayNameLoc with getDisplayName, so a call here with another locale changes
        // that method's cache key.
        if (m_description == null || !p_loc.equals(m_displayNameLoc)) {
            this.m_displayNameLoc = p_loc;
                    
            m_itemDescription = ReferentialIntegrityUtils.getString("LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_REFERENCE_1_DESC", p_loc);
            
            // check to see if description ID is available for this reference
            m_description = ReferentialIntegrityUtils.getString(m_displayNameID+"_DESC", p_loc);
            if (m_description == null) {
                m_description = ReferentialIntegrityUtils.getString("LABEL_UNRECOGNIZED_REFERENCE_DESC", p_loc);
            }
        }

        return m_description;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#setAction(int, Controllable) 
    */
    public int setAction(int p_mode, Controllable p_ctrl) {
        // Returns 0 on success, or the status from setClear or setReplacementControllable. Unknown
        // modes throw instead of returning a code.
        int status = 0;
        
        switch (p_mode) {
        case ACTION_NONE:
            // Set base action information.
            m_clear = false;
            m_replacementCtrl = null;
            break;
        case ACTION_CLEAR:
            status = setClear(true);
            break;
        case ACTION_REPLACE:
            //Verify that the replacement control is valid.
            status = setReplacementControllable(p_ctrl);
            break;
        default:
            throw new IllegalArgumentException("p_action must be ACTION_NONE, ACTION_CLEAR or ACTION_REPLACE.");
        }
        
        return status;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getAction()
    */
    public int getAction() {
        // Replace is checked before clear. The setters keep the two mutually exclusive, so at most
        // one applies.
        return (this.shouldReplace() ? ControllableReference.ACTION_REPLACE :
            (this.shouldClear() ? ControllableReference.ACTION_CLEAR :
                ControllableReference.ACTION_NONE));
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#setClear(boolean) 
    *
    */
    public int setClear(boolean p_clear) {
        // Returns 7 when this reference cannot be cleared, and leaves both flags unchanged.
        // Setting true drops any pending replacement. Setting false leaves a replacement in place.
        int status = 0;
        
        if (isClearable()) {
            m_clear = p_clear;
            if (m_clear) {
                m_replacementCtrl = null;
            }
        }
        else {
            // clear not supported
            status = 7;
        }
        
        return status;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#shouldClear() 
    *
    */
    public boolean shouldClear() {
        return this.m_clear;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#shouldReplace() 
    *
    */
    public boolean shouldReplace() {
        // The user specified a replacement control
        return ( getReplacementControllable() != null);
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#setReplacementControllable(Controllable)
    */
    public int setReplacementControllable(Controllable p_ctrl) {
        // Returns 8 when replacement is unsupported and 9 when the candidate's class is not
        // accepted. A stored replacement also cancels a pending clear.
        int status = 0;

        if (isReplaceable()) {
            if (isValidReplacement(p_ctrl)) {
                m_replacementCtrl = p_ctrl;
                if (m_replacementCtrl != null) {
                    m_clear = false;
                }
            }
            else {
                // invalid replacement
                status = 9;
            }
        }
        else {
            // replace not supported
            status = 8;
        }
        
        return status;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getReplacementControllable()
    */
    public Controllable getReplacementControllable() {
        return this.m_replacementCtrl;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#modifyReference(AccessContext)
    */
    public int modifyReference(AccessContext ac) {
        // Clear takes precedence over replace. With neither action set, nothing runs and the last
        // recorded status is returned, which is -1 on a fresh reference.
        if (shouldClear()) {
            setStatus( doClear(ac));
            if (s_log.isLoggable(Level.FINE)) {
                s_log.logp(Level.INFO, AbstractControllableReference.class.getName(), "modifyReference", "Called doClear(): status=" + getStatus() + " for UUID=" + getRefererID().getID() + ", property=" + getRefererPropertyName());
            }
        }
        else {
            if (shouldReplace()) {
                // substitute in the replacement control
                if (isReplacementReady()) {
                    setStatus(doReplace(ac, getReplacementControllable()) );
                }
                else {
                    // replacement not ready
                    setStatus(10);
                }
                
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.logp(Level.FINE, AbstractControllableReference.class.getName(), "modifyReference"
                        , "Called doReplace(): status=" + getStatus() 
                          + " for UUID=" + getRefererID().getID() + ",nodetype="
                          + ", property=" + getRefererPropertyName());
                }
            }
        }
        
        return getStatus();
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#clear(AccessContext)
    */
    public int clear(AccessContext ac) {
        int status = 0;
        
        // The modification runs only if the clear flag was accepted. Otherwise the setter's
        // status, e.g. 7, is returned.
        status = setClear(true);
        
        if (status == 0) {
            status = modifyReference(ac);
        }
        
        return status;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#replace(AccessContext, Controllable)
    */
    public int replace(AccessContext ac, Controllable p_replacement) {
        int status = 0;
        
        // The modification runs only if the replacement was accepted. Otherwise 8 or 9 is
        // returned.
        status = setReplacementControllable(p_replacement);
        
        if (status == 0) {
            status = modifyReference(ac);
        }
        
        return status;
    }

    /**
     * 
     * {@inheritDoc}
     * m_status variable keeps a record of the last status set.
     */
    public int getStatus() {
        // -1 means nothing has been recorded yet. 0 means success, 1 or 2 mean nothing changed,
        // and higher values are failure codes.
        return m_status;
    }

    /**
     * Sets the current state of the controllable reference.
     * The status will be one of:
     * <ul><li>success (0)</li><li>nothing done</li><li>A failure code</li></ul>
     *
     * @param p_status The new status.
     */
    protected void setStatus(int p_status) {
        m_status = p_status;
    }
    
    /**
    * Checks whether processing should continue. It is true if no status
    * above success has been recorded.
    *
    * @return <code>true</code> if processing should continue for this reference.
    */
    protected boolean shouldContinue() {
    // Both -1 (untouched) and 0 (success) allow processing. Any positive status, including the
    // "not modified" codes 1 and 2, stops it.
    return m_status <= 0;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getException()
    */
    public Exception getException() {
        return m_ex;
    }

    /**
     * Sets the current state of the controllable reference.
     * The status will be one of:
     * <ul>
     * <li>success (0)</li>
     * <li>nothing done</li>
     * <li>A failure code</li>
     * </ul>
     *
     * @param p_ex
     *    The exception returned. Should not be null if p_status is a failure.
     * @param p_status
     *    For completing processing.
     * @param p_method
     *    The method in which the exception occurred.
     */
    protected void setException(Exception p_ex, int p_status, String p_method) {
        // This overwrites any earlier status. p_ex is dereferenced when INFO is loggable, so it
        // must be non-null then.
        m_ex = p_ex;
        m_status = p_status;

        if (s_log.isLoggable(Level.INFO)) {
            s_log.logp(Level.INFO, AbstractControllableReference.class.getName(), p_method, "MSG_EXCEPTION_CAUGHT_1", new Object[] {p_ex.getMessage()});
            s_log.logp(Level.INFO, AbstractControllableReference.class.getName(), p_method, "", p_ex);
        }
    }

    /**
    * Sets the exception member for the exception for this reference.
    * It maps the exception to a status.
    *
    * @param p_ex    The exception, if any.  This must not be <code>null</code>
    * @param p_method The name of the method that faced the exception.
    */
    protected void setException(Exception p_ex, String p_method) {
        // Types are tested in this order, so an exception matching several branches gets the first
        // code. Codes: 13 not found, 19 integrity, 12 authorization, 14 repository, 21 anything
        // else.
        int status;
        
        if (p_ex instanceof com.ibm.workplace.wcm.services.content.ItemNotFoundException) {
            // item not found
            status = 13;
        }
        else if (p_ex instanceof ReferentialIntegrityException) {
            // referential integrity error
            status = 19;
        }
        else if (p_ex instanceof AuthorisationException) {
            // authorization failure
            status = 12;
        }
        else if (p_ex instanceof com.ibm.workplace.wcm.services.repository.RepositoryException) {
            // repository error
            status = 14;
        }
        else {
            // non-specific exception
            status = 21;
        }
        
        setException(p_ex, status, p_method);
    }
    
    //===========================================================================
    //
    // Doers
    //
    //===========================================================================
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#isClearable() 
    *
    */
    abstract public boolean isClearable();
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#isReplaceable() 
    *
    */
    abstract public boolean isReplaceable();

    /**
     * Clears the reference, if the reference supports it.
     *
     * @param p_ac AccessContext
     * @return the status of the reference ("status" integer), when the operation is completed.
     */
    protected int doClear(AccessContext p_ac) {
        // Perform the Clear only if the reference supports it.
        if (isClearable()) {
            // On failure this records status 12 or 18, and shouldContinue below then skips the
            // clear. The status is not reset first, so a positive status left by an earlier
            // operation also skips it.
            Controllable referer = getReferer( p_ac );
            
            if (shouldContinue()) {
                if (s_log.isLoggable(Level.INFO)) {
                    s_log.logp(Level.INFO, getClass().getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] {"referer", referer.getClass().getName(), referer.getName()});
                }
                
                try {
                    // Make the AccessContext available while the reference is modified.
                    setAccessContext(p_ac);
                    
                    // A true result means the referer changed and must be saved. putControllable
                    // may then record a failure code.
                    if( getReferenceModifier().doClear(this, referer) ) {
                        // Control modified. Need to save the change.
                        putControllable( p_ac, referer );
                    }
                    else {
                        // Control not modified. No action necessary.
                        setStatus( 1 );     
                    }     
                }
                catch (Exception e) {
                    // Adds this reference, the referer and the access context to the objects
                    // dumped for FFDC.
                    if (e instanceof SelmevioException) {
                        ((SelmevioException)e).getObjectsToDumpInFFDC().addAll(new HashSet<Serializable>(Arrays.asList(new Serializable[]{this, referer, p_ac}) )); 
                    }
                    
                    setException(e, "doClear");
                }
                // Signal a completion if it got here
                if (shouldContinue()) {
                    setStatus(0);
                }
            }
        }
        else {
            // clear not supported
            setStatus(7);
        }
        
        return getStatus();
    }
    
    /**
    * Replaces the referee with the given replacement, if the reference supports it.
    *
    * @param p_ac AccessContext
    * @param p_replacement The replacement for the referee.
    * @return the status of the reference ("status" integer), when the operation is completed.
    */
    protected int doReplace(AccessContext p_ac, Controllable p_replacement) {
        if (isReplaceable()) {
            // A failed lookup leaves status 12 or 18, and the replacement is skipped.
            Controllable referer = getReferer( p_ac );

            if (shouldContinue()) {
                if (s_log.isLoggable(Level.INFO)) {
                    s_log.logp(Level.INFO, getClass().getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] {"referer", referer.getClass().getName(), referer.getName()});
                }
                
                try {
                    // Make the AccessContext available while the reference is modified.
                    setAccessContext(p_ac);
                        
                    // false means the referer was unchanged, which is reported as status 2 rather
                    // than 0.
                    if( getReferenceModifier().doReplace(this, referer, p_replacement) ) {
                        // Control modified. Need to save the change.
                        putControllable(p_ac, referer);
                    }
                    else {               
                        // Control not modified. No action necessary. 
                        setStatus(2);
                    }
                }
                catch(Exception e) {
                    setException(e, "doReplace");
                }
                // Signal a completion if it got here
                if (shouldContinue()) {
                    setStatus(0);
                }
            }
        }
        else {
            // replace not supported
            setStatus(8);
        }
        
        return getStatus();
    }
    
    //===========================================================================
    //
    // Referer object and information about it
    //
    //===========================================================================
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getRefererID()
    */
    public IdentityReference getRefererID() {
    // Link's refererID comes from the referer obj summary
    IdentityReference refererID = null;
        
    // For a link, the identity comes from the link's own identity reference, not the item it
    // wraps.
    if (this.m_refererSummary.isLink()) { 
        refererID = m_refererSummary.getLinkIdentityReference();
    } else {
        refererID = m_refererSummary.getIdentityReference();
    }
        return refererID;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getRefererLibraryName(Locale)
    */
    public String getRefererLibraryName(Locale p_loc) {
        // Resolved and cached on the first call, with that call's locale. Later calls with another
        // locale return the same title.
        if (m_refererLibraryName == null) {
            Workspace ws = ServiceLayerManager.getWorkspaceManager().getWorkspace();
            LibraryService libSvc = WCMServiceManager.getService(LibraryService.class);
            Library lib = libSvc.getLibraryForID(ws, getRefererID());
            m_refererLibraryName = lib.getLocalizedTitle(p_loc);
        }
        return m_refererLibraryName;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getRefererName() 
    *
    */
    public String getRefererName() {
        return (String)this.m_refererSummary.getValue("NAME");
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getRefererTitle(Locale)
    */
    public String getRefererTitle(Locale p_loc) {
        // Falls back to the summary's "NAME" value when there is no title for the locale.
        String title = this.m_refererSummary.getTitle(p_loc);
        if (title == null) {
            title = getRefererName();
        }
        return title;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getRefererObjectSummary()
    */
    public ObjectSummary getRefererObjectSummary() {
        return this.m_refererSummary;
    }
    
	/**
	 * Sets the referer object summary.
	 * @param refererSummary
	 *            the refererSummary to set
	 */
	protected void setRefererSummary(ObjectSummary refererSummary) {
		// getReferer caches by the previous summary's ID. Call clearReferer after changing the
		// summary so the new referer is loaded.
		this.m_refererSummary = refererSummary;
	}
	
    //===========================================================================
    //
    // Referee object and information about it
    //
    //===========================================================================
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getRefereeID()
    */
    public IdentityReference getRefereeID() {
        IdentityReference refereeID = null;
        
        // Link's refereeID comes from the referee obj summary
        if (this.m_refereeSummary.isLink()) { 
            refereeID = m_refereeSummary.getLinkIdentityReference();
        } else {
            refereeID = m_refereeSummary.getIdentityReference();
        }
        
        return refereeID;
    }
    
      
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getRefereeLibraryName(Locale)
    */
    public String getRefereeLibraryName(Locale p_loc) {
        if (this.m_refereeLibraryName == null) {
            Workspace ws = ServiceLayerManager.getWorkspaceManager().getWorkspace();
            LibraryService libSvc = WCMServiceManager.getService(LibraryService.class);
            Library lib = libSvc.getLibraryForID(ws, getRefereeID());
            this.m_refereeLibraryName = lib.getLocalizedTitle(p_loc);
        }
        return this.m_refereeLibraryName;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getRefereeName()
    */
    public String getRefereeName() {
        return (String)this.m_refereeSummary.getValue("NAME");
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getRefereeTitle(Locale)
    */
    public String getRefereeTitle(Locale p_loc) {
        String title = this.m_refereeSummary.getTitle(p_loc);
        if (title == null) {
            title = getRefereeName();
        }
        return title;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getRefereeObjectSummary()
    */
    public ObjectSummary getRefereeObjectSummary() {
        return this.m_refereeSummary;
    }
    
    //===========================================================================
    //
    // Referer object
    //
    //===========================================================================
    /**
    * Retrieves the Referer for the reference.
    *
    * @param p_ac
    *
    * @return the Referer, or null
    */
    Controllable getReferer( AccessContext p_ac ) {
        
        // Loaded once and cached. After a failure it stays null, the next call retries, and
        // callers must handle a null return.
        if (m_refererCtrl == null) {
            IdentityReference refererID = getRefererID();
            
            try {
                Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
                
                RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
                
                m_refererCtrl = (Controllable)repositoryService.get(workspace, refererID);
                
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.logp(Level.FINER, AbstractControllableReference.class.getName(), "getReferer", "success=" + (m_refererCtrl != null) + ", UUID=" + refererID.getID() + ", type=" + refererID.getType() );
                }
            }    
            catch (com.ibm.workplace.wcm.services.repository.RepositoryException re) {
                // An authorization cause maps to 12. Any other repository failure maps to 18.
                if (re.getCause() instanceof AuthorisationException)
                    // authorization failure
                    setException(re, 12, "getReferer");
                else
                    // could not get the Referer
                    setException(re, 18, "getReferer");
            }
            
        }  
        return m_refererCtrl;
    }
    /**
     * Clears the cache of the Referer
     */
    public void clearReferer() {
        // Forces the next getReferer call to reload from the repository.
        m_refererCtrl = null;
    }

    /**
    * Writes the copy of this controllable that is held by this reference.
    *
    * @param p_ac Access context
    * @param p_ctrl The controllable to write
    */
    protected void putControllable(AccessContext p_ac, Controllable p_ctrl) {
        // When disabled, changes stay only on the in-memory referer. The status is untouched, so
        // the caller still reports 0.
        if (doPutControllable()) {
            try {
                LibraryService libSvc = WCMServiceManager.getService(LibraryService.class);
                // The update is written against the library currently selected in LibraryService.
                Library library = libSvc.getSelectedLibrary();
                
                ContentService cs = WCMServiceManager.getService(ContentService.class);
                cs.update(p_ac, p_ctrl, library);
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.logp(Level.FINER, AbstractControllableReference.class.getName(), "getControllable", "Name=" + p_ctrl.getName() + ", class=" + p_ctrl.getClass().getName() );
                }
            }
            catch (AuthorisationException ae) {
                setException(ae, 12, "putControllable");
                }
            catch ( ReferentialIntegrityException re ) {
                setException(re, 19, "putControllable");
                }
            catch (com.ibm.workplace.wcm.services.repository.RepositoryException re) {
                setException(re, 14, "putControllable");
             }
            catch (ItemStateException ie) {
                // Item state failures share status 14 with repository errors.
                setException(ie, 14, "putControllable");
            }
        }
    }

    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getRefererPropertyName() 
    *
    */
    public String getRefererPropertyName() {    
        return m_refererencePropertyName;
    }
    
    /**
    * This implementation looks up the list of classes from {@link #getValidReplacementClasses()}.
    *
    * @param p_replacement The candidate replacement
    * @return <code>true</code> if the replacement is an instance of one of the valid classes
    */
    protected final boolean isValidReplacement(Controllable p_replacement) {
        // Returns true if any listed class is the replacement's class or a supertype of it. An
        // empty list, such as s_noValidClasses, always gives false. With a non-empty list,
        // p_replacement must not be null.
        Class[] classes = getValidReplacementClasses();
        int i = 0;
        
        while (i < classes.length) {
            if (! classes[i].isAssignableFrom(p_replacement.getClass())) {
                    i++;
            }
            else {
                break;
            }
        }
        
        return i < classes.length;
    }
    
    /**
    * {@inheritDoc}
    *
    * @see com.ibm.workplace.wcm.services.reference.ControllableReference#getValidReplacementClasses() 
    *
    */
    abstract public Class[] getValidReplacementClasses();
    
    /**
    * Returns the readiness of the replacement control.
    *
    * @return <code>true</code> if a replacement control is set
    */
    protected boolean isReplacementReady() {
        // Same test as shouldReplace here. Subclasses can override this to add readiness
        // conditions.
        return (m_replacementCtrl != null);
    }

    

    /**
     * Creates a site path from a list of nodes.
     * @param p_nodes a <code>List</code> of nodes
     * @return The site path, built from the nodes' names.
     */
    protected String getSitePath(List<Node> p_nodes) {
        StringBuilder path = new StringBuilder();
        NodeType nt;
        int start;
        int end;
        // p_nodes must not be empty, since index 0 is read unconditionally.
        int size = p_nodes.size();
        
        // find the first node of the site
        start = 0;
        // start becomes the index of the first node of type ibmcontentwcm:webContent.
        do  {
            nt = (NodeType) p_nodes.get(start).getNodeType();
            if ( nt.instanceOfNodeType("ibmcontentwcm:webContent") ) {
                break;
                }
            else {
                if (++start >= size) {
                    break;
                    }
                }
            }
            while( true );
        
        // Go forward thru the node path until we find something outside the site.
        end = start;
        // end stops at the first later node that is not ibmcontentwcm:webContent.
        do  {
            nt = (NodeType) p_nodes.get(end).getNodeType();
            if ( nt.instanceOfNodeType("ibmcontentwcm:webContent") ) {
                if (++end >= size) {
                    break;
                    }
                }
            else {
                break;
                }
            }
            while( true );
        
        // Now work backwards from the last node of the site, appending the names
        for (int i = end - 1; i >= start; i--) {
            path.append('/');
            path.append( getNodeName( p_nodes.get(i) ) );
            }
        return path.toString();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isRefererDraft() {
        return m_isRefererDraft;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setRefererDraft(boolean p_draft) {
        m_isRefererDraft = p_draft;
    }

    /**
     * @return the m_referenceModifier
     */
    public ReferenceModifier getReferenceModifier() {
        return m_referenceModifier;
    }

    /**
     * @return the access context
     */
    public AccessContext getAccessContext() {
        return m_ac;
    }
    
    /**
     * Sets the access context
     * @param p_ac AccessContext to set
     */
    public void setAccessContext(AccessContext p_ac) {
        m_ac = p_ac;
    }
    
    /**
     * @return the doPutControllable
     */
    public boolean doPutControllable() {
        // When false, putControllable skips the save and records no status.
        return m_doPutControllable;
    }
    
    /**
     * @param p_doPutControllable the doPutControllable to set
     */
    public void setDoPutControllable(boolean p_doPutControllable) {
        m_doPutControllable = p_doPutControllable;
    }
}
