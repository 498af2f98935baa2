package com.ibm.workplace.wcm.services.content;

import com.selmevio.children.ChildPosition;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.api.ClearTitleTextProviderCopyOption;
import com.ibm.workplace.wcm.api.ReplaceAuthorsCopyOption;
import com.ibm.workplace.wcm.api.ReplaceCreatorCopyOption;
import com.ibm.workplace.wcm.api.ReplaceTitleCopyOption;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * These are the service-level copy settings, built either from the public API option set or
 * through the chained setters. A null field means the setting was not requested.
 */
public class CopyOptions
{
    private static Logger s_log = WCMLogger.getLogger(CopyOptions.class);

    private boolean m_recursiveCopy = false;

    private String m_newName = null;

    private String m_newTitle = null;

    private boolean m_clearTitleTextProvider = false;

    private String m_titleTextProviderName = null;

    private String m_titleTextProviderKey = null;

    private boolean m_disableSiteAreaCreationOnCopy = false;

    /**
     * indicates that the copied item will be assigned the provided UUID
     * 
     */
    private String m_copiedItemUuid = null;

    // copy the item into the specific project.
    private String m_copyIntoProject = null;

    // will identify who created the copied item
    private PrincipalInformation m_creator = null;

    /**
     * The list starts empty rather than null, so getAuthors() returns an empty list when no
     * authors were replaced.
     */
    private List<PrincipalInformation> m_authors = new ArrayList<PrincipalInformation>();

    // the location the copied item will be placed in
    private ChildPosition m_childPosition = null;

    public CopyOptions()
    {
    }

