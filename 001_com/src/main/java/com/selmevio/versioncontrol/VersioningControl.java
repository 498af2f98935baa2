package com.selmevio.versioncontrol;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.AbstractControl;
import com.selmevio.pluto.control.ControlSummary;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * A control used to verify if the displayed item is a version or not
 */
public class VersioningControl extends AbstractControl
{
   /**
	 * Serialisation constant.
	 */
	private static final long serialVersionUID = 1L;

	private static final Logger s_log = WCMLogger.getLogger(VersioningControl.class);

	private IdentityReference m_originalIdentityReference = null;
	private String m_versionName = null;	// Name of the displayed version
	private Date m_versionDate = null;		// Date of the displayed version
	private boolean m_isDisplayingVersion = false;	// Are we inspecting a version or current 
	private boolean m_isVersion = false;	// Tells us if we are looking at a version or not
	private DeletionDocumentSummary m_deletionSummary = null;

	/**
	 * Leaves isDisplayingVersion false; VersioningEnablementModule attaches controls built this
	 * way.
	 */
	public VersioningControl () {}
	
	/**
	 * Both value constructors mark the control as displaying a version; neither sets isVersion.
	 */
	public VersioningControl( String versionName, Date versionDate )
	{
		setVersionName( versionName );
		setVersionDate( versionDate );
		setDisplayingVersion( true );
	}
	
	public VersioningControl( String versionName, Date versionDate, DeletionDocumentSummary summary )
	{
		setVersionName( versionName );
		setVersionDate( versionDate );
		setDeletionSummary( summary );
		setDisplayingVersion( true );
	}

	/**
	 * Serialisation constructor
	 */
	private VersioningControl( PersistencyConstructorArgument argument )
	{
		super( argument );
	}
	
	/**
	 * Get the name of the version
	 *
	 * @return The versionName.
	 */
	public String getVersionName()
	{
		return( m_versionName );
	}
	
	/**
	 * Set the name of the version
	 *
	 * @param vN The created versionName.
	 */
	private void setVersionName( String vN )
	{
		m_versionName = vN;
		// Every setter marks the control dirty after changing its field.
		setDirty(true);
	}
	
	/**
	 * Checks if the a version name has been set
	 *
	 * @return true if there is a version name
	 */
	public boolean hasVersionName()
	{
		// An empty name still counts as set; only null does not.
		return ( getVersionName() != null );
	}

	/**
	 * Get the date of the version
	 *
	 * @return The versionDate.
	 */
	public Date getVersionDate()
	{
		return( m_versionDate );
	}
	
	/**
	 * Set the date of the version
	 *
	 * @param vD The version date.
	 */
	private void setVersionDate( Date vD )
	{
		m_versionDate = vD;
		setDirty(true);
	}
		
	/**
	 * Are we inspecting a version or current document
	 *
	 * @return The isDisplayingVersion.
	 */
	public boolean isDisplayingVersion()
	{
		return( m_isDisplayingVersion );
	}
	
	/**
	 * Set the isDisplayingVersion
	 *
	 * @param b The boolean, whether we are viewing a version or not
	 */
	private void setDisplayingVersion( boolean b )
	{
		m_isDisplayingVersion = b;
		setDirty(true);
	}

	/**
	 * Independent of isDisplayingVersion; only setIsVersion changes it.
	 */
	public boolean isVersion()
	{
		return m_isVersion;
	}
	
	public void setIsVersion( boolean iV )
	{
		m_isVersion = iV;
		setDirty(true);
	}
	
	/** 
	 * @return Returns the deletionSummary.
	 */
	public DeletionDocumentSummary getDeletionSummary()
	{
		return m_deletionSummary;
	}
	
	/** 
	 * @param aDeletionSummary The deletionSummary to set.
	 */
	public void setDeletionSummary( DeletionDocumentSummary aDeletionSummary )
	{
		m_deletionSummary = aDeletionSummary;
		setDirty(true);
	}

	/** 
	 * @return Returns the m_originalIdentityReference.
	 */
	public IdentityReference getOriginalIdentityReference()
	{
		return m_originalIdentityReference;
	}
	
	/** 
	 * @param aOriginalIdentityReference The originalIdentityReference to set.
	 */
	public void setOriginalIdentityReference( IdentityReference aOriginalIdentityReference )
	{
		m_originalIdentityReference = aOriginalIdentityReference;
		setDirty(true);
	}

  	/**
  	 *  @see com.selmevio.pluto.control.Control#getControlSummary()
  	 */
  	public ControlSummary getControlSummary()
  	{
  		// This control gives no summary.
  		return null;
  	}

	/**
	 * Adds the original identity reference to the references of this control
	 */
	public void getReferences( List references )
	{
		super.getReferences( references );
		// Added even when null, so callers can receive a null entry in the list.
		references.add( m_originalIdentityReference );
	}
}
