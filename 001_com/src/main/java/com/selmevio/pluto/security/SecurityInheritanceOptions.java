/*
 * Holds one inheritance flag per role for a secured item, plus a dirty flag that records unsaved
 * changes. The no-argument constructor takes six roles from a shared static default and starts
 * security admin and admin as true. The setters, the integer-coded get/set pair and
 * setAllInheritance change flags and mark the object dirty. toString writes the flags as
 * pipe-separated name=value pairs, fromString parses them back onto a freshly defaulted instance,
 * and merge combines two instances role by role with a logical OR. The static default can be
 * changed, read or reset to its configured value, and it only affects instances created after the
 * change.
 */
package com.selmevio.pluto.security;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.pluto.control.DirtyWritable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SecurityInheritanceOptions implements XMLisable, Serializable, DirtyWritable
{
	private static final long serialVersionUID = 1L;
	private static Logger s_log = WCMLogger.getLogger(SecurityInheritanceOptions.class);
	/**
	 * Shared by every instance and read by the no-argument constructor, so a later change through
	 * setDefaultInheritance leaves existing objects alone; it starts from the configuration key
	 * with true passed as the fallback. Being static, it is not part of the serialized state.
	 */
	private static boolean s_defaultInheritPermissions = WCMConfig.getBoolean("default.inherit.permissions.enabled", true);
	private static final boolean ADDITIONAL_ROLE_DEFAULT = true;
	/**
	 * Starts true so that a newly built object counts as needing to be written; the per-role
	 * setters set it only when a value actually changes.
	 */
	private boolean m_isDirty;
	private boolean m_userInherited;
	private boolean m_privilegedUserInherited;
	private boolean m_contributorInherited;
	private boolean m_editorInherited;
	private boolean m_managerInherited;
	private boolean m_markupEditorInherited;
	private boolean m_securityAdminInherited;
	private boolean m_adminInherited;
	
	public SecurityInheritanceOptions()
	{
		this.m_isDirty = true;
		this.m_userInherited = s_defaultInheritPermissions;
		this.m_privilegedUserInherited = s_defaultInheritPermissions;
		this.m_contributorInherited = s_defaultInheritPermissions;
		this.m_editorInherited = s_defaultInheritPermissions;		

		this.m_managerInherited = s_defaultInheritPermissions;
		this.m_markupEditorInherited = s_defaultInheritPermissions;
		// Security admin and admin ignore the static default and always start as inherited.
		this.m_securityAdminInherited = true;
		this.m_adminInherited = true;
	}

	/**
	 * Runs the default constructor first, so privileged user, markup editor, security admin and
	 * admin keep their defaults and only the four given roles are overridden; the object stays
	 * dirty.
	 */
	public SecurityInheritanceOptions(boolean userInherited, boolean contributorInherited, boolean editorInherited, boolean managerInherited)
	{
		this();
		this.m_userInherited = userInherited;
		this.m_contributorInherited = contributorInherited;
		this.m_editorInherited = editorInherited;
		this.m_managerInherited = managerInherited;
	}


	/**
	 * Copies only the user, contributor, editor and manager flags from toCopy; the other four
	 * roles take the defaults in force at copy time. The copy starts dirty whatever the state of
	 * toCopy, and a null toCopy throws NullPointerException.
	 */
	public SecurityInheritanceOptions(SecurityInheritanceOptions toCopy) 
	{
		this();
		boolean inherited = toCopy.isUserInherited();
		
		this.m_userInherited = inherited;	
		
		inherited = toCopy.isContributorInherited();
		
		this.m_contributorInherited = inherited;	
		
		inherited = toCopy.isEditorInherited();
		
		this.m_editorInherited = inherited;	
		
		inherited = toCopy.isManagerInherited();
		
		this.m_managerInherited = inherited;		
	}

	/**
	 * The argument is ignored, so the result matches the no-argument constructor, including
	 * current defaults and the dirty flag.
	 */
	private SecurityInheritanceOptions(PersistencyConstructorArgument arg)
	{
		this();
	}

	/**
	 * Runs once when the class is initialized and registers a creator with ObjectBuilderFactory;
	 * that creator builds instances through the no-argument constructor, so they get the defaults
	 * in force at creation time and start dirty.
	 */
	static
	{
		ObjectBuilderFactory.getInstance().registerClass(SecurityInheritanceOptions.class, 
			new ObjectCreator()
				{
					public Object createObject()
					{
						return new SecurityInheritanceOptions();
					}
				}
			);
	}

	public boolean isUserInherited()
	{
		return this.m_userInherited;
	}

	/**
	 * Sets the flag and marks the object dirty only when the value differs, so repeating the
	 * current value leaves the dirty state untouched; each role setter below follows the same
	 * pattern.
	 */
	public void setUserInherited(boolean isInherited)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setUserInherited() to " + isInherited);
		}
		
		if (isInherited != this.m_userInherited)
		{
			this.m_userInherited = isInherited;
			
			setDirty(true);
		}
	}
	
	public boolean isPrivilegedUserInherited()
	{
		return this.m_privilegedUserInherited;
	}

	public void setPrivilegedUserInherited(boolean isInherited)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setPrivilegedUserInherited() to " + isInherited);
		}
		
		if (isInherited != this.m_privilegedUserInherited)
		{
			this.m_privilegedUserInherited = isInherited;
			
			setDirty(true);
		}
	}

	public boolean isContributorInherited()
	{
		return this.m_contributorInherited;
	}

	public void setContributorInherited(boolean isInherited)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setContributorInherited() to " + isInherited);
		}
		
		if (isInherited != this.m_contributorInherited)
		{
			this.m_contributorInherited = isInherited;
			
			setDirty(true);
		}
	}

	public boolean isEditorInherited()
	{
		return this.m_editorInherited;
	}

	public void setEditorInherited(boolean isInherited)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setEditorInherited() to " + isInherited);
		}
		
		if (isInherited != this.m_editorInherited)
		{
			this.m_editorInherited = isInherited;
			
			setDirty(true);
		}
	}

	public boolean isManagerInherited()
	{
		return this.m_managerInherited;
	}

	public void setManagerInherited(boolean isInherited)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setManagerInherited() to " + isInherited);
		}
		
		if (isInherited != this.m_managerInherited)
		{
			this.m_managerInherited = isInherited;
			
			setDirty(true);
		}
	}
	
	public boolean isMarkupEditorInherited()
	{
		return this.m_markupEditorInherited;
	}

	public void setMarkupEditorInherited(boolean isInherited)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setMarkupEditorInherited() to " + isInherited);
		}
		
		if (isInherited != this.m_markupEditorInherited)
		{
			this.m_markupEditorInherited = isInherited;
			
			setDirty(true);
		}
	}

	public boolean isSecurityAdminInherited()
	{
		return this.m_securityAdminInherited;
	}

	public void setSecurityAdminInherited(boolean isInherited)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setSecurityAdminInherited() to " + isInherited);
		}
		
		if (isInherited != this.m_securityAdminInherited)
		{
			this.m_securityAdminInherited = isInherited;
			
			setDirty(true);
		}
	}
	
	public boolean isAdminInherited()
	{
		return this.m_adminInherited;
	}

	public void setAdminInherited(boolean isInherited)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setAdminInherited() to " + isInherited);
		}
		
		if (isInherited != this.m_adminInherited)
		{
			this.m_adminInherited = isInherited;
			
			setDirty(true);
		}
	}

	
	/**
	 * Checks only user, contributor, editor and manager; privileged user, markup editor, security
	 * admin and admin do not affect the result.
	 */
	public boolean isAllRolesInherited()
	{
		return this.m_userInherited && this.m_contributorInherited && this.m_editorInherited && this.m_managerInherited;
	}
	
	/**
	 * Maps an integer role code to its flag: 0 user, 1 contributor, 2 editor, 3 manager, 5 admin,
	 * 6 security admin, 7 privileged user, 8 markup editor. Code 4 always yields false. Any other
	 * code yields the current static default, so getInheritanceOption(42) returns true unless
	 * setDefaultInheritance(false) was called.
	 */
	public boolean getInheritanceOption(int securityType)
	{
		boolean inherit = ADDITIONAL_ROLE_DEFAULT;
		
		switch(securityType)
		{
			case 0:
				inherit = this.m_userInherited;
				break;
			case 1:
				inherit = this.m_contributorInherited;
				break;
			case 2:
				inherit = this.m_editorInherited;
				break;
			case 3:
				inherit = this.m_managerInherited;
				break;
			case 4: // CREATOR, not applicable
				inherit = false;
				break;
			case 5: // ADMIN
				inherit = this.m_adminInherited;
				break;
			case 6: // SECURITYADMIN
				inherit = this.m_securityAdminInherited;
				break;
			case 7: // PRIVILEGEDUSER
				inherit = this.m_privilegedUserInherited;
				break;
			case 8: // MARKUPEDITOR
				inherit = this.m_markupEditorInherited;
				break;
			default:
				inherit = s_defaultInheritPermissions;
		    
		}
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "getInheritanceOption security type = " + securityType);
			s_log.log(Level.FINEST, "getInheritanceOption returning " + inherit);
		}
		return inherit;
	}
	
	/**
	 * Sets six roles to the same value but leaves security admin and admin unchanged, and marks
	 * the object dirty even when no value changed.
	 */
	public void setAllInheritance(boolean inherit)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setAllInheritance inherit =" + inherit);
		}
		
		this.m_userInherited = inherit;
		this.m_privilegedUserInherited = inherit;
		this.m_contributorInherited = inherit;
		this.m_editorInherited = inherit;		

		this.m_managerInherited = inherit;
		this.m_markupEditorInherited = inherit;
		
		setDirty(true);
	}

	/**
	 * Acts only on codes 0 to 3 (user, contributor, editor, manager); any other code, including 5
	 * to 8 that getInheritanceOption reads, is ignored without error. The dirty flag is set only
	 * on a real change.
	 */
	public void setInheritanceOption(int securityType, boolean inherit)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setInheritanceOption security type = " + securityType + ", inherit =" + inherit);
		}
		
		switch(securityType)
		{
			case 0:
				if (inherit != this.m_userInherited)
				{
					this.m_userInherited = inherit;
					
					setDirty(true);
				}
				break;
			case 1:
				if (inherit != this.m_contributorInherited)
				{
					this.m_contributorInherited = inherit;
					
					setDirty(true);
				}
				break;
			case 2:
				if (inherit != this.m_editorInherited)
				{
					this.m_editorInherited = inherit;
					
					setDirty(true);
				}				
				break;
			case 3:
				if (inherit != this.m_managerInherited)
				{
					this.m_managerInherited = inherit;
					
					setDirty(true);
				}
			default:
				
		}
	}

	/**
	 * Writes all eight flags in a fixed order as name=value pairs joined by '|', such as
	 * user=true|privilegedUser=true|...|admin=true, using the same names that fromString matches.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder(50);

		sb.append("user=");
		sb.append(m_userInherited);
		sb.append('|');
		sb.append("privilegedUser=");
		sb.append(m_privilegedUserInherited);
		sb.append('|');
		sb.append("contributor=");
		sb.append(m_contributorInherited);
		sb.append('|');
		sb.append("editor=");
		sb.append(m_editorInherited);
		sb.append('|');		
		sb.append("manager=");
		sb.append(m_managerInherited);
		sb.append("|");		
		sb.append("markupEditor=");
		sb.append(m_markupEditorInherited);
		sb.append("|");		
		sb.append("securityAdmin=");
		sb.append(m_securityAdminInherited);
		sb.append("|");		
		sb.append("admin=");
		sb.append(m_adminInherited);

		return sb.toString();
	}

	/**
	 * Starts from a default instance, so roles missing from the string keep their defaults and the
	 * result is always dirty. The string is split on '|', escaped because split takes a regex, and
	 * each part is split on '='; parts without a value and unknown names are skipped.
	 * Boolean.valueOf yields true only for "true" in any letter case, so "user=yes" sets user to
	 * false. Example: "user=false|admin=TRUE" gives user false, admin true and the rest defaulted.
	 * A null string throws NullPointerException.
	 */
	public static SecurityInheritanceOptions fromString(String sioString)
	{
		SecurityInheritanceOptions sio = new SecurityInheritanceOptions();
		
			
		String[] options = sioString.split("\\|");
		
		for(int i = 0; i < options.length; i++)
		{
			String[] roleOp = options[i].split("=");
			
			if (roleOp[0].equals("user") && roleOp.length > 1)
			{
				sio.setUserInherited(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("privilegedUser") && roleOp.length > 1)

			{
				sio.setPrivilegedUserInherited(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("contributor") && roleOp.length > 1)

			{
				sio.setContributorInherited(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("editor") && roleOp.length > 1)

			{
				sio.setEditorInherited(Boolean.valueOf(roleOp[1]));
			}
			if (roleOp[0].equals("manager") && roleOp.length > 1)
			{
				sio.setManagerInherited(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("markupEditor") && roleOp.length > 1)
			{
				sio.setMarkupEditorInherited(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("securityAdmin") && roleOp.length > 1)			{
				sio.setSecurityAdminInherited(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("admin") && roleOp.length > 1)			{
				sio.setAdminInherited(Boolean.valueOf(roleOp[1]));
			}
		}
		return sio;
	}

	/**
	 * Builds a new default instance and sets each of the eight roles to true when either input has
	 * it true; for example, user false in sio1 and true in sio2 gives true. Fields are written
	 * directly, so the result is dirty only because it is new. A null argument throws
	 * NullPointerException.
	 */
	public static SecurityInheritanceOptions merge(SecurityInheritanceOptions sio1, SecurityInheritanceOptions sio2)
	{
		SecurityInheritanceOptions merged = new SecurityInheritanceOptions();
			
		merged.m_managerInherited = sio1.m_managerInherited || sio2.m_managerInherited;
		merged.m_editorInherited = sio1.m_editorInherited || sio2.m_editorInherited;
		merged.m_contributorInherited = sio1.m_contributorInherited || sio2.m_contributorInherited;
		merged.m_userInherited = sio1.m_userInherited || sio2.m_userInherited;
		merged.m_privilegedUserInherited = sio1.m_privilegedUserInherited || sio2.m_privilegedUserInherited;
		merged.m_markupEditorInherited = sio1.m_markupEditorInherited || sio2.m_markupEditorInherited;
		merged.m_securityAdminInherited = sio1.m_securityAdminInherited || sio2.m_securityAdminInherited;
		merged.m_adminInherited = sio1.m_adminInherited || sio2.m_adminInherited;

		
		return merged;
	}

	public boolean isDirty()
	{
		return this.m_isDirty;
	}

	/**
	 * Takes the value without checks and can also clear the flag; nothing in this class ever sets
	 * it to false.
	 */
	public void setDirty(boolean isDirty)
	{
		this.m_isDirty = isDirty;
	}

    /**
     * Sets whether new items are inherited by default
     * @param defaultInherit if true items are inherited by default
     */
    public static void setDefaultInheritance(boolean defaultInherit)
    {
        // Affects instances created afterwards and the value getInheritanceOption returns for
        // unknown codes, for every instance at once.
        s_defaultInheritPermissions = defaultInherit;
    }
    
    /**
     * Gets the default inheritance for new items
     * @return the default inheritance for new items
     */
    public static boolean getDefaultInheritance()
    {
        return s_defaultInheritPermissions;
    }
    
    /**
     * Resets default inheritance to the configured value
     */
    public static void resetDefaultInheritance()
    {
        // Re-reads the configuration value, undoing any earlier setDefaultInheritance call for
        // instances created from now on.
        s_defaultInheritPermissions = WCMConfig.getBoolean("default.inherit.permissions.enabled", true);
    }
}
