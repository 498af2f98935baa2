/*
 * Resolves a referenced item at render time, reads its security control and renders one text
 * component. The text is either the principals holding a chosen access level or the name of the
 * current user's highest role on the item. The referenced field picks the access level, and the
 * resolve level picks how principals are gathered: direct, with author/owner/creator placeholders
 * expanded, with inherited principals, inherited only, effective, or effective plus principals
 * inherited through higher roles. Static maps turn case-insensitive keys into ids, and a lazily
 * built, synchronized map lists for each role the roles that imply it. A static block registers a
 * factory so persisted instances are rebuilt through the private constructor.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.cmpnt.codec.SecurityCmpntExtension;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.ac.ActionSetI;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.AuthorPrincipalInformation;
import com.obvelix.connect.wmmcomms.CreatorPrincipalInformation;
import com.obvelix.connect.wmmcomms.OwnerPrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Renders security information (permitted principals or the current user's
 * role) of a referenced item.
 */
public class SecurityCmpnt extends BaseReferenceCmpnt implements PropertyCmpnt
{
    private static final long serialVersionUID = 1L;

    public static final String DEFAULT_SEPARATOR = ","; //$NON-NLS-1$

    /**
     * Each deprecated key renders the same field as a current one: live as user, read as
     * contributor, edit as editor and delete as manager, because the switch in getTargetCmpnt
     * pairs their ids.
     */
    public static final String FIELD_LIVE_DEPRECATED = "live"; //$NON-NLS-1$
    public static final String FIELD_READ_DEPRECATED = "read"; //$NON-NLS-1$
    public static final String FIELD_EDIT_DEPRECATED = "edit"; //$NON-NLS-1$
    public static final String FIELD_DELETE_DEPRECATED = "delete"; //$NON-NLS-1$
    public static final String FIELD_ROLE = "role"; //$NON-NLS-1$
    public static final String FIELD_USER = "user"; //$NON-NLS-1$
    public static final String FIELD_CONTRIBUTOR = "contributor"; //$NON-NLS-1$
    public static final String FIELD_EDITOR = "editor"; //$NON-NLS-1$
    public static final String FIELD_MANAGER = "manager"; //$NON-NLS-1$

    /**
     * Returned by toFieldID for keys not in the map; getTargetCmpnt then takes its default branch
     * and returns a null target.
     */
    private static final int FIELD_ID_INVALID = 0;
    private static final int FIELD_LIVE_ID_DEPRECATED = 1;
    private static final int FIELD_READ_ID_DEPRECATED = 2;
    private static final int FIELD_EDIT_ID_DEPRECATED = 3;
    private static final int FIELD_DELETE_ID_DEPRECATED = 4;
    private static final int FIELD_ROLE_ID = 5;
    private static final int FIELD_USER_ID = 6;
    private static final int FIELD_CONTRIBUTOR_ID = 7;
    private static final int FIELD_EDITOR_ID = 8;
    private static final int FIELD_MANAGER_ID = 9;

    private static Logger s_log = WCMLogger.getLogger(SecurityCmpnt.class);
/** Field key to Field ID map */
    private static final Map<String, Integer > s_fieldkey2id = new HashMap<String, Integer>();

    /**
     * Keys are stored lower-cased so that toFieldID, which lower-cases its input, matches
     * "Editor", "EDITOR" and "editor" alike.
     */
    static
    {
        // We want case-insensitive key mapping, so down-case the key.
        s_fieldkey2id.put(FIELD_LIVE_DEPRECATED.toLowerCase(Locale.ENGLISH), FIELD_LIVE_ID_DEPRECATED);
        s_fieldkey2id.put(FIELD_READ_DEPRECATED.toLowerCase(Locale.ENGLISH), FIELD_READ_ID_DEPRECATED);
        s_fieldkey2id.put(FIELD_EDIT_DEPRECATED.toLowerCase(Locale.ENGLISH), FIELD_EDIT_ID_DEPRECATED);
        s_fieldkey2id.put(FIELD_DELETE_DEPRECATED.toLowerCase(Locale.ENGLISH), FIELD_DELETE_ID_DEPRECATED);
        s_fieldkey2id.put(FIELD_ROLE.toLowerCase(Locale.ENGLISH), FIELD_ROLE_ID);
        s_fieldkey2id.put(FIELD_USER.toLowerCase(Locale.ENGLISH), FIELD_USER_ID);
        s_fieldkey2id.put(FIELD_CONTRIBUTOR.toLowerCase(Locale.ENGLISH), FIELD_CONTRIBUTOR_ID);
        s_fieldkey2id.put(FIELD_EDITOR.toLowerCase(Locale.ENGLISH), FIELD_EDITOR_ID);
        s_fieldkey2id.put(FIELD_MANAGER.toLowerCase(Locale.ENGLISH), FIELD_MANAGER_ID);
    }

