package com.selmevio.pluto.security;

import com.selmevio.pluto.control.AbstractControl;
import com.selmevio.pluto.control.ControlSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.AuthenticationUtils;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.security.PrivilegedExceptionAction;
import java.util.Date;

/**
 * This control describes lock (check-in / check-out) information
 * for a controllable resource.
 */
public class LockControl extends AbstractControl
{
	private static final long serialVersionUID = 1L;
	
	public static final String STATUS_LOCKED = "Locked";
	public static final String STATUS_UNLOCKED = "Unlocked";

	
	private boolean m_locked = false;
	private Object  m_locker = null;
	private String  m_lockerName = null;
	private long   	m_lockedDate = 0;
	
	
	/**
	 * Creates new LockControl.
	 */
	public LockControl()
	{
		super();
	}
	
    private LockControl(PersistencyConstructorArgument arg)
    {
        super(arg);
    }

    /**
     * @param locker a PrincipalInformation object or String identifier (ID) of the principal at lock time
     */
	public void lock(Object locker)
	{
		m_locked = true;
		
		// Only a PrincipalInformation supplies a display name. A null locker needs no separate
		// check, since instanceof is false for null.
		if ((locker != null) && (locker instanceof PrincipalInformation))
			this.m_lockerName = ((PrincipalInformation)locker).getDisplayName();
			
        m_locker = locker;
        m_lockedDate = System.currentTimeMillis();
        // Lock and unlock both mark the control dirty, even when the state is unchanged.
        setDirty(true);
	}

	
	
	public void unlock()
	{
		m_locked = false;
		m_lockerName = null;
		m_locker = null;
		// 0 means no lock date; getLockedDate turns it into null.
		m_lockedDate = 0;
        setDirty(true);
	}

	/**
	 * Returns whether this control is locked.
	 */
	public boolean isLocked()
	{
		return m_locked;
	}
	
	
	
    /**
     * This method is used to check if the current user can unlock
     * this lock
     * 
     * @param ctx	AccessContext
     * @param controllable the controllable whose control is to be checked
	 * @return true if the lock can be bypassed; otherwise false
     */
    public boolean canBypassLock(AccessContext ctx, Controllable controllable)
    {
		boolean isSuperUser = false;

		// Only a superuser of the controllable's library may bypass; being the locker does not
		// count.
		if (SecurityUtils.isSuperUser(ctx, controllable.getLibrary()))
			isSuperUser = true;
		
        return isSuperUser;
    }
	
	public String getLockerName()
	{
		return m_lockerName;
	}


	public Object getLocker()
	{
		return m_locker;
	}

    public PrincipalInformation getLocker(AccessContext ctx) {
	  // A String ID is looked up as the owner of a repository lock is, and gives null if no user
	  // has it; no locker returns null.
	  if (m_locker instanceof String)
	  {
		  final String locker = (String) m_locker;
		  return AuthenticationUtils.runAsPrivilegedNoException(new PrivilegedExceptionAction<PrincipalInformation>()
		  {
			  public PrincipalInformation run() throws Exception
			  {
				  return WCMServiceManager.getService(UserManagementService.class).getUserPrincipalInfoByName(locker);
			  }
		  });
	  }
	  return (PrincipalInformation) m_locker; 
	}

	public Date getLockedDate()
	{
		Date result = null;
		
		// 0 (never locked, or unlocked) yields null rather than the epoch date.
		if (m_lockedDate > 0)
			result = new Date(m_lockedDate);
		
		return result;
	}

	
	/**
	 * Returns a summary of the lock status of this control.
	 */
	public ControlSummary getControlSummary()
	{
		// The summary reflects the lock state at this call only and is not updated afterwards.
		ControlSummary result = null;		
		
		if (this.isLocked())
		{
			result = new LockControlSummary(STATUS_LOCKED);
		}
		else
		{
			result = new LockControlSummary(STATUS_UNLOCKED);
		}
		return result;
	}
	
}
