package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.Identity;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.ACPrincipal;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.access.AccessDeniedException;

/**
 * A CmpntReference is a Cmpnt which refers to another component.
 * <p>
 * There are two classes of component reference:<br>
 * 1) those using object manager retrieval, located by the reference key or the source identity<br>
 * 2) those using a predefined CmpntMapper interface
 * <p>
 * When using a predefined CmpntMapper (e.g. view cmpnt) the source type selects the object to retrieve from.
 */
public class CmpntReference extends BaseReferenceCmpnt<CmpntReference> {
    /**
     * Serialized form version; changing it makes previously serialized references unreadable.
     */
    private static final long serialVersionUID = 1L;

    // Used to indicate a null (non-existent) component
    public static TextCmpnt EMPTY_CMPNT;

    /**
     * Logger
     */
    private static final Logger s_log = WCMLogger.getLogger(CmpntReference.class);

    // Key component used to look up the referenced component
    private Cmpnt m_referenceKey;

    /*
     * Register class with persistency so can create instances from scratch.
     */
    static {
        // Registration lets persistency build instances through the persistency constructor, which
        // sets none of the defaults the public constructors set.
        ObjectBuilderFactory.getInstance().registerClass(CmpntReference.class, new ObjectCreator() {
            public Object createObject() {
                return new CmpntReference(new PersistencyConstructorArgument());
            }
        });

        // Initialise an empty component, used when something doesn't exist
        EMPTY_CMPNT = new TextCmpnt();
    }

    /**
     * Creates a new Cmpnt reference object.
     */
    public CmpntReference() {
        // Defaults select manager retrieval from the current context with no source and no
        // reference key.
        super();
        setSourceContext("current");
        setSourceType("manager");
        setSource((String) null);
        setReferenceKey(null);
        setConsumed(true);
    }

    /**
     * Protected constructor used by persistency.
     *
     * @param arg not currently used, but must be present. It's presence indicates
     *            that this constructor is used by persistency.
     */
    protected CmpntReference(PersistencyConstructorArgument arg) {
        // Fields are left for persistency to fill in; none of the public constructor defaults are
        // applied.
        super(arg);
    }

    /**
     * Same defaults as the no-arg constructor, except the source is the given identity.
     * retrieveFromManager falls back to its ID when there is no key or the key names nothing.
     */
    public CmpntReference(Identity identity) {
        super();
        setSourceContext("current");
        setSourceType("manager");
        setSource(identity);
        setReferenceKey(null);
        setConsumed(true);
    }

    /**
     * Sets the field which defines the key by which this reference will be retrieved from the Content Server
     *
     * @param referenceKey - the key
     */
    public void setReferenceKey(Cmpnt referenceKey) {
        m_referenceKey = referenceKey;
    }

    public Cmpnt getReferenceKey() {
        return m_referenceKey;
    }