    /**
     * Key of the security field to render, stored as given and matched case-insensitively at
     * render time; the public constructor sets it to contributor.
     */
    private String m_referencedField;
    /**
     * Null or an unknown value is treated as RESOLVE_ALL by toResolveID.
     */
    private String m_resolveLevel = null;

    /**
     * Resolve-level keys accepted by setResolveLevel; each selects one branch of
     * renderPermissions.
     */
    public static final String RESOLVE_NONE = "none";
    public static final String RESOLVE_VIRTUAL = "virtual";
    public static final String RESOLVE_INHERITED = "inherited";
    public static final String RESOLVE_INHERITED_ONLY = "inheritedonly"; //$NON-NLS-1$
    public static final String RESOLVE_EFFECTIVE = "effective";
    public static final String RESOLVE_ALL = "all";

    public static final int RESOLVE_NONE_ID = 0;
    public static final int RESOLVE_VIRTUAL_ID = 1;
    public static final int RESOLVE_INHERITED_ID = 2;
    public static final int RESOLVE_INHERITED_ONLY_ID = 3;
    public static final int RESOLVE_EFFECTIVE_ID = 4;
    public static final int RESOLVE_ALL_ID = 5;

    private static final Map<String, Integer> s_resolvekey2id = new HashMap<String, Integer>();

    /**
     * Keys are stored lower-cased with the English locale, matching the lookup in toResolveID.
     */
    static
    {
        // We want case-insensitive key mapping, so down-case the key.
        s_resolvekey2id.put(RESOLVE_NONE.toLowerCase(Locale.ENGLISH), RESOLVE_NONE_ID);
        s_resolvekey2id.put(RESOLVE_VIRTUAL.toLowerCase(Locale.ENGLISH), RESOLVE_VIRTUAL_ID);
        s_resolvekey2id.put(RESOLVE_INHERITED.toLowerCase(Locale.ENGLISH), RESOLVE_INHERITED_ID);
        s_resolvekey2id.put(RESOLVE_INHERITED_ONLY.toLowerCase(Locale.ENGLISH), RESOLVE_INHERITED_ONLY_ID);
        s_resolvekey2id.put(RESOLVE_EFFECTIVE.toLowerCase(Locale.ENGLISH), RESOLVE_EFFECTIVE_ID);
        s_resolvekey2id.put(RESOLVE_ALL.toLowerCase(Locale.ENGLISH), RESOLVE_ALL_ID);
    }

    /**
     * Built on first use by getEffectiveRoleMap; maps an action set name to the action sets whose
     * holders also count as holding that role.
     */
    private static Map<String, ActionSetI[] > s_role2effectiveroles = null;

    /**
     * Passed unchanged to generatePrincipalDisplayStr to join the rendered principals.
     */
    private String m_separator;
    /**
     * Tri-state: null means no explicit setting, so isEncode falls back to
     * Encodable.ENCODE_DEFAULT.
     */
    private Boolean m_encode = null;

    /**
     * Create a default instance of this component. Sets:
     *
     * <ul>
     *  <li> source context - "current" </li>
     *  <li> source type - "content" </li>
     *  <li> source - none </li>
     *  <li> referenced field - {@value #FIELD_CONTRIBUTOR} </li>
     * </ul>
     *
     */
    public SecurityCmpnt()
    {
        // Defaults target the current content item, with no named source, and render contributor
        // permissions.
        setSourceContext("current");
        setSourceType("content");
        setSource((String) null);

        setReferencedField(FIELD_CONTRIBUTOR);
        setConsumed(true);
    }

    /**
     * Used only by the persistence factory registered below; it does not apply the defaults of the
     * public constructor.
     */
    private SecurityCmpnt(PersistencyConstructorArgument pca)
    {
        super(pca);
    }

