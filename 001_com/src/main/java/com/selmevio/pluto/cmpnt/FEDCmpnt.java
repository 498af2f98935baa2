package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.resource.FEDResourceUtils;
import com.selmevio.pluto.resource.ResourceRetrievalException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.DocumentType;
import com.ibm.workplace.wcm.api.DocumentTypes;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.BinaryMime;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A component that holds a reference to FED data. To display data from an
 * FED datastore through a reference, the <code>FEDCmpntReference</code>
 * object can be used.
 */
public class FEDCmpnt extends ResourceCmpnt<FEDCmpnt>
{
    // -----------------------------------------------------------------------
    //
    //                             CONSTANTS
    //
    // -----------------------------------------------------------------------

    private static final String CLASS_DESCRIPTION = "FEDCmpnt: ";

    // -----------------------------------------------------------------------
    //
    //                             MEMBER DATA
    //
    // -----------------------------------------------------------------------

    private static final Logger s_log = WCMLogger.getLogger(FEDCmpnt.class);

    /**
     * Whether this FEDCmpnt refrences a specific version or defaults to the
     * latest version.
     */
    private boolean m_lockToVersion = false;

    /**
     * The version number of the FEDCmpnt, only relavent if m_lockToVersion is
     * true.
     */
    private String m_version;

    /** The persistent ID of the FED asset */
    private String m_pid = null;

    /** The display name of the FED asset */
    private String m_displayName;

    /** The user name of the FED asset */
    private String m_username;

    /** The password of the FED asset */
    private String m_password;

    /** The fileName of the FED asset */
    private String m_fileName = "";

    /**
     * Only changed through setItemIsCM and setItemIsNonCM, and both of them also mark the
     * component dirty.
     */
    private boolean m_isCMItem = false;
    
    /** The dirty status of the asset, true by default */
    private boolean m_dirty = true;

    // -----------------------------------------------------------------------
    //
    //                              CONSTANTS
    //
    // -----------------------------------------------------------------------
    
    public static final String DEFAULT_ENCODING =  "UTF-8";
    
	// -----------------------------------------------------------------------
    //
    //                            CONSTRUCTORS
    //
    // -----------------------------------------------------------------------

    /**
     * Default empty constructor.
     */
    public FEDCmpnt()
    {
        super();
    }

    /**
     * @param constructorarg
     *            The argument required by persistable classes
     */
    private FEDCmpnt(PersistencyConstructorArgument constructorarg)
    {
        super(constructorarg);
    }

    // -----------------------------------------------------------------------
    //
    //                          PUBLIC API METHODS
    //
    // -----------------------------------------------------------------------

    /** Return the PID for the FED asset this points to */
    public String getPid()
    {
        return m_pid;
    }

    /** Set the PID for the FED asset to point to  */
    public void setPid(String pid)
    {
        // Every setter marks the component dirty even when the new value equals the old one, so
        // any set call causes a write back.
        setDirty(true);
        m_pid = pid;
    }

    /** Return the user name for the FED asset this points to */
    public String getUsername()
    {
        return m_username;
    }

    /** Set the user name for the FED asset to point to */
    public void setUsername(String username)
    {
        setDirty(true);
        m_username = username;
    }

    /** Return the password for the FED asset this points to */
    public String getPassword()
    {
        return m_password;
    }

    /** Set the password for the FED asset to point to */
    public void setPassword(String password)
    {
        setDirty(true);
        m_password = password;
    }

    /**
     * Return the display name for the FED asset this points to. This may be
     * null.
     */
    public String getDisplayName()
    {
        return m_displayName;
    }

    /** Set the display name for the FED asset to point to */
    public void setDisplayName(String displayName)
    {
        setDirty(true);
        m_displayName = displayName;
    }

    /** Get the file name */
    public String getFileName()
    {
        return m_fileName;
    }

    /** Set the file name */
    public void setFileName(String fileName)
    {
        setDirty(true);
        m_fileName = fileName;
    }

    /**
     * Whether the FED asset is contained in the CM component
     */
    public boolean isCMItem()
    {
        return m_isCMItem;
    }

    /** Set the item to be contained in the CM component */
    public void setItemIsCM()
    {
        setDirty(true);
        m_isCMItem = true;
    }

    /** Set the item to not be contained in the CM component */
    public void setItemIsNonCM()
    {
        setDirty(true);
        m_isCMItem = false;
    }

