package com.selmevio.pluto.security;

import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.cmpnt.xml.PermissionEntryBuilder;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.DirtyWritable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An object that manages access control information for an individual object.
 * The PermissionEntry object maintains lists of principals representing
 * the users, privileged users, contributors, editors, managers, markup editors,
 * security admins and administrators that are allowed to access the associated object.
 * 
 * No check is made to verify if a user account exists when it is added as part
 * of any of these lists.
 */
public class PermissionEntry extends AbstractControllable implements DirtyWritable
{
    private static Logger s_log = WCMLogger.getLogger(PermissionEntry.class);

    /**
     * Keep this value unchanged so that existing serialized entries can still be read.
     */
    private static final long serialVersionUID = 7316746321671560320L;
    
    /**
     * Each list stays null until first used. The matching check* method creates it lazily, which
     * is why every accessor calls one first and why the getters never return null.
     */
    private Set<PrincipalInformation> m_userAccess = null;
    private Set<PrincipalInformation> m_privilegedUserAccess = null;
    private Set<PrincipalInformation> m_contributorAccess = null;
    private Set<PrincipalInformation> m_editorAccess = null;
    private Set<PrincipalInformation> m_managerAccess = null;

    private Set<PrincipalInformation> m_markupEditorAccess = null;
    private Set<PrincipalInformation> m_securityAdminAccess = null;
    private Set<PrincipalInformation> m_administratorAccess = null;

    /**
     * A new entry starts dirty, so it counts as unsaved until setDirty(false) is called.
     */
    private boolean m_isDirty = true; 
    
    /**
     * These three caches hold unions of the access lists, built on first request by the
     * getEffective* methods. A null value means the cache must be rebuilt. The user cache covers
     * user, contributor, editor and manager. The contributor cache covers contributor, editor and
     * manager. The editor cache covers editor and manager. Any change to one of those four lists
     * must null every cache that includes it. They are transient, so a deserialized entry starts
     * with all three null and rebuilds them on demand.
     */
    transient private Set<PrincipalInformation> m_cumulativeUser = null;
    transient private Set<PrincipalInformation> m_cumulativeContributor = null;
    transient private Set<PrincipalInformation> m_cumulativeEditor = null;
    

    static
    {
        // The builder factory creates instances through the persistency constructor below, rather
        // than the public no-argument one.
        ObjectBuilderFactory.getInstance().registerClass(
                                                         PermissionEntry.class,
                                                         new ObjectCreator() {
                                                             public Object createObject()
                                                             {
                                                                 return new PermissionEntry(new PersistencyConstructorArgument());
                                                             }
                                                         });
    }

    /**
     * Constructs an empty PermissionEntry object.
     */
    public PermissionEntry()
    {
    }

    /**
     * Constructs a PermissionEntry object holding the same access lists as the
     * passed-in PermissionEntry.
     * <p/>
     * This constructor does not check if a user account exists on the
     * system when its identity ID is added to an access list.
     * 
     * @param copyTo The PermissionEntry whose lists are copied to the new
     *      object.
     */
    public PermissionEntry(PermissionEntry copyTo)
    {
        // The getters return copies, so the new entry does not share any set with the source. An
        // empty list in the source still produces an empty, non-null set here. A null source
        // throws NullPointerException.
        addUser(copyTo.getUserAccess());
        addPrivilegedUser(copyTo.getPrivilegedUserAccess());
        addContributor(copyTo.getContributorAccess());
        addEditor(copyTo.getEditorAccess());
        addManager(copyTo.getManagerAccess());
        addMarkupEditor(copyTo.getMarkupEditorAccess());
        addSecurityAdmin(copyTo.getSecurityAdminAccess());
        addAdministrator(copyTo.getAdministratorAccess());
    }


    /**
     * Protected constructor for the ObjectCreator of this class
     * 
     * @param pca the persistency constructor argument to pass to the super constructor (required)
     */
    protected PermissionEntry(PersistencyConstructorArgument pca)
    {
        // The lists are not set here; they stay null until first used or until setState fills
        // them.
        super(pca);
    }
    
    
    /**
     * Returns true if the passed in Object is of type PermissionEntry and has the same
     * underlying data as this Object.
     * 
     * @param other the Object to compare against
     * 
     * @return true if the passed in Object is of type PermissionEntry and has the same
     * underlying data as this Object.
     */
    @Override
    public boolean equals( Object other )
    {
        boolean result = this == other;
        
        if ( ! result && other instanceof PermissionEntry )
        {
            PermissionEntry otherPermissionEntry = (PermissionEntry) other;
            
            synchronized ( this )
            {
                // A list that was never touched is null, and one that was created and emptied is
                // an empty set; the two are not equal here. Any getter, contains, clear or canEdit
                // call creates the empty set, so calling one can change the result of this
                // comparison. Only this object's lock is held; the other entry's fields are read
                // without its lock.
                result = 
                    (m_userAccess == null ? otherPermissionEntry.m_userAccess == null : m_userAccess.equals(otherPermissionEntry.m_userAccess)) &&
                    (m_contributorAccess == null ? otherPermissionEntry.m_contributorAccess == null : m_contributorAccess.equals( otherPermissionEntry.m_contributorAccess)) &&
                    (m_editorAccess == null ? otherPermissionEntry.m_editorAccess == null : m_editorAccess.equals(otherPermissionEntry.m_editorAccess)) &&
                    (m_managerAccess == null ? otherPermissionEntry.m_managerAccess == null : m_managerAccess.equals(otherPermissionEntry.m_managerAccess)) &&
                    (m_privilegedUserAccess == null ? otherPermissionEntry.m_privilegedUserAccess == null : m_privilegedUserAccess.equals(otherPermissionEntry.m_privilegedUserAccess)) &&
                    (m_markupEditorAccess == null ? otherPermissionEntry.m_markupEditorAccess == null : m_markupEditorAccess.equals(otherPermissionEntry.m_markupEditorAccess)) &&
                    (m_securityAdminAccess == null ? otherPermissionEntry.m_securityAdminAccess == null : m_securityAdminAccess.equals(otherPermissionEntry.m_securityAdminAccess)) &&
                    (m_administratorAccess == null ? otherPermissionEntry.m_administratorAccess == null : m_administratorAccess.equals(otherPermissionEntry.m_administratorAccess));
            }
        }
        
        return result;
    }
    