    /**
     * Used internally to convert from reference component field key
     * to a id.
     * @param key Reference component field key to convert.
     * @return id for the specified key/code.
     */
    private static int toFieldID(String key)
    {
        // The key is lower-cased with the default locale; for example "Editor" becomes "editor"
        // and maps to 8.
        Integer id = s_fieldkey2id.get(key.toLowerCase());

        // Any key not in the map yields FIELD_ID_INVALID (0).
        return (id != null ? id.intValue() : FIELD_ID_INVALID);
    }

    /**
     * Used internally to convert from resolve component field key
     * to a id.
     * @param key Resolve component field key to convert.
     * @return id for the specified key/code.
     */
    private static int toResolveID(String key)
    {
        // Unknown or missing levels resolve everything.
        int id = RESOLVE_ALL_ID;
        // For example a null key or "foo" yields 5 (all), while "InheritedOnly" becomes
        // "inheritedonly" and yields 3.
        if (key != null)
        {
            Integer a = s_resolvekey2id.get(key.toLowerCase(Locale.ENGLISH));
            if (a != null)
            {
                id = a.intValue();
            }
        }

        return id;
    }

    public String getResolveLevel()
    {
        return m_resolveLevel;
    }

    public void setResolveLevel(String resolveLevel)
    {
        // The value is not checked here; an unrecognised level only takes effect at render time,
        // where it is treated as all.
        m_resolveLevel = resolveLevel;
    }

    public void setReferencedField(String field)
    {
        // Not validated here; an unknown key makes getTargetCmpnt render nothing.
        m_referencedField = field;
    }

    public String getReferencedField()
    {
        return m_referencedField;
    }

    public void setSeparator(String separator)
    {
        m_separator = separator;
    }

    public String getSeparator()
    {
        return m_separator;
    }

    public String getGuiCmpntName(Locale locale)
    {
        // Localised display name looked up in the component resource bundle for the given locale.
        return ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_SECURITY_CMPNT_GUI_NAME", locale);
    }