    /**
     * This method is used to retrieve a cmpnt from the content manager retrieve location must be available
     */
    private Cmpnt retrieveFromManager(RenderContext context) throws AuthorisationException, RepositoryException, RenderException,
            ItemNotFoundException {
        // Steps run in this order: resolve the key to a library and name, look up the ID, fall
        // back to the source identity, resolve the reference, check the render cache, then fetch
        // and check render permission. Access problems yield EMPTY_CMPNT rather than an exception.
        // Null is returned only when the resolved location is null.
        Cmpnt targetCmpnt = null;
        // source loc
        String sourceLoc = null;

        // A key named "&autofill&" is handled like a missing key, so the source identity is used.
        if (getReferenceKey() != null && !"&autofill&".equals(getReferenceKey().getName())) { // if reference is autofill -
            // leave sourceLoc empty
            String refKey = null;

            WCMServiceManager.getService(ActivityService.class).startMonitoring("NODENAME_REFERENCE_KEY");
            try {
                // resolve component
                refKey = Cmpnt.resolveCmpntAsString(context, getReferenceKey());
            } finally {
                WCMServiceManager.getService(ActivityService.class).finishMonitoring();
            }

            // check for library
            Library lib = context.getLibrary();
            // The first segment before the separator is the library. For example "LibA/Header"
            // gives library "LibA" and name "Header", and "A/B/C" gives library "A" and name
            // "B/C".
            String[] fname = refKey.split(CGIUtils.URL_PATH_SEP_STR);
            if (fname.length > 1) {
                // lib specified
                String libName = fname[0];
                // "." keeps the library from the render context.
                if (!fname[0].equals(".")) {
                    libName = StringUtils.decode(libName);

                    // get the library
                    LibraryService libsvc = WCMServiceManager.getService(LibraryService.class);
                    lib = libsvc.getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), libName);
                    if ((lib == null) && s_log.isLoggable(Level.FINEST)) {
                        if (libName != null) {
                            s_log.log(Level.WARNING, "retrieveFromManager could not find library with name " + libName);
                        } else {
                            s_log.log(Level.WARNING, "retrieveFromManager could not find library, library name is null");
                        }
                    }
                }
                // refKey now is only the name.
                refKey = refKey.substring(fname[0].length() + 1);
            }
            // If no library was found, sourceLoc stays null.
            if (lib != null) {
                try {
                    sourceLoc = ServiceLayerManager.getCoreQueries().getCmpntID(DefaultWorkspaceRetriever.get(), lib, refKey);

                    // This falls back to the source identity when the name is not found in the
                    // library.
                    if ((sourceLoc == null) && (getSource() != null) && (getSource() instanceof Identity))
                        sourceLoc = ((Identity) getSource()).getID();
                } catch (AccessDeniedException ade) {
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, "access denied retrieving component " + refKey);
                    }
                    return EMPTY_CMPNT;
                }
            }
        } else if ((getSource() != null) && (getSource() instanceof Identity)) {
            // no key or an autofill: take the id from the source
            sourceLoc = ((Identity) getSource()).getID();
        }

        // resolve reference to appropriate id
        String loc = WCMServiceManager.getService(RenderService.class).resolveReference(sourceLoc);

        if (loc != null) {
            targetCmpnt = (Cmpnt) context.getFromCache(loc);
            if (targetCmpnt == null) {
                final String finalLoc = loc;
                final InternalContentService internalContentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
                try {
                    //This privileged action is so that the cmpntReference component can retrieve any component
                    //it references, even if the current user doesn't have access to that specific component
                    targetCmpnt = WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Cmpnt>() {

                        @Override
                        public Cmpnt run() throws Exception {
                            // Starts as EMPTY_CMPNT so that an AuthorisationException yields an
                            // empty component, not null.
                            Cmpnt innerTargetCmpnt = EMPTY_CMPNT;
                            try {
                                innerTargetCmpnt = (Cmpnt) internalContentService.getLazy(context.getRenderAcessContext(), finalLoc);
                            } catch (AuthorisationException e) {
                                // If the user doesn't have access to this component then return an empty component
                                if (s_log.isLoggable(Level.FINEST)){
                                    s_log.finest("User doesn't have access to component with ID:"+finalLoc);
                                }
                            }
                            return innerTargetCmpnt;
                        }
                    });
                } catch (SelmevioException e) {
                    // Log the exception
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, "", e);
                    }
                }
                if (targetCmpnt != null) {
                    context.putInCache(loc, targetCmpnt);
                }
                if(targetCmpnt !=null){
                    //Users with rendering access should be able view the cmpnt reference
                    //If your user doesn't have rendering access any reference made to cmpnt
                    //should appear as empty
                    ACPrincipal reqPrincipal = WCMServiceManager.getService(PACService.class).getRenderableACPrincipal();
                    // A user without render permission on the resolved ID gets EMPTY_CMPNT even
                    // though the fetch above ran privileged.
                    if(!WCMServiceManager.getService(PACService.class).hasPermission(loc, reqPrincipal, WCMServiceManager.getService(PACService.class).getUserActionSet()))
                        return EMPTY_CMPNT;
                }
            }

            // If the component still can't be found, this is a problem
            if (targetCmpnt == null) {
                // Reached only when a location was resolved but nothing could be retrieved for it.
                throw new RenderException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                        "SERV_FAILED_TO_FIND_CMPNT_FOR_ID_1", new Object[] { loc }));
            }
        }
        return targetCmpnt;
    }

    /**
     * This method is used to retrieve a cmpnt from a CmpntMapper source. e.g. from a viewCmpnt
     */
    protected Cmpnt retrieveFromCmpntMapper(RenderContext context, CmpntMapper targetToRetrieve) throws AuthorisationException,
            RepositoryException, RenderException, ItemNotFoundException {
        Cmpnt targetCmpnt = null;
        String refKey = null; // saves having to be resolved twice

        if (getReferenceKey() != null) {
            WCMServiceManager.getService(ActivityService.class).startMonitoring("NODENAME_REFERENCE_KEY");
            try {
                refKey = Cmpnt.resolveCmpntAsString(context, getReferenceKey());
            } finally {
                WCMServiceManager.getService(ActivityService.class).finishMonitoring();
            }
            targetCmpnt = targetToRetrieve.getCmpnt(refKey);
        } else {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                        "SERV_CMPNT_REF_NOT_CMPNT"));
            }
        }

        if ((targetCmpnt == null) && s_log.isLoggable(Level.FINE)) {
            if (targetToRetrieve instanceof Controllable) {
                final String typeDisplayName = ((Controllable) targetToRetrieve).getTypeDisplayName(Locale.getDefault());
                final String cmpntName = ((Controllable) targetToRetrieve).getName();

                s_log.log(Level.FINE, "Component Reference could not find referenced cmpnt (" + typeDisplayName + " = " + cmpntName
                        + ", Key = " + refKey + ", Design = " + context.getPresentationTemplate() + ')');
            } else {
                s_log.log(Level.FINE, "Component Reference could not find referenced cmpnt (Key = " + refKey + ", Design = "
                        + context.getPresentationTemplate() + ')');
            }
        }

        return targetCmpnt;
    }

    @Override
    public List<Controllable> getInlineControllables() {
        List<Controllable> contList = super.getInlineControllables();

        // The reference key is itself a component, so its inline controllables are included with
        // this component's own.
        if (getReferenceKey() != null) {
            List<Cmpnt> listCmpnt = new ArrayList<Cmpnt>();

            listCmpnt.add(getReferenceKey());
            contList.addAll(PlutoUtils.expandInlineControllables(listCmpnt));
        }
        return contList;
    }

    @Override
    public String getGuiCmpntName(Locale locale) {
        return ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_CMPNT_REF_CMPNT_GUI_NAME", locale);
    }

    /**
     * Retrieves the Cmpnt this reference points to.
     */
    @Override
    protected Cmpnt getTargetCmpnt(RenderContext context) throws AuthorisationException, RepositoryException, RenderException,
            ItemNotFoundException {
        Cmpnt targetCmpnt = null;
        TemplatedControllable contMapper = null;

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("CmpntReference.toTypeID(getSourceType())" + toTypeID(getSourceType()));
        }

        // Manager retrieval
        if (toTypeID(getSourceType()) == 4) {
            targetCmpnt = retrieveFromManager(context);

            // set the key for cache usage.
            if (targetCmpnt != null) {
                Date lastModDate = targetCmpnt.getLastModifiedDate();
                if (lastModDate != null) {
                    // Last-modified date and ID go into the response hash so that a cached
                    // response changes when the target changes. Nothing is added when the date is
                    // null.
                    context.addResponseHashKey(lastModDate);
                    context.addResponseHashKey(targetCmpnt.extractReference().getID());
                }
            }
        }
        // retrieve by given type
        else {
            contMapper = getTargetTemplatedControllable(context);

            if (contMapper == null) {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                            "SERV_TARGET_NOT_OF_TYPE_1", new Object[] { getSourceType() }));
            } else {
                targetCmpnt = retrieveFromCmpntMapper(context, contMapper);
                context.addResponseHashKey(contMapper.getLastModifiedDate());
                context.addResponseHashKey(contMapper.extractReference().getID());

            }
        }

        // This is an exact class match, so other TextCmpnt subclasses keep their own encode
        // setting.
        if ((targetCmpnt != null)
                && (TextCmpnt.class.equals(targetCmpnt.getClass()) || ShortTextCmpnt.class.equals(targetCmpnt.getClass()))) {
            // Reference to a TextCmpnt:
            // we need to see if this CmpntReference is overriding the encode value of the CmpntReference
            TextCmpnt src = (TextCmpnt) targetCmpnt;

            // An unset encode on the reference falls back to Encodable.ENCODE_DEFAULT, not to the
            // target's value.
            Boolean crEncodeValue = (getEncode() == null) ? Encodable.ENCODE_DEFAULT : getEncode();

            if (src.isEncode() != crEncodeValue) {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "Creating new TextCmpnt " + targetCmpnt + " to set encode value to " + crEncodeValue);

                // The override is applied to a new TextCmpnt built from the target, not to the
                // target itself, which may be the instance held in the render cache. A
                // ShortTextCmpnt target comes back as a TextCmpnt.
                TextCmpnt txtCmpnt = new TextCmpnt(src);
                txtCmpnt.setEncode(crEncodeValue);
                txtCmpnt.setName(targetCmpnt.getName());

                targetCmpnt = txtCmpnt;
            }
        }

        return targetCmpnt;
    }

    /**
     * function to see if the referenced cmpnt is this cmpnt. important check as this could cause infinite recursion
     *
     * @param targetCmp
     * @return true for self reference, false otherwise
     */
    private boolean isSelfReferencing(Cmpnt targetCmp) {
        if (((Identity) targetCmp.extractReference()).matches(extractReference()))
            return true;
        return false;
    }

    /**
     * Checks if the cmpnt contains the required details
     *
     * @return true if check failed, otherwise false.
     */
    @Override
    public boolean checkNull() {
        // Only the source is checked; a reference key alone does not pass.
        boolean checkFailed = false;

        if (getSource() == null) {
            checkFailed = true;
        }

        return checkFailed;
    }

    @Override
    public boolean isEncode() {
        // Unset encode reads as false here, whereas getTargetCmpnt treats it as
        // Encodable.ENCODE_DEFAULT.
        boolean encode = false;
        // take this cmpnt embedded cmpnt encode value.
        if (getEncode() != null) {
            encode = getEncode();
        }
        return encode;
    }

    /**
     * Returns the controllable for this cmpnt.
     *
     * @return this controllable.
     */
    @Override
    public Class<CmpntReference> getControllableType() {
        return CmpntReference.class;
    }
}