    /** Lock to the explicitly declared version */
    public void setLockToVersion()
    {
        setDirty(true);
        m_lockToVersion = true;
    }

    /** Default to the latest version */
    public void setUnlockVersion()
    {
        setDirty(true);
        m_lockToVersion = false;
    }

    /**
     * Looks up the current version of the FED asset and sets it as the
     * version number of this instance.
     */
    public void refreshVersion(Locale locale) throws ResourceRetrievalException
    {
        // A null or empty version from the lookup unlocks this component through setVersionNumber,
        // rather than locking it to an empty version.
        setVersionNumber(FEDResourceUtils.getCurrentVersion(getPid(), locale));
    }

    /** @return Whether this FEDCmp is locked to a specific known version */
    public boolean isLockedToVersion()
    {
        return m_lockToVersion;
    }

    /**
     * @return the version number. Only valid if the instance is locked to a
     *         specific version
     */
    public String getVersionNumber()
    {
        // While unlocked this returns null even if m_version still holds a value. setUnlockVersion
        // does not clear m_version, so a later setLockToVersion exposes the old number again.
        if (isLockedToVersion())
        {
            return m_version;
        }
        else
        {
            return null;
        }
    }

    /**
     * Sets the version number to the instance. Passing in a null or empty
     * versionNumber will result in this instance being unlocked from any
     * version. A valid version number will lock this instance to a
     * specific version.
     */
    public void setVersionNumber(String versionNumber)
    {
        setDirty(true);

        // Only null and "" unlock. A whitespace value such as " " locks the component to that
        // string.
        if ((versionNumber == null) || (versionNumber.equals("")))
        {
            // This instance is unlocked to a specific version.
            setUnlockVersion();
        }
        else
        {
            // This instance is locked to a known version.
            setLockToVersion();
        }

        // Stored even when unlocking, so null or "" is kept here and getVersionNumber hides it.
        m_version = versionNumber;
    }

    /**
     * Resolves this component according to the "Scope" parameter of the
     * render context: content or attribute. A content URL is not supported.
     * 
     * @param context
     *            The context of the rendering
     * @return An array of the resolved cmpnts, empty if nothing was resolved
     */
    @Override
    public Cmpnt[] resolve(RenderContext context) throws AuthorisationException,            
            RepositoryException, RenderException
    {
        // Scope is matched case-insensitively. A missing or unknown Scope gives an empty array,
        // not an exception.
        Cmpnt[] cmpnts = null;

        // Read once so that the entering and exiting log calls stay paired even if the level
        // changes mid-call.
        boolean log = s_log.isLoggable(Level.FINER);
        if (log)
            s_log.entering("FEDCmpnt", "resolve", m_displayName);

        Locale locale = context.getLocale();

        String scope = context.getParameter("Scope", null);

        if (scope == null)
        {
            cmpnts = new Cmpnt[0];
        }
        else if (scope.equalsIgnoreCase("content"))
        {
            // Content scope passes a null attribute and a null format, the same as
            // FEDCmpntReference does for content rendering.
            cmpnts= resolve(context, null, null, locale);
        }
        else if (scope.equalsIgnoreCase("contentUrl"))
        {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, 
                   CLASS_DESCRIPTION + 
                   "resolve: Unable to render a content URL " +
                   "for a connect tag. Feature not supported");
            
            // A content URL is not produced here. FEDCmpntReference builds one through
            // FEDProxyURLGenerator instead.
            cmpnts = new Cmpnt[0];
        }
        else if (scope.equalsIgnoreCase("attribute"))
        {
            // Either parameter may be missing, and the null is passed on unchanged.
            cmpnts = resolve(context, context.getParameter("AttributeName", null),
                       context.getParameter("format", null), locale);
        }
        else
        {
            cmpnts = new Cmpnt[0];
        }

        if (log)
            s_log.exiting("FEDCmpnt", "resolve", m_displayName);