    /**
     * Hash code consistent with equals, based on the same eight access lists.
     */
    @Override
    public int hashCode()
    {
        synchronized ( this )
        {
            return Arrays.hashCode( new Object[] { m_userAccess, m_contributorAccess, m_editorAccess, m_managerAccess,
                m_privilegedUserAccess, m_markupEditorAccess, m_securityAdminAccess, m_administratorAccess } );
        }
    }
    
    
    /**
     * Returns a copy of the underlying contributor access set.
     * 
     * @return a copy of the underlying contributor access set (never null)
     */
    public Set<PrincipalInformation> getContributorAccess()
    {
        checkContributorAccess();
        // The copy is taken under the lock, so it cannot reflect a half-finished change by another
        // thread.
        HashSet rc;
        synchronized ( this )
        {
            rc = new HashSet( m_contributorAccess );
        }
        return rc;
    }

    /**
     * Returns a copy of the underlying user access set.
     *
     * @return a copy of the underlying user access set (never null)
     */
    public Set<PrincipalInformation> getUserAccess()
    {
        checkUserAccess();
        HashSet rc = null;
        synchronized (this) {
            rc = new HashSet(m_userAccess);
        }
        return rc;
    }


    /**
     * Returns a copy of the underlying security admin access set.
     *
     * @return a copy of the underlying security admin access set (never null)
     */
    public Set<PrincipalInformation> getSecurityAdminAccess()
    {
        checkSecurityAdminAccess();
        HashSet rc = null;
        synchronized (this) {
            rc = new HashSet(m_securityAdminAccess);
        }
        return rc;
    }


    /**
     * Returns a copy of the underlying privileged user access set.
     *
     * @return a copy of the underlying privileged user access set (never null)
     */
    public Set<PrincipalInformation> getPrivilegedUserAccess()
    {
        checkPrivilegedUserAccess();
        HashSet rc = null;
        synchronized (this) {
            rc = new HashSet(m_privilegedUserAccess);
        }
        return rc;
    }


    /**
     * Returns a copy of the underlying markup editor access set.
     *
     * @return a copy of the underlying markup editor access set (never null)
     */
    public Set<PrincipalInformation> getMarkupEditorAccess()
    {
        checkMarkupEditorAccess();

        HashSet rc = null;
        synchronized (this) {
            rc = new HashSet(m_markupEditorAccess);
        }
        return rc;
    }


    /**
     * Returns a copy of the underlying administrator access set.
     *
     * @return a copy of the underlying administrator access set (never null)
     */
    public Set<PrincipalInformation> getAdministratorAccess()
    {
        checkAdministratorAccess();
        HashSet rc = null;
        synchronized (this) {
            rc = new HashSet(m_administratorAccess);
        }
        return rc;
    }


    /**
     * Returns a copy of the underlying editor access set.
     *
     * @return a copy of the underlying editor access set (never null)
     */
    public Set<PrincipalInformation> getEditorAccess()
    {
        checkEditorAccess();
        HashSet rc = null;
        synchronized (this) {
            rc = new HashSet(m_editorAccess);
        }
        return rc;
    }


    /**
     * Returns a copy of the underlying manager access set.
     *
     * @return a copy of the underlying manager access set (never null)
     */
    public Set<PrincipalInformation> getManagerAccess()
    {
        checkManagerAccess();
        HashSet rc = null;
        synchronized (this) {
            if (s_log.isLoggable(Level.FINEST))
            { 
                // The manager set is logged only when FINEST is enabled, so the string is not
                // built otherwise.
                s_log.log(Level.FINEST,"getManagerAccess() mngr = " + m_managerAccess );
            }
            rc = new HashSet(m_managerAccess);
        }
        return rc;
    }

    /**
     * Returns a copy of the access set for the given access type.
     *
     * @param accessType the access type code
     * @return a copy of the matching access set, or null for an unknown access type
     */
    public Set<PrincipalInformation> getPrincipalInformations(int accessType)
    {
        // The access type codes map as follows: 0 is user, 1 contributor, 2 editor, 3 manager, 5
        // administrator, 6 security admin, 7 privileged user and 8 markup editor. Any other value,
        // including 4, returns null rather than an empty set.
        Set<PrincipalInformation> result = null;
        switch (accessType)
        {
        case 5:
            result = getAdministratorAccess();
            break;
        case 1:
            result = getContributorAccess();
            break;
        case 2:
            result = getEditorAccess();
            break;
        case 3:
            result = getManagerAccess();
            break;
        case 6:
            result = getSecurityAdminAccess();
            break;
        case 7:
            result = getPrivilegedUserAccess();
            break;
        case 8:
            result = getMarkupEditorAccess();
            break;
        case 0:
            result = getUserAccess();
            break;
        }
        return result;
    }