    public CopyOptions(com.ibm.workplace.wcm.api.CopyOptions copyOptions, Workspace ws)
    {
        //Null copy options mean use the default options

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CopyOptions.class.getName(), "CopyOptions", copyOptions);
        }
        
        // A null set keeps every field at its default: non-recursive, no rename, no creator, and
        // an empty author list.
        if ( copyOptions != null )
        {
            // Options are applied in iteration order, so for single-valued settings (name, title,
            // project, uuid, creator) the last option of that type wins. Option types not matched
            // below are ignored without any message.
            for (Iterator ii=copyOptions.iterator(); ii.hasNext();)
            {
                com.ibm.workplace.wcm.api.CopyOption option = (com.ibm.workplace.wcm.api.CopyOption)ii.next();
                
                if (option instanceof com.ibm.workplace.wcm.api.RecursiveCopyOption)
                {
                    recursive(true);
                }
                else if (option instanceof com.ibm.workplace.wcm.api.RenameCopyOption)
                {
                    renameOnCopy(((com.ibm.workplace.wcm.api.RenameCopyOption)option).getNewName());
                }
                else if (option instanceof ReplaceTitleCopyOption )
                {
                    // All three title values are overwritten together, even when some are null. A
                    // later ReplaceTitleCopyOption therefore fully replaces an earlier one rather
                    // than merging with it.
                    ReplaceTitleCopyOption replaceTitleOption = (ReplaceTitleCopyOption) option;
                    setNewTitle(replaceTitleOption.getNewTitle());
                    setTitleTextProviderKey(replaceTitleOption.getTextProviderKey());
                    setTitleTextProviderName(replaceTitleOption.getTextProviderName());
                }
                else if (option instanceof ClearTitleTextProviderCopyOption)
                {
                    clearTextProvider(true);
                }
                else if (option instanceof com.ibm.workplace.wcm.api.CopyIntoProjectOption)
                {
                    copyIntoProject(((com.ibm.workplace.wcm.api.CopyIntoProjectOption)option).getProjectUuid());
                }
                else if( option instanceof com.ibm.workplace.wcm.extensions.RootItemIdOverrideCopyOption )
                {
                    overrideUuid(((com.ibm.workplace.wcm.extensions.RootItemIdOverrideCopyOption)option).getRootItemOverrideUuid());
                }
                else if (option instanceof DisableSiteAreaCreationCopyOption)
                {
                    disableSiteAreaCreation(true);
                }
                else if ( option instanceof ReplaceCreatorCopyOption )
                {
                    // getCreator() gives a principal, creator() gives an identifier to look up
                    if (((ReplaceCreatorCopyOption)option).getCreator() != null )
                    {
                        try
                        {
                            // A lookup failure here is only logged, so m_creator keeps its
                            // previous value (null unless set earlier). The copy then proceeds
                            // without a replaced creator.
                            replaceCreator(WCMServiceManager.getService(UserManagementService.class).getPrincipalInfoByName(((ReplaceCreatorCopyOption)option).getCreator().getName()));
                        }
                        catch (MemberNotFoundException e)
                        {
                            if ( s_log.isLoggable(Level.WARNING) )
                            {
                                s_log.log(Level.WARNING,e.getMessage(),e);
                            }
                        }
                        catch (UserManagementRepositoryException e)
                        {
                            if ( s_log.isLoggable(Level.WARNING) )
                            {
                                s_log.log(Level.WARNING,e.getMessage(),e);
                            }
                        }
                    }
                    else if ( ((ReplaceCreatorCopyOption)option).creator() != null  )
                    {
                        replaceCreator(WCMServiceManager.getService(UserManagementService.class).getPrincipalInfo(((ReplaceCreatorCopyOption)option).creator()));
                    }
                }
                else if ( option instanceof ReplaceAuthorsCopyOption)
                {
                    ReplaceAuthorsCopyOption replaceAuthorOption = (ReplaceAuthorsCopyOption) option;
                    // Authors are appended, never cleared, so two ReplaceAuthorsCopyOptions in one
                    // set add up to the union of both lists. A null or empty author list leaves
                    // m_authors unchanged.
                    if (( replaceAuthorOption.getAuthors() != null ) && replaceAuthorOption.getAuthors().size()>0 )
                    {
                        for ( int i=0;i<replaceAuthorOption.getAuthors().size();i++)
                        {
                            String name =replaceAuthorOption.getAuthors().get(i);
                            // Each name is looked up separately. A name that cannot be resolved is
                            // logged and skipped, so m_authors can end up shorter than the
                            // requested list. ws must be non-null whenever a
                            // ReplaceAuthorsCopyOption is present.
                            addConvertedUsers(name, ws.isDistinguishedNamesUsed());
                        }
                    }
                }

                /*
                  RepeatableCopyOption is not supported by services
                  CopyParameterOption is not supported by services
                */
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            // Logs this object through toString(), so the exit trace shows every resolved option.
            s_log.exiting(CopyOptions.class.getName(), "CopyOptions", this);
        }
    }
    /**
     * This operations will attempt to create a principal information object from the information passed in. 
     * If unable to generate or retrieve principal info from the passed in name, a message is logged.
     * @param name
     * @param distinguishedName true if the name is a distinguished name, false for a common name
     */
    private void addConvertedUsers( String name, boolean distinguishedName)
    {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CopyOptions.class.getName(), "addConvertedUsers", this);
        }


        try
        {
            // The workspace setting decides how the name is interpreted. A common name passed
            // while distinguished names are in use goes to the wrong lookup and ends up in the
            // MemberNotFoundException branch.
            if ( distinguishedName )
            {
                m_authors.add(WCMServiceManager.getService(UserManagementService.class).getPrincipalInfoByDistinguishedName(name));
            }
            else
            {
                m_authors.add(WCMServiceManager.getService(UserManagementService.class).getPrincipalInfoByCommonName(name));
            }
        }
        catch (MemberNotFoundException e)
        {
            if ( s_log.isLoggable(Level.WARNING) )
            {
                // The message is built only when WARNING is loggable, which avoids the formatting
                // cost otherwise. This branch logs without the stack trace, while the repository
                // branch below includes it.
                String localeMessage = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[]{name,e.getMessage()});
                s_log.log(Level.WARNING,localeMessage);


            }
        }
        catch (UserManagementRepositoryException e)
        {
            if ( s_log.isLoggable(Level.WARNING) )
            {
                String localeMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2", new Object[]{e.getMessage(),name});
                s_log.log(Level.WARNING,localeMessage,e);
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CopyOptions.class.getName(), "addConvertedUsers", this);
        }
    }


    /**
     * indicates that the copied item should be assigned the provided UUID
     */
    public final CopyOptions overrideUuid(String uuidStr)
    {
        m_copiedItemUuid = uuidStr;
        return this;
    }
    public String getItemOverrideUuid()
    {
        return m_copiedItemUuid;
    }

    /** indicates if the copy operation should be recursive or not
     */

    public boolean isRecursive()
    {
        return m_recursiveCopy;
    }

    /**
     * Setters returning this can be chained. setNewTitle and clearTextProvider return void and
     * cannot be.
     */
    public CopyOptions recursive(boolean recursive)
    {
        m_recursiveCopy = recursive;
        return this;
    }

    /**
     * Indicates if site areas should be autocreated for site areas placed under an item in a cross-site copy
     *
     */
    public boolean isSiteAreaCreationDisabled()
    {
        return m_disableSiteAreaCreationOnCopy;
    }

    /**
     * Sets the copy option to disable autocreating site areas under the item being copied
     *
     * @param disable True to disable autocreation of site areas under the destination item
     */
    public final CopyOptions disableSiteAreaCreation(boolean disable)
    {
        m_disableSiteAreaCreationOnCopy = disable;
        return this;
    }

    public final CopyOptions copyIntoProject(String projectId)
    {
        m_copyIntoProject = projectId;
        return this;
    }

    /** will return the project to copy the item into
     */
    public String getProjectUuid()
    {
        return m_copyIntoProject;
    }

    /**
     *
     * indicates that the CopyOperation should have the name passed in... name is independent of the title.
     */

    public final CopyOptions renameOnCopy(String newName){
        m_newName= newName;
        return this;
    }

    public String getNewName()
    {
        return m_newName;
    }


    /**
     *  This option allows replacing the principal recorded as creator of the copied item.
     */
    public final CopyOptions replaceCreator(PrincipalInformation principalInfo)
    {
        m_creator = principalInfo;
        return this;
    }

    /* convenience method
     * */
    public PrincipalInformation getCreator()
    {
        return m_creator;
    }
    /**
     * The replaceAuthors method allows a user to replace all the authors of the copied item.
     *
     * @param userList
     */
    public void replaceAuthors(List<PrincipalInformation> userList)
    {
        // This stores the caller's list reference and replaces the accumulated authors rather than
        // adding to them.
        m_authors = userList;
    }

    /* convenience method */
    public List<PrincipalInformation> getAuthors()
    {
        // This returns the live list, not a copy. Changes made by the caller alter these options.
        return m_authors;
    }

    /*
     * Returns the position, relative to other sibling items, which the item will be copied into
     */
    public ChildPosition getChildPosition()
    {
        return m_childPosition;
    }

    /*
     * Indicates the position the item should be copied into relative to other sibling items. 
     */
    public final CopyOptions setChildPosition( ChildPosition position )
    {
        m_childPosition = position;
        return this;
    }

    public void setNewTitle(String newTitle)
    {
        m_newTitle = newTitle;
    }

    public String getNewTitle()
    {
        return m_newTitle;
    }


    public void clearTextProvider(boolean clearTextProvider)
    {
        this.m_clearTitleTextProvider = clearTextProvider;
    }
    public boolean isClearingTextProvider()
    {
        return m_clearTitleTextProvider;
    }

    /**
     * This is package-private and set only together with the title; the key setter below is the
     * same.
     */
    void setTitleTextProviderName(String textProviderName)
    {
        this.m_titleTextProviderName = textProviderName;
    }

    public String getTitleTextProviderName()
    {
        return m_titleTextProviderName;
    }
    void setTitleTextProviderKey(String textProviderKey)
    {
        this.m_titleTextProviderKey = textProviderKey;
    }
    public String getTitleTextProviderKey()
    {
        return m_titleTextProviderKey;
    }
    
	/**
	 * Every field is listed here; keep it in step when fields are added, since the FINER exit
	 * trace relies on it.
	 */
	@Override
	public String toString() {
		return "CopyOptions [m_recursiveCopy=" + m_recursiveCopy
				+ ", m_newName=" + m_newName + ", newTitle=" + m_newTitle
				+ ", clearTitleTextProvider=" + m_clearTitleTextProvider
				+ ", titleTextProviderName=" + m_titleTextProviderName
				+ ", titleTextProviderKey=" + m_titleTextProviderKey
				+ ", m_disableSiteAreaCreationOnCopy="
				+ m_disableSiteAreaCreationOnCopy + ", m_copiedItemUuid="
				+ m_copiedItemUuid + ", m_copyIntoProject="
				+ m_copyIntoProject + ", m_creator=" + m_creator
				+ ", m_authors=" + m_authors + ", m_childPosition="
				+ m_childPosition + "]";
	}

}