        return cmpnts;
    }

    /**
     * Resolves the component to a TextCmpnt holding the FED data.
     * 
     * @param context
     *            The context in which the component is being resolved
     * @return An array of resolved <code>Cmpnt</code> object
     * @throws RenderException
     * @throws AuthorisationException
     * @throws RepositoryException
     */
    public Cmpnt[] resolve(RenderContext context, String attributeName, String formatType,
            Locale locale)
            throws AuthorisationException, RepositoryException, RenderException
    {
        boolean log = s_log.isLoggable(Level.FINER);
        if (log)
            s_log.entering("FEDCmpnt", "resolve", m_displayName + " " + attributeName
                    + formatType + locale);

        BinaryMime mime = null;
                
        AccessContext acc = context.getRenderAcessContext();
        ServletContext sc = context.getServletContext();

        // Both the render access context and the servlet context are needed. If either is null
        // nothing is fetched and the result is an empty array.
        if (acc != null && sc != null)
        {           
        	try
        	{
	            mime = FEDResourceUtils.getFEDData(this, attributeName, formatType, 
	            		sc, acc, true, locale);
        	}
        	catch (ResourceRetrievalException e)
            {
                // The exception is caught to reduce the impact on the rest of the site.
                String message = ResourceBundleUtils.getFormattedString(
                        "com.selmevio.pluto.cmpnt.cmpnt",
                        "SERV_ERROR_RENDERING_CMPNT_2", new Object[]
                        {
                                "FEDCmpnt", e.toString()
                        });
                // A retrieval failure is logged and leaves mime null, so this component renders as
                // empty instead of failing the whole render.
                s_log.log(Level.SEVERE, message, e);
            }                      
        }
        
        Cmpnt[] cmpnts = null; 

        if (mime != null)
        {
            cmpnts = new Cmpnt[1];
            try {
				// The content bytes are always decoded as UTF-8, for example bytes C3 A9 become
				// "é". Every Java platform must support UTF-8, so the default-charset fallback is
				// not expected to run.
				String s = new String(mime.getContent(), DEFAULT_ENCODING);
				cmpnts[0] = new TextCmpnt<TextCmpnt>(s);
			} catch (UnsupportedEncodingException e) {
				// this should never happen
				cmpnts[0] = new TextCmpnt<TextCmpnt>(new String(mime.getContent()));
			}
        }   
        else
        {
            // A failed or skipped fetch still yields an empty array, never null.
            cmpnts = new Cmpnt[0];
        }

        // The current time is added to the response hash key on every path, including an empty
        // result, so the key differs on each resolve.
        if (log)
            s_log.exiting("FEDCmpnt", "resolve", m_displayName + " " + attributeName
                    + formatType + locale);

        // Add the current time to the response hash key
        context.addResponseHashKey(new Date());
        return cmpnts;
    }

    // -----------------------------------------------------------------------
    //
    //                           CMPNT METHODS
    //
    // -----------------------------------------------------------------------

    /**
     * Return whether this component is considered to be null, or empty. The FED
     * cmpnt is defined as null if there is no PID set.
     * 
     * @return <code>true</code> if the component is considered to be null
     */
    @Override
    public boolean checkNull()
    {
        // An empty PID counts as null, but a whitespace-only PID does not.
        if (m_pid == null || m_pid.length() == 0)
            return true;
        else
            return false;
    }

    // -----------------------------------------------------------------------
    //
    //                        PERSISTENT METHODS
    //
    // -----------------------------------------------------------------------

    /**
     * Return the dirty status of the object. Dirty implies this asset should
     * be written back to the datastore. False implies it should not be written
     * as there has been no change.
     */
    @Override
    public boolean isDirty()
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "isDirty() " + m_dirty);

        // Returns only the local flag. It starts as true, so a new instance is dirty before any
        // setter runs.
        return m_dirty;
    }
    
    /**
     * Set whether the object is dirty, or not. If an object is dirty then it
     * needs to re-persisted back to the repository.
     * 
     * @param dirty
     *            <code>true</code> if the object is dirty
     */
    @Override
    public void setDirty(boolean dirty)
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("setDirty() " + dirty);

        // The superclass flag is updated too, so both flags stay in step. isDirty reads only the
        // local copy.
        super.setDirty(dirty);
        m_dirty = dirty;
    }

    /**
     * Validation of FED attributes
     * 
     * @see com.selmevio.pluto.cmpnt.ResourceCmpnt#validate(java.util.Locale)
     */
    @Override
    public MessageContainer validate(Locale locale)
    {
    	// Messages are appended to those from the superclass validation, not to a fresh container.
    	MessageContainer mc = super.validate(locale);

        String username = getUsername();
        if (username != null)
        {
        	// The limit applies to the UTF-8 byte length, not the character count. For example,
        	// ten "é" characters are 20 bytes and fail a limit of 19.
        	int size = Pluto.getMaxLength(FEDCmpnt.class, "m_username");  
        	int mlength = 0;
        	
        	if(username != null) {
        		try {
        			mlength = username.getBytes(DEFAULT_ENCODING).length;
        		} catch (UnsupportedEncodingException cannotHappen) {
        			mlength= username.getBytes().length;
        		}
        	}
        	     		
			if (mlength > size)
            {
                // An inline component's message names both the field and the component. Otherwise
                // it names only the field.
                if (isInlineControllable())
                {
                    String label = ResourceBundleUtils.getString(
                            "com.selmevio.pluto.serverbundle", "FIELD_LABEL_USERNAME", locale);
                    String message = ResourceBundleUtils
                            .getFormattedString("com.selmevio.pluto.serverbundle",
                            		"LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[]
                                    {
                                            label, getCmpntName()
                                    }, locale);
                    mc.addMessage(MessageContainer.MessageType.Error, message);
                }
                else
                {
                    String label = ResourceBundleUtils.getString(
                            "com.selmevio.pluto.serverbundle", "FIELD_LABEL_USERNAME");
                    String message = ResourceBundleUtils
                            .getFormattedString("com.selmevio.pluto.serverbundle",
                                    "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1",
                                    new Object[]
                                    {
                                        label
                                    }, locale);
                    mc.addMessage(MessageContainer.MessageType.Error, message);
                }
            	// The username is cut to at most size UTF-8 bytes and offered back to the user as
            	// an acceptable value.
            	String acceptableString = CmpntUtils.truncatedStringWithByteLength(username, DEFAULT_ENCODING, size);    	
            	String message = ResourceBundleUtils.getFormattedString(
            			"com.selmevio.pluto.serverbundle", 
            			"ACCEPTABLE_VALUE_1", new Object[] { acceptableString} , locale);
            	mc.addMessage(MessageContainer.MessageType.Error, message);
            }
            
            
        }
            
        String password = getPassword();
        if (password != null)
        {
        	// The same UTF-8 byte limit applies. Unlike the username, no truncated password is put
        	// into a message.
        	int size = Pluto.getMaxLength(FEDCmpnt.class, "m_password");  
        	
        	int mlength = 0;
        	
        	if(password != null) {
        		try {
        			mlength = password.getBytes(DEFAULT_ENCODING).length;
        		} catch (UnsupportedEncodingException cannotHappen) {
        			mlength= password.getBytes().length;
        		}
        	}
        	
        	if (mlength > size)
            {
                if (isInlineControllable())
                {
                    String label = ResourceBundleUtils.getString(
                            "com.selmevio.pluto.serverbundle", "FIELD_LABEL_PASSWORD", locale);
                    String message = ResourceBundleUtils
                            .getFormattedString("com.selmevio.pluto.serverbundle",
                            		"LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", 
                            		new Object[] { label, getCmpntName(), size }, locale);
            		
                    mc.addMessage(MessageContainer.MessageType.Error, message);
                }
                else
                {
                    String label = ResourceBundleUtils.getString(
                            "com.selmevio.pluto.serverbundle", "FIELD_LABEL_PASSWORD");
                    String message = ResourceBundleUtils
                            .getFormattedString("com.selmevio.pluto.serverbundle",
                                    "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", 
                                    new Object[] { label, size }, locale);
            		
                    mc.addMessage(MessageContainer.MessageType.Error, message);
                }
            }
        }
        
                
        return mc;
    }

    // -----------------------------------------------------------------------
    // ControllableObject
    // -----------------------------------------------------------------------

    /**
     * Get the public type identifying the type of this component for use with
     * external WCM systems. Inline components have no public type.
     * 
     * @return The public type identifying the type of this component
     */
    @Override
    public DocumentType getPublicType()
    {
        // Inline components have no public type, so null is returned for them.
        return (isInlineControllable() ? null : DocumentTypes.LibraryComponent);
    }

    /**
     * Returns the class of the controllable type.
     * 
     * @return The FEDCmpnt class
     */
    @Override
    public Class<FEDCmpnt> getControllableType()
    {
        return FEDCmpnt.class;
    }

}