    /**
     * Adds an identity to the user list. If the passed-in identity ID already
     * exists in the list, it is left unchanged. The user list is the list
     * of users for users to access the object.
     *
     * @param canonizedUser The user to add to the user list. This must
     *        be a canonicalized identity ID.
     */
    public void addUser(PrincipalInformation canonizedUser)
    {
        checkUserAccess();
        m_cumulativeUser = null;
        synchronized ( this )
        {
            if (s_log.isLoggable(Level.FINEST)) {
                // getDisplayName is called only when FINEST logging is on. A null principal
                // therefore fails here only with FINEST enabled.
                s_log.log(Level.FINEST,"addUser() : " + canonizedUser.getDisplayName());
            }
            // Adding a principal that is already present leaves the set unchanged. The entry is
            // still marked dirty.
            m_userAccess.add( canonizedUser );
        }
        m_isDirty = true;
    }

    /**
     * Adds a list of identities to the user list. Identity IDs that already
     * exist in the user list are left unchanged. The
     * user list is the list of users for users to access the object.
     *
     * @param canonizedUsers The user to add to the user list. This must
     *        be a canonicalized identity ID.
     */
    public void addUser( Collection<PrincipalInformation> canonizedUsers )
    {
        checkUserAccess();
        // Each element goes through the single-principal add, so each one is logged and marks the
        // entry dirty. An empty collection changes nothing; a null collection throws
        // NullPointerException.
        for ( PrincipalInformation user : canonizedUsers )
        {
            addUser( user );
        }
        // The cache is cleared again after the loop, so it is null once the whole batch has been
        // added.
        m_cumulativeUser = null;
    }


    /**
     * Removes an identity from the user list. The user list is the list
     * of users for users to access the object.
     *
     * @param canonizedUser The identity to remove from the user list. This must
     *        be a canonicalized identity ID.
     */
    public void removeUser(PrincipalInformation canonizedUser)
    {
        checkUserAccess();
        synchronized (this)
        {
            // Removing a principal that is not present leaves the set unchanged. The entry is
            // still marked dirty and the user cache is still cleared.
            m_userAccess.remove(canonizedUser);
        }
        m_isDirty = true;
        m_cumulativeUser = null;
    }


    /**
     * Checks to see if an identity ID is contained in the user list.
     *
     * @param canonizedUser The identity ID to check for in the user list. This must
     *        be a canonicalized identity ID.
     * @return Set to <code>true</code> if the identity ID exists in the list.
     */
    public boolean containsUser(IdentityReference canonizedUser)
    {
        checkUserAccess();
        boolean rc = false;
        synchronized (this)
        {
            // The set holds PrincipalInformation. An IdentityReference argument matches only if
            // its equals agrees with a stored element.
            rc = m_userAccess.contains(canonizedUser);
        }
        return rc;
    }
    

    /**
     * Clears all users from the user list.
     */
    public void clearUser() {
        checkUserAccess();
        synchronized (this) {
            m_userAccess.clear();
        }
        m_isDirty = true;
        m_cumulativeUser = null;
    }