    /**
     * @see com.selmevio.pluto.cmpnt.BaseReferenceCmpnt#getTargetCmpnt(com.selmevio.pluto.renderer.RenderContext)
     */
    protected Cmpnt getTargetCmpnt(RenderContext context) throws AuthorisationException, RepositoryException, RenderException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(SecurityCmpnt.class.toString(), "getTargetCmpnt(RenderContext)");
        }
        Controllable source = null;
        Cmpnt target = null;

        try
        {
            // The source type id from BaseReferenceCmpnt picks the locator; any id other than 1,
            // 2, 3 and 7, including 6, falls through to the current item with a false flag.
            switch (BaseReferenceCmpnt.toTypeID(getSourceType()))
            {
                case 3:
                    source = getTargetTopItem(context);
                    break;
                case 2:
                    source = getTargetSiteAreaItem(context);
                    break;
                case 7:
                    source = getTargetParentItem(context);
                    break;
                case 1:
                    source = getTargetCurrentItem(context, true);
                    break;
                case 6:
                default:
                    source = getTargetCurrentItem(context, false);
                    break;
            }

            // A locator that finds nothing aborts rendering with a message naming the source type.
            if (source == null)
            {
                throw new RenderException(
                    ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_SECURITY_CMPNT_CANT_FIND_TARGET_1", new Object[]{getSourceType()}));
            }

            // Without a security control there is no permission entry to read, so the item's
            // reference is reported in the exception.
            SecurityControl control = source.getControl(SecurityControl.class);
            if (control == null)
            {
                throw new RenderException(
                    ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_NO_SECURITY_CONTROL_1", new Object[]
                    {
                        source.extractReference()}));
            }

            // The permission entry holds both the direct and the effective principal sets for
            // every role; each branch passes both so the resolve level can choose.
            PermissionEntry permission = control.getEffective();

            // The referenced field picks which action set and which pair of principal sets to
            // render; an unknown field leaves target null.
            switch (toFieldID(getReferencedField()))
            {
                case FIELD_EDITOR_ID:
                case FIELD_EDIT_ID_DEPRECATED:
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, "Rendering editor permissions");
                    }
                    // The action set passed along is used by renderPermissions for inherited
                    // lookups and as the key into the effective-role map.
                    target =
                        renderPermissions(
                            context,
                            source,
                            WCMServiceManager.getService(PACService.class).getEditorActionSet(),
                            permission.getEditorAccess(),
                            permission.getEffectiveEditorAccess());
                    break;
                case FIELD_MANAGER_ID:
                case FIELD_DELETE_ID_DEPRECATED:
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, "Rendering manager permissions");
                    }

                    target =
                        renderPermissions(
                            context,
                            source,
                            WCMServiceManager.getService(PACService.class).getManagerActionSet(),
                            permission.getManagerAccess(),
                            permission.getEffectiveManagerAccess());
                    break;
                case FIELD_USER_ID:
                case FIELD_LIVE_ID_DEPRECATED:
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, "Rendering user permissions");
                    }

                    target =
                        renderPermissions(
                            context,
                            source,
                            WCMServiceManager.getService(PACService.class).getUserActionSet(),
                            permission.getUserAccess(),
                            permission.getEffectiveUserAccess());
                    break;
                case FIELD_ROLE_ID:
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, "Rendering user role");
                    }
                    // The role branch ignores the permission entry and checks the render user's
                    // own permissions on the item's reference.
                    target = renderRole(context, source.extractReference());
                    break;
                case FIELD_CONTRIBUTOR_ID:
                case FIELD_READ_ID_DEPRECATED:
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.log(Level.FINER, "Rendering contributor permissions");
                    }
                    target =
                        renderPermissions(
                            context,
                            source,
                            WCMServiceManager.getService(PACService.class).getContributorActionSet(),
                            permission.getContributorAccess(),
                            permission.getEffectiveContributorAccess());
                    break;
                default:
                    break;
            }
        } catch (ItemNotFoundException e)
        {
            // A missing item found during lookup is reported with the same message as a locator
            // that returns null.
            throw new RenderException(
                ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_SECURITY_CMPNT_CANT_FIND_TARGET_1", new Object[]{getSourceType()}));
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(SecurityCmpnt.class.toString(), "getTargetCmpnt(RenderContext)");
        }

        // May be null when the referenced field was not recognised.
        return target;
    }

    /**
     * Gathers principals according to the resolve level into a HashSet, so a principal reached
     * through several routes appears once as judged by its equals and hashCode, then formats them
     * into a single TextCmpnt.
     */
    private Cmpnt renderPermissions(RenderContext context, Controllable source, ActionSetI permission, Set<PrincipalInformation> direct, Set<PrincipalInformation> effective)
    {
        Cmpnt target = null;
        Collection<PrincipalInformation> users = new HashSet<PrincipalInformation>();
        // The item's id is needed for the inherited-principal lookups in PACService.
        IdentityReference reference = source.extractReference();

        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.FINE, "SecurityCmpnt: Resolving permissions level - " + getResolveLevel());
        }

        // Resolve the permissions.
        switch (toResolveID(getResolveLevel()))
        {
            // Direct principals only, with author, owner and creator placeholders left as they
            // are.
            case RESOLVE_NONE_ID:
                users.addAll(direct);
                break;
            // Direct principals with placeholders replaced by the item's actual authors, owners
            // and creator.
            case RESOLVE_VIRTUAL_ID:
                users.addAll(
                    computeVirtualUsers(direct, (AbstractControllable)source));
                break;
            // Same as virtual, plus principals that PACService reports as inherited for this item
            // and action set.
            case RESOLVE_INHERITED_ID:
                users.addAll(computeVirtualUsers(direct, (AbstractControllable)source));

                Collection inherited =
                    WCMServiceManager.getService(PACService.class).getInheritedPrincipalInformationsForId(
                        reference.getID(),
                        permission);

                // A null result from PACService adds nothing.
                if (inherited != null)
                {
                    users.addAll(inherited);
                }
                break;
            // Only inherited principals; the direct set is not used at all.
            case RESOLVE_INHERITED_ONLY_ID:
                Collection inheritedOnly =
                    WCMServiceManager.getService(PACService.class).getInheritedPrincipalInformationsForId(
                        reference.getID(),
                        permission);

                if (inheritedOnly != null)
                {
                    users.addAll(inheritedOnly);
                }
                break;
            // Uses the effective set instead of the direct one, with placeholders expanded.
            case RESOLVE_EFFECTIVE_ID:
                users.addAll(computeVirtualUsers(effective, (AbstractControllable)source));
                break;
            // Effective principals expanded, plus inherited principals of every role that implies
            // this one; for the contributor action set the map yields manager, editor and
            // contributor, so inherited holders of all three are added.
            case RESOLVE_ALL_ID:
                users.addAll(computeVirtualUsers(effective, (AbstractControllable)source));

                // Looked up by action set name, so the map built in getEffectiveRoleMap must use
                // the same names.
                ActionSetI[] rolesToResolve = SecurityCmpnt.getEffectiveRoleMap().get(permission.getName());

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "Effective role of " + permission.getName());
                    for (int i = 0; i < rolesToResolve.length; i++)
                    {
                        s_log.log(Level.FINEST, " - " + rolesToResolve[i]);
                    }
                }

                // One inherited lookup per implying role, each for the same item id.
                for (int i = 0; i < rolesToResolve.length; i++)
                {
                    Collection path =
                        WCMServiceManager.getService(PACService.class).getInheritedPrincipalInformationsForId(
                            reference.getID(),
                            rolesToResolve[i]);

                    // Paths are dumped only at FINEST and only when the lookup returned something.
                    if (path != null && s_log.isLoggable(Level.FINEST))
                    {
                        Object[] paths = path.toArray();
                        s_log.log(Level.FINEST, "Getting inherited user for " + rolesToResolve[i].getName());
                        for (int j = 0; j < paths.length; j++)
                        {
                            s_log.log(Level.FINEST, " - " + paths[j]);
                        }
                    }

                    if (path != null)
                    {
                        users.addAll(path);
                    }
                }
                break;
            default:
                break;
        }

        if (users != null)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Found users: " + users);
            }

            // The collected principals are rendered as one string using this component's format,
            // the awareness setting of the servlet context, the separator and the render locale.
            String d =
                WCMServiceManager.getService(UserManagementService.class).generatePrincipalDisplayStr(
                    users,
                    getFormat(),
                    isAwarenessEnabled(context.getServletContext()),
                    getSeparator(),
                    context.getLocale(),
                    false);
            target = new TextCmpnt(d);
        }

        return target;
    }


    /**
     * Checks the render access context's permission on the item from the highest role to the
     * lowest and returns the first match as localised text. For example, a user with manager
     * rights but no admin rights gets PAC_ROLE_MGR, and a user with none of the five gets
     * PAC_ROLE_UNKNOWN. The order matters because a higher role also passes the checks for the
     * lower ones.
     */
    private TextCmpnt renderRole(RenderContext context, IdentityReference reference) throws RepositoryException
    {
        String text = null;
        Locale locale = context.getLocale();

        // Check the highest role first, since an administrator is
        // also a manager, a contributor, ...
        if (WCMServiceManager.getService(PACService.class).hasPermission(reference.getID(), context.getRenderAcessContext(), WCMServiceManager.getService(PACService.class).getAdminActionSet()))
        {
            text = ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "PAC_ROLE_ADMINISTRATOR", locale);
        } else if (WCMServiceManager.getService(PACService.class).hasPermission(reference.getID(), context.getRenderAcessContext(), WCMServiceManager.getService(PACService.class).getManagerActionSet()))
        {
            text = ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "PAC_ROLE_MGR", locale);
        } else if (WCMServiceManager.getService(PACService.class).hasPermission(reference.getID(), context.getRenderAcessContext(), WCMServiceManager.getService(PACService.class).getEditorActionSet()))
        {
            text = ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "PAC_ROLE_EDITOR", locale);
        } else if (WCMServiceManager.getService(PACService.class).hasPermission(reference.getID(), context.getRenderAcessContext(), WCMServiceManager.getService(PACService.class).getContributorActionSet()))
        {
            text = ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "PAC_ROLE_CONTRIBUTOR", locale);
        } else if (WCMServiceManager.getService(PACService.class).hasPermission(reference.getID(), context.getRenderAcessContext(), WCMServiceManager.getService(PACService.class).getUserActionSet()))
        {
            text = ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "PAC_ROLE_USER", locale);
        } else
        {
            text = ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "PAC_ROLE_UNKNOWN", locale);
        }

        return new TextCmpnt(text);
    }

    /**
     * Returns the tag that identifies this component.
     *
     * @return Component tag.
     */
    public String getTag()
    {
        // The tag comes from a new codec extension instance on each call, so it stays in line with
        // the codec's definition.
        return new SecurityCmpntExtension().getTag();
    }

    /*
     * Replaces the author, owner and creator placeholders with the
     * actual principals of the item.
     */
    private static Collection<PrincipalInformation> computeVirtualUsers(Collection<PrincipalInformation> virtual, AbstractControllable source)
    {
        // A set, so expanding several placeholders that name the same principal keeps one copy.
        Collection<PrincipalInformation> users = new HashSet<PrincipalInformation>();

        PrincipalInformation p;

        for (Iterator<PrincipalInformation> i = virtual.iterator(); i.hasNext();)
        {
            p = i.next();

            // Placeholder principals are told apart by their distinguished name; a placeholder
            // whose name is none of the three is neither kept nor expanded.
            if (p instanceof AuthorPrincipalInformation ||
                p instanceof OwnerPrincipalInformation ||
                p instanceof CreatorPrincipalInformation)
            {
                if (p.getDistinguishedName().equals("author_user"))
                {
                    // Authors and owners are read with the system access context rather than the
                    // render user's.
                    users.addAll(source.getAuthors(AccessContext.SYSTEM_ACCESS));
                } else if (p.getDistinguishedName().equals("owner_user"))
                {
                    users.addAll(source.getOwners(AccessContext.SYSTEM_ACCESS));
                } else if (p.getDistinguishedName().equals("creator_user"))
                {
                    // The creator is a single principal, so add is used instead of addAll.
                    users.add(source.getCreator());
                }
            } else
            {
                // Ordinary principals pass through unchanged.
                users.add(p);
            }
        }

        return users;
    }

    public boolean checkNull()
    {
        // True only when the base component is empty and neither a referenced field nor a
        // separator is set; the resolve level and encode flag are not considered.
        return (super.checkNull() &&
                (m_referencedField == null || m_referencedField.length() == 0) &&
                (m_separator == null || m_separator.length() == 0));
    }

    public boolean isEncode()
    {
        // An explicit setEncode value wins; otherwise the shared Encodable default applies.
        boolean encode = true;

        if (m_encode == null)
        {
            encode = Encodable.ENCODE_DEFAULT;
        } else
        {
            encode = m_encode.booleanValue();
        }

        return encode;
    }

    public Boolean getEncode()
    {
        return m_encode;
    }

    public void setEncode(boolean encode)
    {
        m_encode = encode;
    }

    /**
     * Synchronized so concurrent first calls build the map once. Each role maps to itself and
     * every higher role in the order manager, editor, contributor, user, so the user role lists
     * four action sets and the manager role lists one. If PACService has no user action set, the
     * map stays empty and, being non-null, is not built again later.
     */
    private static synchronized Map<String, ActionSetI[] > getEffectiveRoleMap()
    {
        if (s_role2effectiveroles == null)
        {
            s_role2effectiveroles = new HashMap<String, ActionSetI[]>();

            if (WCMServiceManager.getService(PACService.class).getUserActionSet() != null)
            {
                s_role2effectiveroles.put(
                    WCMServiceManager.getService(PACService.class).getUserActionSet().getName(),
                    new ActionSetI[]
                    {
                        WCMServiceManager.getService(PACService.class).getManagerActionSet(),
                        WCMServiceManager.getService(PACService.class).getEditorActionSet(),
                        WCMServiceManager.getService(PACService.class).getContributorActionSet(),
                        WCMServiceManager.getService(PACService.class).getUserActionSet()
                    });

                s_role2effectiveroles.put(
                    WCMServiceManager.getService(PACService.class).getContributorActionSet().getName(),
                    new ActionSetI[]
                    {
                        WCMServiceManager.getService(PACService.class).getManagerActionSet(),
                        WCMServiceManager.getService(PACService.class).getEditorActionSet(),
                        WCMServiceManager.getService(PACService.class).getContributorActionSet()
                    });

                s_role2effectiveroles.put(
                    WCMServiceManager.getService(PACService.class).getEditorActionSet().getName(),
                    new ActionSetI[]
                    {
                        WCMServiceManager.getService(PACService.class).getManagerActionSet(),
                        WCMServiceManager.getService(PACService.class).getEditorActionSet()
                    });

                s_role2effectiveroles.put(
                    WCMServiceManager.getService(PACService.class).getManagerActionSet().getName(),
                    new ActionSetI[]
                    {
                        WCMServiceManager.getService(PACService.class).getManagerActionSet()
                    });
            }
        }
        return s_role2effectiveroles;
    }

    /**
     * Registers a creator with ObjectBuilderFactory so persisted SecurityCmpnt objects are
     * instantiated through the private constructor.
     */
    static
    {
        // Register the factory used when restoring persisted instances.
        ObjectBuilderFactory.getInstance().registerClass(
            SecurityCmpnt.class,
            new ObjectCreator()
            {
                public Object createObject()
                {
                    return new SecurityCmpnt(new PersistencyConstructorArgument());
                }
            });
    }
}
