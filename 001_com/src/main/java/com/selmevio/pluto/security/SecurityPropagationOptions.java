/*
 * Holds one propagation flag per role, with all eight defaulting to true, plus a dirty flag that
 * records unsaved changes. The per-role setters and setAllPropagation change flags and mark the
 * object dirty, and getPropagationOption reads a flag by integer role code. toString writes the
 * flags as pipe-separated name=value pairs, and fromString parses them back onto a default
 * instance. merge ORs two instances role by role into a new object.
 */
package com.selmevio.pluto.security;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.pluto.control.DirtyWritable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SecurityPropagationOptions implements XMLisable, Serializable, DirtyWritable
{
	private static final long serialVersionUID = 1L;
	private static Logger s_log = WCMLogger.getLogger(SecurityPropagationOptions.class);
	private static final boolean DEFAULT = true;
	/**
	 * Starts true so that a newly built object counts as needing to be written.
	 */
	private boolean m_isDirty;
	private boolean m_userPropagated;
	private boolean m_privilegedUserPropagated;
	private boolean m_contributorPropagated;
	private boolean m_editorPropagated;
	private boolean m_managerPropagated;
	private boolean m_markupEditorPropagated;
	private boolean m_securityAdminPropagated;
	private boolean m_adminPropagated;
	
	
	public SecurityPropagationOptions()
	{
		this.m_isDirty = true;
		this.m_userPropagated = DEFAULT;
		this.m_privilegedUserPropagated = DEFAULT;
		this.m_contributorPropagated = DEFAULT;
		this.m_editorPropagated = DEFAULT;		

		this.m_managerPropagated = DEFAULT;
		this.m_markupEditorPropagated = DEFAULT;
		this.m_securityAdminPropagated = DEFAULT;
		this.m_adminPropagated = DEFAULT;
	}

	/**
	 * Runs the default constructor first and then overrides all eight roles, so apart from
	 * starting dirty the result depends only on the arguments.
	 */
	public SecurityPropagationOptions(boolean userPropagated, boolean privilegedPropagated, boolean contributorPropagated, boolean editorPropagated, boolean managerPropagated,
			boolean markupEditorPropagated, boolean securityAdminPropagated, boolean adminPropagated)
	{
		this();
		this.m_userPropagated = userPropagated;
		this.m_privilegedUserPropagated = privilegedPropagated;
		this.m_contributorPropagated = contributorPropagated;
		this.m_editorPropagated = editorPropagated;		

		this.m_managerPropagated = managerPropagated;
		this.m_markupEditorPropagated = markupEditorPropagated;
		this.m_securityAdminPropagated = securityAdminPropagated;
		this.m_adminPropagated = adminPropagated;
	}

	/**
	 * The argument is ignored, so the result matches the no-argument constructor: all roles true
	 * and the object dirty.
	 */
	private SecurityPropagationOptions(PersistencyConstructorArgument arg)
	{
		this();
	}

	/**
	 * Runs once when the class is initialized and registers a creator with ObjectBuilderFactory
	 * that builds instances through the no-argument constructor, so they start with every role
	 * true and the dirty flag set.
	 */
	static
	{
		ObjectBuilderFactory.getInstance().registerClass(SecurityPropagationOptions.class, 
			new ObjectCreator()
				{
					public Object createObject()
					{
						return new SecurityPropagationOptions();
					}
				}
			);
	}

	public boolean isUserPropagated()
	{
		return this.m_userPropagated;
	}

	/**
	 * Marks the object dirty only when the value differs, so repeating the current value leaves
	 * the dirty state untouched; each role setter below follows the same pattern.
	 */
	public void setUserPropagated(boolean isPropagated)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setUserPropagated() to " + isPropagated);
		}
		
		if (isPropagated != this.m_userPropagated)
		{
			this.m_userPropagated = isPropagated;
			
			setDirty(true);
		}
	}
	
	public boolean isPrivilegedUserPropagated()
	{
		return this.m_privilegedUserPropagated;
	}

	public void setPrivilegedUserPropagated(boolean isPropagated)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setUserPropagated() to " + isPropagated);
		}
		
		if (isPropagated != this.m_privilegedUserPropagated)
		{
			this.m_privilegedUserPropagated = isPropagated;
			
			setDirty(true);
		}
	}

	public boolean isContributorPropagated()
	{
		return this.m_contributorPropagated;
	}

	public void setContributorPropagated(boolean isPropagated)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setContributorPropagated() to " + isPropagated);
		}
		
		if (isPropagated != this.m_contributorPropagated)
		{
			this.m_contributorPropagated = isPropagated;
			
			setDirty(true);
		}
	}

	public boolean isEditorPropagated()
	{
		return this.m_editorPropagated;
	}

	public void setEditorPropagated(boolean isPropagated)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setEditorPropagated() to " + isPropagated);
		}
		
		if (isPropagated != this.m_editorPropagated)
		{
			this.m_editorPropagated = isPropagated;
			
			setDirty(true);
		}
	}

	public boolean isManagerPropagated()
	{
		return this.m_managerPropagated;
	}

	public void setManagerPropagated(boolean isPropagated)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setManagerPropagated() to " + isPropagated);
		}
		
		if (isPropagated != this.m_managerPropagated)
		{
			this.m_managerPropagated = isPropagated;
			
			setDirty(true);
		}
	}
	
	public boolean isMarkupEditorPropagated()
	{
		return this.m_markupEditorPropagated;
	}

	public void setMarkupEditorPropagated(boolean isPropagated)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setMarkupEditorPropagated() to " + isPropagated);
		}
		
		if (isPropagated != this.m_markupEditorPropagated)
		{
			this.m_markupEditorPropagated = isPropagated;
			
			setDirty(true);
		}
	}

	public boolean isSecurityAdminPropagated()
	{
		return this.m_securityAdminPropagated;
	}

	public void setSecurityAdminPropagated(boolean isPropagated)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setSecurityAdminPropagated() to " + isPropagated);
		}
		
		if (isPropagated != this.m_securityAdminPropagated)
		{
			this.m_securityAdminPropagated = isPropagated;
			
			setDirty(true);
		}
	}
	
	public boolean isAdminPropagated()
	{
		return this.m_adminPropagated;
	}

	public void setAdminPropagated(boolean isPropagated)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setSecurityAdminPropagated() to " + isPropagated);
		}
		
		if (isPropagated != this.m_adminPropagated)
		{
			this.m_adminPropagated = isPropagated;
			
			setDirty(true);
		}
	}

	/**
	 * True only when all eight roles propagate, so a single false flag makes the result false.
	 */
	public boolean isAllRolesPropagated()
	{
		return this.m_userPropagated && this.m_privilegedUserPropagated && this.m_contributorPropagated && this.m_editorPropagated && this.m_managerPropagated &&
				this.m_markupEditorPropagated && this.m_securityAdminPropagated && this.m_adminPropagated;
	}
		
	/**
	 * Uses these role codes: 0 user, 1 contributor, 2 editor, 3 manager, 5 admin, 6 security
	 * admin, 7 privileged user, 8 markup editor. Code 4 and any unknown code return true
	 * regardless of the stored flags, so getPropagationOption(4) is true even after
	 * setAllPropagation(false).
	 */
	public boolean getPropagationOption(int securityType)
	{
		boolean propagate = true; // Default to prop:True
		switch(securityType)
		{
			case 0:
				propagate = this.m_userPropagated;
				break;
			case 1:
				propagate = this.m_contributorPropagated;
				break;
			case 2:
				propagate = this.m_editorPropagated;
				break;
			case 3:
				propagate = this.m_managerPropagated;
				break;
			case 4: // CREATOR, keeps the default
				break;
			case 5: // ADMIN
				propagate = this.m_adminPropagated;
				break;
			case 6: // SECURITYADMIN
				propagate = this.m_securityAdminPropagated;
				break;
			case 7: // PRIVILEGEDUSER
				propagate = this.m_privilegedUserPropagated;
				break;
			case 8: // MARKUPEDITOR
				propagate = this.m_markupEditorPropagated;
				break;
			default:
				propagate = true;
				break;
		}
		if(s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "getPropagationOption security type = " + securityType);
			s_log.log(Level.FINEST, "getPropagationOption returning " + propagate);
		}
		return propagate;
	}
	
	/**
	 * Sets all eight roles, including security admin and admin, and marks the object dirty even
	 * when no value changed.
	 */
	public void setAllPropagation(boolean propagation)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "setAllPropagation inherit =" + propagation);
		}
		
		this.m_userPropagated = propagation;
		this.m_privilegedUserPropagated = propagation;
		this.m_contributorPropagated = propagation;
		this.m_editorPropagated = propagation;		

		this.m_managerPropagated = propagation;
		this.m_markupEditorPropagated = propagation;
		this.m_securityAdminPropagated = propagation;
		this.m_adminPropagated = propagation;
		
		setDirty(true);
	}
	
	/**
	 * Writes the eight flags in the same order and with the same names that fromString matches, as
	 * name=value pairs joined by '|'.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("user=");
		sb.append(m_userPropagated);
		sb.append('|');
		sb.append("privilegedUser=");
		sb.append(m_privilegedUserPropagated);
		sb.append('|');		
		sb.append("contributor=");		
		sb.append(m_contributorPropagated);
		sb.append('|');	
		sb.append("editor=");		
		sb.append(m_editorPropagated);
		sb.append('|');	
		sb.append("manager=");		
		sb.append(m_managerPropagated);
		sb.append('|');	
		sb.append("markupEditor=");		
		sb.append(m_markupEditorPropagated);
		sb.append('|');	
		sb.append("securityAdmin=");		
		sb.append(m_securityAdminPropagated);
		sb.append('|');	
		sb.append("admin=");		
		sb.append(m_adminPropagated);
		
		return sb.toString();
	}
	/**
	 * Starts from a default instance, so roles missing from the string stay true and the result is
	 * always dirty. The string is split on an escaped '|' and each part on '='; parts without a
	 * value and unknown names are skipped. Boolean.valueOf gives true only for "true" in any
	 * letter case, so "editor=false|user=no" yields editor false, user false and the rest true. A
	 * null string throws NullPointerException.
	 */
	public static SecurityPropagationOptions fromString(String spoString)
	{
		SecurityPropagationOptions spo = new SecurityPropagationOptions();
		
			
		String[] options = spoString.split("\\|");
		
		for(int i = 0; i < options.length; i++)
		{
			String[] roleOp = options[i].split("=");
			
			if (roleOp[0].equals("user") && roleOp.length > 1)
			{
				spo.setUserPropagated(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("privilegedUser") && roleOp.length > 1)

			{
				spo.setPrivilegedUserPropagated(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("contributor") && roleOp.length > 1)

			{
				spo.setContributorPropagated(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("editor") && roleOp.length > 1)

			{
				spo.setEditorPropagated(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("manager") && roleOp.length > 1)
			{
				spo.setManagerPropagated(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("markupEditor") && roleOp.length > 1)
			{
				spo.setMarkupEditorPropagated(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("securityAdmin") && roleOp.length > 1)			{
				spo.setSecurityAdminPropagated(Boolean.valueOf(roleOp[1]));
			}
			else if (roleOp[0].equals("admin") && roleOp.length > 1)			{
				spo.setAdminPropagated(Boolean.valueOf(roleOp[1]));
			}
		}
		return spo;
	}
	

	/**
	 * A role is true in the result when either input has it true; for example, editor false in
	 * both inputs gives false. Every field of the new default instance is overwritten, and the
	 * result is dirty only because it is new. A null argument throws NullPointerException.
	 */
	public static SecurityPropagationOptions merge(SecurityPropagationOptions spo1, SecurityPropagationOptions spo2)
	{
		SecurityPropagationOptions merged = new SecurityPropagationOptions();
		merged.m_managerPropagated = spo1.m_managerPropagated || spo2.m_managerPropagated;
		merged.m_editorPropagated = spo1.m_editorPropagated || spo2.m_editorPropagated;
		merged.m_contributorPropagated = spo1.m_contributorPropagated || spo2.m_contributorPropagated;
		merged.m_userPropagated = spo1.m_userPropagated || spo2.m_userPropagated;
		merged.m_privilegedUserPropagated = spo1.m_privilegedUserPropagated || spo2.m_privilegedUserPropagated;
		merged.m_markupEditorPropagated = spo1.m_markupEditorPropagated || spo2.m_markupEditorPropagated;
		merged.m_securityAdminPropagated = spo1.m_securityAdminPropagated || spo2.m_securityAdminPropagated;
		merged.m_adminPropagated = spo1.m_adminPropagated || spo2.m_adminPropagated;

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
}