    /**
     * Adds an identity to the privileged user list.
     *
     * @param canonizedUser The user to add to the privileged user list. This must
     *                      be a canonicalized identity ID.
     */
    public void addPrivilegedUser(PrincipalInformation canonizedUser) {
        // Privileged users feed no cache, so no cache is cleared here. The same holds for markup
        // editors, security admins and administrators.
        checkPrivilegedUserAccess();

        synchronized (this) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST,"addPrivilegedUser() : " + canonizedUser.getDisplayName());
            }
            m_privilegedUserAccess.add(canonizedUser);
        }
        m_isDirty = true;
    }


    /**
     * Adds a list of identities to the privileged user list.
     * Identity IDs that already exist in the list are left unchanged.
     *
     * @param canonizedUsers The user to add to the user list. This must
     *                       be a canonicalized identity ID.
     */
    public void addPrivilegedUser(Collection<PrincipalInformation> canonizedUsers) {
        checkPrivilegedUserAccess();
        for (PrincipalInformation user : canonizedUsers) {
            addPrivilegedUser(user);
        }
    }


    /**
     * Removes an identity from the privileged user list.
     *
     * @param canonizedUser The identity to remove from the user list. This must
     *                      be a canonicalized identity ID.
     */
    public void removePrivilegedUser(PrincipalInformation canonizedUser) {
        checkPrivilegedUserAccess();
        synchronized (this) {
            m_privilegedUserAccess.remove(canonizedUser);
        }
        m_isDirty = true;
    }


    /**
     * Checks to see if an identity ID is contained in the privileged user list.
     *
     * @param canonizedUser The identity ID to check for in the list. This must
     *                      be a canonicalized identity ID.
     * @return Set to <code>true</code> if the identity ID exists in the list.
     */
    public boolean containsPrivilegedUser(IdentityReference canonizedUser) {
        checkPrivilegedUserAccess();
        boolean rc = false;
        synchronized (this) {
            rc = m_privilegedUserAccess.contains(canonizedUser);
        }
        return rc;
    }


    /**
     * Clears all users from the privileged user list.
     */
    public void clearPrivilegedUser() {
        checkPrivilegedUserAccess();
        synchronized (this) {
            m_privilegedUserAccess.clear();
        }
        m_isDirty = true;
    }


    /**
     * Adds an identity to the contributor list. If the passed-in identity ID
     * already exists in the list, it is left unchanged. The contributor list is
     * the list of users who can access/edit the object when it is in a draft state.
     *
     * @param canonizedUser The identity ID to add to the list of contributors. This
     *        must be a canonicalized identity ID.
     */
    public void addContributor(PrincipalInformation canonizedUser)
    {
        checkContributorAccess();
        // A contributor is part of the contributor and user caches but not the editor cache, so
        // only those two are cleared.
        m_cumulativeContributor = null;
        m_cumulativeUser = null;
        synchronized ( this )
        {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST,"addContributor() : " + canonizedUser.getDisplayName());
            }
            m_contributorAccess.add( canonizedUser );
        }
        m_isDirty = true;
    }

    /**
     * Adds a list of identities to the contributor list. Identity IDs that
     * already exist in the contributor list are left unchanged. The contributor
     * list is the list of users who can access/edit the object when it is in a draft state.
     *
     * @param canonizedUsers The identity IDs to add to the list of contributors.
     *        These must be canonicalized identity IDs.
     */
    public void addContributor(Collection<PrincipalInformation> canonizedUsers)
    {
        checkContributorAccess();
        for ( PrincipalInformation canonizedUser : canonizedUsers )
        {
            addContributor( canonizedUser );
        }
        m_cumulativeContributor = null;
        m_cumulativeUser = null;
    }


    /**
     * Removes an identity from the contributor list. The contributor
     * list is the list of users who can access/edit the object when
     * it is in a draft state.
     *
     * @param canonizedUser The identity to remove from the list of contributors.
     *        This must be a canonicalized identity ID.
     */
    public void removeContributor(PrincipalInformation canonizedUser)
    {
        checkContributorAccess();
        synchronized (this)
        {
            m_contributorAccess.remove(canonizedUser);
        }
        m_isDirty = true;
        m_cumulativeContributor = null;
        m_cumulativeUser = null;
    }


    /**
     * Checks to see if an identity ID is contained in the contributor list.
     *
     * @param canonizedUser The identity ID to check for in the contributor list. This must
     *        be a canonicalized identity ID.
     * @return Set to <code>true</code> if the identity ID exists in the list.
     */
    public boolean containsContributor(IdentityReference canonizedUser)
    {
        checkContributorAccess();
        boolean rc = false;
        synchronized (this)
        {
            rc = m_contributorAccess.contains(canonizedUser);
        }
        return rc;
    }

    /**
     * Clears all users from the contributor list.
     */
    public void clearContributor() {
        checkContributorAccess();
        synchronized (this) {
            m_contributorAccess.clear();
        }
        m_isDirty = true;
        m_cumulativeContributor = null;
        m_cumulativeUser = null;
    }

    
    /**
     * Returns a copy of the combined contributor, editor and manager access sets.
     * 
     * @return the effective contributor access set (never null)
     */
    public Set<PrincipalInformation> getEffectiveContributorAccess()
    {
        Set<PrincipalInformation> cumulative;
        synchronized ( this )
        {
            // The cache is built under the lock so two callers cannot build it at once. Each
            // component list is created first so addAll never sees a null.
            cumulative = m_cumulativeContributor;
            if ( cumulative == null )
            {
                checkContributorAccess();
                checkEditorAccess();
                checkManagerAccess();
                
                if ( s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST,"getEffectiveContributorAccess() cont = " + m_contributorAccess );
                    s_log.log(Level.FINEST,"getEffectiveContributorAccess() edit = " + m_editorAccess );
                    s_log.log(Level.FINEST,"getEffectiveContributorAccess() mngr = " + m_managerAccess );
                }
                // The initial capacity is 40. A principal in more than one list appears once,
                // because the result is a set; for example, 3 contributors and 2 editors with one
                // shared principal give 4 entries.
                cumulative = new HashSet<PrincipalInformation>(40);
                cumulative.addAll( m_contributorAccess );
                cumulative.addAll( m_editorAccess );
                cumulative.addAll( m_managerAccess );
                m_cumulativeContributor = cumulative;
            }
        }
        // A fresh copy is returned so a caller cannot alter the cache.
        return new HashSet<PrincipalInformation>( cumulative );
    }

    /**
     * Returns a copy of the combined editor and manager access sets.
     *
     * @return the effective editor access set (never null)
     */
    public Set<PrincipalInformation> getEffectiveEditorAccess()
    {
        synchronized ( this )
        {
            if ( m_cumulativeEditor == null )
            {
                checkEditorAccess();
                checkManagerAccess();
                
                if ( s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST,"getEffectiveEditorAccess() edit = " + m_editorAccess );
                    s_log.log(Level.FINEST,"getEffectiveEditorbutorAccess() mngr = " + m_managerAccess );
                }
                
                // The editor cache combines editor and manager only. Contributors are left out, so
                // adding a contributor does not need to clear it.
                m_cumulativeEditor = new HashSet<PrincipalInformation>(40);
                m_cumulativeEditor.addAll( m_editorAccess );
                m_cumulativeEditor.addAll( m_managerAccess );
            }
            return new HashSet<PrincipalInformation>( m_cumulativeEditor );
        }
    }

    /**
     * Returns a copy of the manager access set.
     *
     * @return the effective manager access set (never null)
     */
    public Set<PrincipalInformation> getEffectiveManagerAccess()
    {
        // This result is not cached. getManagerAccess already returns a copy, and the result is
        // copied once more.
        return new HashSet<PrincipalInformation>( getManagerAccess() );
    }

    /**
     * Returns a copy of the combined user, contributor, editor and manager access sets.
     *
     * @return the effective user access set (never null)
     */
    public Set<PrincipalInformation> getEffectiveUserAccess()
    {
        Set<PrincipalInformation> cumulative;
        synchronized ( this )
        {
            // Combines all four lists that feed user access. Privileged users, markup editors,
            // security admins and administrators are not part of it.
            cumulative = m_cumulativeUser;
            if ( cumulative == null )
            {
                checkUserAccess();
                checkContributorAccess();
                checkEditorAccess();
                checkManagerAccess();
                
                cumulative = new HashSet<PrincipalInformation>(40);
                if ( s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST,"getEffectiveUserAccess() user = " + m_userAccess );
                    s_log.log(Level.FINEST,"getEffectiveUserAccess() contributor = " + m_contributorAccess );
                    s_log.log(Level.FINEST,"getEffectiveUserAccess() editor = " + m_editorAccess );
                    s_log.log(Level.FINEST,"getEffectiveUserAccess() manager = " + m_managerAccess );
                }
                cumulative.addAll( m_userAccess );
                cumulative.addAll( m_contributorAccess );
                cumulative.addAll( m_editorAccess );
                cumulative.addAll( m_managerAccess );
                m_cumulativeUser = cumulative;
            }
        }
        return new HashSet<PrincipalInformation>( cumulative );
    }

    
    /**
     * Adds an identity to the editor list. If the passed-in identity ID
     * already exists in the list, it is left unchanged. The editor list is
     * the list of users who can access/edit the object one it is out of
     * draft state/live.
     *
     * @param canonizedUser The identity ID to add to the editor list. This
     *        must be a canonicalized identity ID.
     */
    public void addEditor(PrincipalInformation canonizedUser)
    {
        checkEditorAccess();
        synchronized ( this )
        {
            if ( s_log.isLoggable(Level.FINEST) )
            {
                s_log.log(Level.FINEST,"addEditor() : " + canonizedUser.getDisplayName() );
            }
            m_editorAccess.add( canonizedUser );
        }
        m_isDirty = true;
        // An editor is part of all three caches, so all three are cleared.
        m_cumulativeUser = null;
        m_cumulativeContributor = null;
        m_cumulativeEditor = null;
    }

    /**
     * Adds a list of identities to the editor list. Identity IDs that already
     * exist in the list are left unchanged.
     *
     * @param canonizedUsers The identity IDs to add to the list of editors.
     *        These must be canonicalized identity IDs.
     */
    public void addEditor(Collection<PrincipalInformation> canonizedUsers)
    {
        checkEditorAccess();
        for ( PrincipalInformation canonizedUser : canonizedUsers )
        {
            addEditor( canonizedUser );
        }
        m_cumulativeContributor = null;
        m_cumulativeEditor = null;
        m_cumulativeUser = null;
    }

    /**
     * Removes an identity from the editor list. The editor list is
     * the list of users who can access/edit the object one it is out of
     * draft state/live.
     *
     * @param canonizedUser The identity ID to remove from the list of editors.
     *        This must be a canonicalized identity ID.
     */
    public void removeEditor(PrincipalInformation canonizedUser)
    {
        checkEditorAccess();
        synchronized ( this )
        {
            m_editorAccess.remove( canonizedUser );
        }
        m_isDirty = true;
        m_cumulativeContributor = null;
        m_cumulativeEditor = null;
        m_cumulativeUser = null;
    }


    /**
     * Checks to see if an identity ID is contained in the editor list.
     *
     * @param canonizedUser The identity ID to check for in the editor list. This
     *        must be a canonicalized identity ID.
     * @return Set to <code>true</code> if the identity ID exists in the list.
     */
    public boolean containsEditor(PrincipalInformation canonizedUser)
    {
        checkEditorAccess();
        boolean rc = false;
        synchronized ( this )
        {
            rc = m_editorAccess.contains( canonizedUser );
        }
        return rc;
    }

    /**
     * Clears all users from the editor list.
     */
    public void clearEditor()
    {
        checkEditorAccess();
        synchronized ( this )
        {
            m_editorAccess.clear();
        }
        m_isDirty = true;
        m_cumulativeContributor = null;
        m_cumulativeEditor = null;
        m_cumulativeUser = null;
    }


    /**
     * Adds an identity to the manager list. If the passed-in identity ID
     * already exists in the list, it is left unchanged. The manager list is
     * the list of users who can manage the security for the object.
     *
     * @param canonizedUser The identity ID to add to the list of mangers.
     *        This must be a canonicalized identity ID.
     */
    public void addManager(PrincipalInformation canonizedUser)
    {
        checkManagerAccess();
        synchronized ( this )
        {
            if ( s_log.isLoggable(Level.FINEST) )
            {
                s_log.log(Level.FINEST,"addManager() : " + canonizedUser.getDisplayName() );
            }
            m_managerAccess.add( canonizedUser );
        }
        m_isDirty = true;
        // A manager is part of all three caches, so all three are cleared.
        m_cumulativeContributor = null;
        m_cumulativeEditor = null;
        m_cumulativeUser = null;
    }


    /**
     * Adds a list of identities to the manager list. Identity IDs that already
     * exist in the manager list are left unchanged.
     *
     * @param canonizedUsers The identity IDs to add to the list of managers.
     *        These must be canonicalized identity IDs.
     */
    public void addManager(Collection<PrincipalInformation> canonizedUsers )
    {
        checkManagerAccess();
        for ( PrincipalInformation canonizedUser : canonizedUsers )
        {
            addManager( canonizedUser );
        }
        m_cumulativeContributor = null;
        m_cumulativeEditor = null;
        m_cumulativeUser = null;
    }


    /**
     * Removes an identity from the manager list. The list is
     * the list of users who can manage the security for the object.
     *
     * @param canonizedUser The identity ID to remove from the list of managers.
     *        This must be a canonicalized identity ID.
     */
    public void removeManager(PrincipalInformation canonizedUser)
    {
        checkManagerAccess();
        synchronized ( this )
        {
            m_managerAccess.remove( canonizedUser );
        }
        m_isDirty = true;
        m_cumulativeContributor = null;
        m_cumulativeEditor = null;
        m_cumulativeUser = null;
    }


    /**
     * Checks to see if an user ID is contained in the manager list.
     *
     * @param canonizedUser The identity ID to check for in the list. This
     *        must be a canonicalized identity ID.
     * @return Set to <code>true</code> if the identity ID exists in the list.
     */
    public boolean containsManager(PrincipalInformation canonizedUser)
    {
        checkManagerAccess();
        boolean rc = false;
        synchronized ( this )
        {
            rc = m_managerAccess.contains(canonizedUser);
        }
        return rc;
    }

    /**
     * Clears all users from the manager list.
     */
    public void clearManager() {
        checkManagerAccess();
        synchronized (this) {
            m_managerAccess.clear();
        }
        m_isDirty = true;
        m_cumulativeContributor = null;
        m_cumulativeEditor = null;
        m_cumulativeUser = null;
    }


    /**
     * Adds an identity to the markup editor list.
     * markup editors are users that can edit the markup.
     *
     * @param canonizedUser The identity ID to add to the list. This must be a
     *                      canonicalized identity ID.
     */
    public void addMarkupEditor(PrincipalInformation canonizedUser) {
        checkMarkupEditorAccess();
        synchronized (this) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST,"addMarkupEditor() : " + canonizedUser.getDisplayName());
            }
            m_markupEditorAccess.add(canonizedUser);
        }
        m_isDirty = true;
    }


    /**
     * Adds a list of identities to the markup editor list.
     * markup editors are users that can edit the markup.
     * Identity IDs that already exist in the list are left unchanged.
     *
     * @param canonizedUsers The user to add to the user list. This must
     *                       be a canonicalized identity ID.
     */
    public void addMarkupEditor(Collection<PrincipalInformation> canonizedUsers) {
        checkMarkupEditorAccess();
        for (PrincipalInformation user : canonizedUsers) {
            addMarkupEditor(user);
        }
    }


    /**
     * Removes an identity from the markup editor list.
     * markup editors are users that can edit the markup.
     *
     * @param canonizedUser The identity ID to remove from the list. This must be a
     *                      canonicalized identity ID.
     */
    public void removeMarkupEditor(PrincipalInformation canonizedUser) {
        checkMarkupEditorAccess();
        synchronized (this) {
            m_markupEditorAccess.remove(canonizedUser);
        }
        m_isDirty = true;
    }


    /**
     * Checks to see if an identity ID is contained in the markup editor list.
     * markup editors are users that can edit the markup.
     *
     * @param canonizedUser The identity ID to check for in the list. This must
     *                      be a canonicalized identity ID.
     * @return Set to <code>true</code> if the identity ID exists in the list.
     */
    public boolean containsMarkupEditor(IdentityReference canonizedUser) {
        checkMarkupEditorAccess();
        boolean rc = false;
        synchronized (this) {
            rc = m_markupEditorAccess.contains(canonizedUser);
        }
        return rc;
    }


    /**
     * Clears all users from the markup editor list.
     */
    public void clearMarkupEditor() {
        checkMarkupEditorAccess();
        synchronized (this) {
            m_markupEditorAccess.clear();
        }
        m_isDirty = true;
    }


    /**
     * Adds an identity to the security admin list.
     *
     * @param canonizedUser The identity ID to add to the list. This must be a
     *                      canonicalized identity ID.
     */
    public void addSecurityAdmin(PrincipalInformation canonizedUser) {
        checkSecurityAdminAccess();
        synchronized (this) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST,"addSecurityAdmin() : " + canonizedUser.getDisplayName());
            }
            m_securityAdminAccess.add(canonizedUser);
        }
        m_isDirty = true;
    }


    /**
     * Adds a list of identities to the security admin list.
     * Identity IDs that already exist in the list are left unchanged.
     *
     * @param canonizedUsers The user to add to the user list. This must
     *                       be a canonicalized identity ID.
     */
    public void addSecurityAdmin(Collection<PrincipalInformation> canonizedUsers) {
        checkSecurityAdminAccess();

        for (PrincipalInformation user : canonizedUsers) {
            addSecurityAdmin(user);
        }
    }


    /**
     * Removes an identity from the security admin list.
     *
     * @param canonizedUser The identity ID to remove from the list. This must be a
     *                      canonicalized identity ID.
     */
    public void removeSecurityAdmin(PrincipalInformation canonizedUser) {
        checkSecurityAdminAccess();

        synchronized (this) {
            m_securityAdminAccess.remove(canonizedUser);
        }
        m_isDirty = true;
    }


    /**
     * Checks to see if an identity ID is contained in the security admin list.
     *
     * @param canonizedUser The identity ID to check for in the list. This must be a
     *                      canonicalized identity ID.
     * @return Set to <code>true</code> if the identity ID exists in the list.
     */
    public boolean containsSecurityAdmin(IdentityReference canonizedUser) {
        checkSecurityAdminAccess();
        boolean rc = false;
        synchronized (this) {
            rc = m_securityAdminAccess.contains(canonizedUser);
        }
        return rc;
    }

    /**
     * Clears all users from the security admin list.
     */
    public void clearSecurityAdmin() {
        checkSecurityAdminAccess();
        synchronized (this) {
            m_securityAdminAccess.clear();
        }
        m_isDirty = true;
    }

    /**
     * Adds an identity to the administrator list.
     * administrator are users that can modify the access rights to this object.
     *
     * @param canonizedUser The identity ID to add to the user list. This must be a
     *                      canonicalized identity ID.
     */
    public void addAdministrator(PrincipalInformation canonizedUser) {
        checkAdministratorAccess();

        synchronized (this) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST,"addAdministrator() : " + canonizedUser.getDisplayName());
            }
            m_administratorAccess.add(canonizedUser);
        }
        m_isDirty = true;
    }


    /**
     * Adds a list of identities to the administrator list.
     * administrator are users that can modify the access rights to this object.
     *
     * @param canonizedUsers The user to add to the user list. This must
     *                       be a canonicalized identity ID.
     */
    public void addAdministrator(Collection<PrincipalInformation> canonizedUsers) {
        checkAdministratorAccess();
        for (PrincipalInformation user : canonizedUsers) {
            addAdministrator(user);
        }
    }


    /**
     * Removes an identity from the administrator list.
     * administrator are users that can modify the access rights to this object.
     *
     * @param canonizedUser The identity ID to remove from the user list. This must be a
     *                      canonicalized identity ID.
     */
    public void removeAdministrator(PrincipalInformation canonizedUser) {
        checkAdministratorAccess();

        synchronized (this) {
            m_administratorAccess.remove(canonizedUser);
        }
        m_isDirty = true;
    }


    /**
     * Checks to see if an identity ID is contained in the administrator list.
     * administrator are users that can modify the access rights to this object.
     *
     * @param canonizedUser The identity ID to check for in the list. This must
     *                      be a canonicalized identity ID.
     * @return Set to <code>true</code> if the identity ID exists in the list.
     */
    public boolean containsAdministrator(IdentityReference canonizedUser) {
        checkAdministratorAccess();
        boolean rc = false;
        synchronized (this) {
            rc = m_administratorAccess.contains(canonizedUser);
        }
        return rc;
    }


    /**
     * Clears all users from the administrator list.
     * administrator are users that can modify the access rights to this object.
     */
    public void clearAdministrator() {
        checkAdministratorAccess();
        synchronized (this) {
            m_administratorAccess.clear();
        }
        m_isDirty = true;
    }


    /**
     * Checks if the passed-in AccessContext can edit the associated object.
     *
     * @param accessContext The access context to check.
     * @param library       the current library
     * @return Returns <code>true</code> if the
     *         context is in the editor list of the associated object.
     */
    public boolean canEdit(AccessContext accessContext, Library library) {
        checkEditorAccess();
        boolean accessAllowed = false;
        synchronized (this) {
            // Only the editor list is consulted, not the effective editor set, so a principal
            // listed only as a manager is not matched here.
            accessAllowed = canAccess(m_editorAccess, accessContext, library);
        }
        return accessAllowed;
    }


    /**
     * Checks if the passed-in AccessContext can access the passed-in access Set for the associated object.
     *
     * @param lookupSet     the access set to check against
     * @param accessContext The access context to check.
     * @param library       the current library
     * @return Returns <code>true</code> if the
     *         context can access the associated object.
     */
    protected boolean canAccess(Set<PrincipalInformation> lookupSet, AccessContext accessContext, Library library) {
        // This delegates the membership decision to SecurityUtils with the given library. It is
        // protected so a subclass can change how a single set is checked.
        return (SecurityUtils.isAccessible(accessContext, lookupSet, library));
    }

    /**
     * Constructs an empty HashSet if the
     * object does not already exist.
     */
    private void checkUserAccess()
    {
        // The check runs under the lock so two threads cannot each create a set, with one thread's
        // additions landing in a set that is then replaced.
        synchronized (this )
        {

            if (  m_userAccess == null )
            {
                m_userAccess = new HashSet<PrincipalInformation>();
            }
        }
    }

    /**
     * Constructs an empty HashSet if the
     * object does not already exist.
     */
    private void checkPrivilegedUserAccess()
    {
        synchronized ( this )
        {
            if ( m_privilegedUserAccess == null )
            {
                m_privilegedUserAccess = new HashSet<PrincipalInformation>();
            }
        }
    }

    /**
     * Constructs an empty HashSet if the
     * object does not already exist.
     */
    private void checkContributorAccess()
    {
        synchronized ( this )
        {
            if ( m_contributorAccess == null )
            {
                m_contributorAccess = new HashSet<PrincipalInformation>();
            }
        }
    }


    /**
     * Constructs an empty HashSet if the
     * object does not already exist.
     */
    private void checkEditorAccess()
    {
        synchronized ( this )
        {
            if ( m_editorAccess == null )
            {
                m_editorAccess = new HashSet<PrincipalInformation>();
            }
        }
    }

    
    /**
     * Constructs an empty HashSet if the
     * object does not already exist.
     */
    private void checkManagerAccess()
    {
        synchronized ( this )
        {
            if ( m_managerAccess == null )
            {
                m_managerAccess = new HashSet<PrincipalInformation>();
            }
        }
    }


    /**
     * Constructs an empty HashSet for the markup editors.
     */
    private void checkMarkupEditorAccess() {
        synchronized (this) {
            if (m_markupEditorAccess == null) {
                m_markupEditorAccess = new HashSet<PrincipalInformation>();
            }
        }
    }


    /**
     * Constructs an empty HashSet for the security admins.
     */
    private void checkSecurityAdminAccess() {
        synchronized (this) {
            if (m_securityAdminAccess == null) {
                m_securityAdminAccess = new HashSet<PrincipalInformation>();
            }
        }
    }

    /**
     * Constructs an empty HashSet for the administrators.
     */
    private void checkAdministratorAccess() {
        synchronized (this) {
            if (m_administratorAccess == null) {
                m_administratorAccess = new HashSet<PrincipalInformation>();
            }
        }
    }


    
    /**
     * No added, removed or updated events are produced for a permission entry; all three methods
     * return null.
     */
    public AddedEvent createAddedEvent(Object cookie)
    {
        return null;
    }

    public RemovedEvent createRemovedEvent(Object cookie)
    {
        return null;
    }

    public UpdatedEvent createUpdatedEvent(Object cookie,
            Controllable oldValue)
    {
        return null;
    }


    /**
     * Returns the user, contributor, editor and manager access sets that are set,
     * keyed by field name.
     */
    public SortedMap<String, Set<PrincipalInformation>> getFields()
    {
        // Only the user, contributor, editor and manager lists are exported; the other four lists
        // are not part of this map. The map holds the live sets, not copies, so a caller that
        // changes them changes this entry without marking it dirty. The keys must match the ones
        // setState reads.
        SortedMap<String, Set<PrincipalInformation>> result = new TreeMap<String, Set<PrincipalInformation>>();

        synchronized ( this )
        {
            if ( m_userAccess != null )
            {
                result.put( "m_userAccess", m_userAccess );
            }

            if ( m_contributorAccess != null )
            {
                result.put( "m_contributorAccess", m_contributorAccess );
            }
            if ( m_editorAccess != null )
            {
                result.put( "m_editorAccess", m_editorAccess );
            }
            if ( m_managerAccess != null )
            {
                result.put( "m_managerAccess", m_managerAccess );
            }
        }
        return result;
    }
    
    
    /**
     * Updates this object's internal state from a map of field names to access sets.
     * @param fields the access sets keyed by field name
     */
    public void setState(Map<String, Set<PrincipalInformation>> fields)
    {
        // A missing key or a null value leaves the current list as it is, so an empty map changes
        // nothing. A supplied set is installed as given rather than copied, and this entry then
        // shares it with the caller.
        synchronized ( this )
        {
            Set<PrincipalInformation> t;
            
            t = fields.get( "m_userAccess" );
            if ( t != null )
            {
                m_isDirty = true;
                m_userAccess = t;
            }

            t = fields.get( "m_contributorAccess" );
            if ( t != null )
            {
                m_contributorAccess = t;
                m_isDirty = true;
            }

            // The editor and manager values are cast to HashSet, so passing any other Set type
            // under these two keys throws ClassCastException. The user and contributor keys accept
            // any Set.
            t = (HashSet<PrincipalInformation>) fields.get( "m_editorAccess" );
            if ( t != null )
            {
                m_editorAccess = t;
                m_isDirty = true;
            }

            t = (HashSet<PrincipalInformation>) fields.get( "m_managerAccess" );
            if ( t != null )
            {
                m_managerAccess = t;
                m_isDirty = true;
            }
            m_cumulativeUser = null;
            m_cumulativeContributor = null;
            m_cumulativeEditor = null;
        }
    }


    /**
     * Returns the class of this object's builder.
     * 
     * @return the class of this object's builder (never null)
     */
    public Class<PermissionEntryBuilder> getObjectBuilderClass()
    {
        return PermissionEntryBuilder.class;
    }


    /**
     * Returns true if this Controllable's data set can be condensed in memory when possible.
     *
     * @return true if the data set can be condensed; otherwise, false
     */
    public boolean canBeCondensed()
    {
        // Always true for this class.
        return true;
    }

    /**
     * @see com.selmevio.pluto.control.DirtyWritable#isDirty()
     */
    @Override
    public boolean isDirty()
    {
        return m_isDirty;
    }

    /**
     * Sets whether this DirtyWritable is flagged as dirty.
     *
     * @param isDirty the new dirty flag value
     */
    @Override
    public void setDirty(boolean isDirty)
    {
        m_isDirty = isDirty;
        if ( s_log.isLoggable(Level.FINEST) )
        {
            // Logs up to seven frames of the current stack at FINEST, to show who changed the
            // flag. The first frames are the getStackTrace and setDirty calls themselves.
            StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
            s_log.finest("logging top 7 stack calls to setDirty");
            for ( int i = 0; i < 7 && i < stackElements.length; i++ )
            {
                StackTraceElement stackElement = stackElements[ i ];
                s_log.finest( i + ", " + stackElement );
            }
        }
    }
    
    @Override
    public String toString()
    {

        // Each getter and getEffective* call creates any list that is still null, so calling
        // toString turns null lists into empty sets. It also fills the three caches. getOwners,
        // getCreator and getName come from the superclass.
        return 
        "getEffectiveContributorAccess() = "  +
        getEffectiveContributorAccess() +
        " getEffectiveEditorAccess() = "+ 
        getEffectiveEditorAccess().toString() + 
        " getEffectiveContributorAccess() " + 
        getEffectiveContributorAccess() +
        " getEffectiveManagerAccess()" + 
        getEffectiveManagerAccess() +
        " getEffectiveUserAccess()" + 
        getEffectiveUserAccess() +
        " getEditorAccess() " + 
        getEditorAccess() +
        " getManagerAccess " +
        getManagerAccess() +
        " getPrivilegedUserAccess " +
        getPrivilegedUserAccess() +
        " getUserAccess " +
        getUserAccess() +
        " getMarkupEditorAccess " +
        getMarkupEditorAccess() +
        " getSecurityAdminAccess " +
        getSecurityAdminAccess() +
        " getAdministratorAccess " +
        getAdministratorAccess() +
        " getOwners " +
        getOwners( AccessContext.SYSTEM_ACCESS) +
        " getCreator " +
        getCreator() +
        " getName" +
        getName();
    }
}
