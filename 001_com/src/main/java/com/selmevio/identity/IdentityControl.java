package com.selmevio.identity;

import com.selmevio.children.ChildPosition;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.PlutoLengthConstraints;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.control.AbstractControl;
import com.selmevio.pluto.control.ControlSummary;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.visitor.Visitor;
import com.selmevio.pluto.ui.TextProviderUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.project.ProjectPublishErrorCode;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.jcr.RepositoryException;

/**
 * An implementation of the identity
 * that backs the abstract methods in the Identity interface.
 *
 * This object should be treated as immutable if being used
 * as a key in a Map or as a member of a Set.
 * The hash code is taken from the id and cached on first use, so
 * changing the id afterwards will typically cause behaviour that is
 * not defined. If a different id is needed, create a copy of this
 * object with the createCopy() call instead.
 */
public class IdentityControl<T> extends AbstractControl implements Identity<T> {

   private static final long serialVersionUID = 1L;
   
   /**
    * Logging and tracing constants.
    */
   private static final String LOG_CLASS = IdentityControl.class.getName();

   /**
    * Logger associated with Identity
    */
   private static Logger s_log = WCMLogger.getLogger(IdentityControl.class);

   /**
    * The ID of this identity.
    */
   private String m_id   = null;

   /**
    * Type identifies the class that this identity represents and
    * its sub-classes
    */
   private String m_type = null;

   /**
    * The java class for the type.
    */
   private Class<T> m_typeClass = null;

   /**
    * A reference to this identity
    */
   private IdentityReference<T> m_idRef = null;

   /**
    * store the hash code of this identity instance to aid speed
    * performance.  Note this will always be the same for a given
    * instance
    */
   private int m_hashCode = 0;

   /**
    * The machine readable (non localizable) name of this component
    */
   private String m_name = null;

   /**
    * The user readable (localizable) name of this component
    */
   private String m_title = null;

   /**
    * The (optional) name of the text provider used to retrieve the
    * localized title of this component (if any)
    */
   private String m_titleTextProviderName = null;

   /**
    * The (optional) key of the text provider used to retrieve the localized
    * title of this component (if any)
    */
   private String m_titleTextProviderKey = null;

   /**
    * An optional, user readable description of this identity
    */
   private String m_description = null;

   /**
    * The (optional) name of the text provider used to retrieve the
    * localized description of this component (if any)
    */
   private String m_descriptionTextProviderName = null;

   /**
    * The (optional) key of the text provider used to retrieve the localized
    * description of this component (if any)
    */
   private String m_descriptionTextProviderKey = null;

   /**
    * The user who created this identity.
    */
   private PrincipalInformation m_creator;

   /**
    * An initial list of people who are responsible for creating the control
    * this identity references
    */
   private Set<PrincipalInformation> m_authors = new HashSet<PrincipalInformation>();

   /**
    * An initial list of people who are responsible for this identity
    */
   private Set<PrincipalInformation> m_owners = new HashSet<PrincipalInformation>();

   /**
    * transient library field that can be reinstated from library id
    * if required
    */
   private transient Library m_library = null;

   /**
    * Possible library ID, kept so that this entry can be dereferenced
    * to a library object
    */
   private String m_libraryId = null;

   /**
    * The identifier of the project this identity is affiliated with.
    * (Applicable only if this Identity is "instrumented" for projects)
    */
   private String m_projectId = null;

   /**
    * The identifier of the repository project this identity is affiliated with.
    * (Applicable only if this Identity is for a control that can be published as repository project)
    */
   private transient String m_repositoryProjectId = null;

   /**
    * The publish error code, if the referenced control could not be published.
    * (Applicable only if this Identity is for a control that can be published as repository project)
    */
   private ProjectPublishErrorCode m_projectPublishErrorCode = null;

   /**
    * The id of the location within which a component having this
    * Identity has been created in the library. This is needed to
    * support hierarchical libraries.
    */
   private IdentityReference<?> m_locationId = null;

   /**
    * Global list of positions in which location selection UI is activated. This may be null.
    */
   private ChildPosition[]    m_locationPositions = null;

   /**
    * By default, location selection UI will be activated where required. But in some cases,
    * this may not be desired. By setting this flag to false, location selection UI will not
    * be activated.
    */
   private boolean            m_locationSelectionEnabled = true;

   /**
    * Default flag, if the location is required for storage. If true then the user must select a location
    * in the where required.
    */
   private boolean            m_locationRequired = false;

   /**
    * The default locale of the library when this identity object's
    * associated control was first created
    */
   private Locale m_locale = null;

   /**
    * Whether the content is newly added to a project.
    */
   private boolean            m_isNewlyAddedToProject = false;
   /**
    * Construct a persistent identity with the defaults. This is used for instantiating
    * controls and should never be called directly for new controls.
    */
   private IdentityControl( PersistencyConstructorArgument argument)
   {
      // Private and does nothing beyond the superclass call, so every field keeps its declared
      // default: empty author and owner sets, location selection enabled, location not required.
      super(argument);
   }

/**
    * Create a new identity.
    *
    * @param id         The identity's id. This must uniquely
    *                    identify the component
    * @param type       The java class name that the identity's id represents
    */
    protected IdentityControl(String id, String type)
    {
        // Only id and type are set. The name stays null, so validate() reports a missing name
        // until setName is called.
        m_id   = id;
        m_type = type;
    }

    protected IdentityControl(String id, String type, String name,
                              List<PrincipalInformation> authors,  List<PrincipalInformation> owners,
                              String description)
    {
        PrincipalInformation principal = null;
        m_id   = id;
        m_type = type;
        m_name = name;
        m_description = description;
        // Each element goes through addAuthor, so null entries are dropped and duplicates collapse
        // in the set. The control is already marked dirty when construction ends. A null list
        // leaves the author set empty.
        if (authors != null)
        {
            for (Iterator<PrincipalInformation> i = authors.iterator(); i.hasNext();)
            {
                principal = i.next();
                addAuthor(principal);
            }
        }

        // Same rules as for authors: null entries are dropped, and a null list leaves the owner
        // set empty.
        if (owners != null)
        {
            for (Iterator<PrincipalInformation> i = owners.iterator(); i.hasNext();)
            {
                principal = i.next();
                addOwner(principal);
            }
        }

    }

    protected IdentityControl(String id, String type, String name, String title,
        Set authors,  Set owners, PrincipalInformation creator, String description,
        String libraryId, Locale baseLocale )
    {
        // Delegates with all four title and description text provider fields set to null.
        this( id,  type,  name,  title,
              authors,   owners,  creator,  description,
              libraryId,  baseLocale , null , null , null , null );
    }

    /**
     * Creates an identity instance associated with the specified fields.
     * <p>
     *         <b>NOTE</b> the authors and owners parameters
     * should never be null
     */
    protected IdentityControl(String id, String type, String name, String title, Set<PrincipalInformation> authors,
                Set<PrincipalInformation> owners,
                PrincipalInformation creator, String description, String libraryId, Locale baseLocale,
                String titleTextProviderName, String titleTextProviderKey,
                String descriptionTextProviderName, String descriptionTextProviderKey )
    {
        // Unlike the list-based constructor, this one neither calls addAuthor nor marks the
        // control dirty. The sets are copied, so later changes to the caller's sets do not reach
        // this identity. A null set throws NullPointerException from the HashSet constructor.
        m_id = id;
        m_type = type;
        m_name = name;
        m_title = title;
        m_description = description;

        // copy the author and owner sets
        m_authors = new HashSet<PrincipalInformation>( authors );
        m_owners = new HashSet<PrincipalInformation>( owners );
        m_creator = creator;

        m_libraryId = libraryId;
        m_locale = baseLocale;

        m_titleTextProviderName = titleTextProviderName;
        m_titleTextProviderKey = titleTextProviderKey;

        m_descriptionTextProviderName = descriptionTextProviderName;
        m_descriptionTextProviderKey = descriptionTextProviderKey;
    }


    /**
     * Return the identity's id.
     *
     */
    public String getID() {
        return m_id;
    }

    /**
     * Return the type of this identity class.
     *
     */
    public String getType() {
        return m_type;
    }

    /**
     * Get the java Class that this identity represents
     */
    public Class<T> getTypeClass() {
        // Resolved from the type name on first use and cached. A class name that cannot be loaded
        // surfaces as the unchecked PlutoError, not as ClassNotFoundException.
        if (m_typeClass == null)
        {
            try
            {
                m_typeClass = (Class<T>)Class.forName(getType());
            }
            catch (ClassNotFoundException e)
            {
                throw new PlutoError( ResourceBundleUtils.getString("com.selmevio.servermisc",
                                                                    "SERV_COULD_NOT_CREATE_CLASS_FOR_IDENTITY_TYPE") );
            }
        }
        return m_typeClass;
    }

    /**
     * Get the machine readable (non localizable) name of the component
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Set the machine readable name of the component.
     * This should not use any characters that are not
     * suitable for inclusion in for example a URL or a file name
     */
    public void setName(String name)
    {

        m_name = name;
        setDirty(true);
    }

    /**
     * Get the user readable (localizable) title for the control in the
     * default locale, resolved from the title text provider, the title
     * and the name.
     */
    public String getTitle()
    {
        // Uses the JVM default locale, not the library locale held in m_locale.
        return getTitle( Locale.getDefault() );
    }

    /**
     * Get the user readable (localizable) title for the control, resolved
     * from the title text provider, the title and the name.
     *
     * @param locale The locale to get the title for.
     */
    public String getTitle(Locale locale)
    {
        // The name is passed after the title, so an identity with no provider text and no title
        // can still fall back to its name.
        return TextProviderUtils.getTextProviderValue(m_titleTextProviderName,
            m_titleTextProviderKey, m_title, m_name, locale);
    }

    /**
     * Get the actual title of the control without localization
     */
    public String getActualTitle()
    {
        // Raw stored value, possibly null. validate() applies its length limit to this value, not
        // to the localized title.
        return m_title;
    }

    /**
     * Set the user readable name of the component.
     */
    public void setTitle(String title)
    {
        m_title = title;
        setDirty( true );
    }


    /**
     * Return the Title text provider name
     */
    public String getTitleTextProviderName()
    {
        return m_titleTextProviderName;
    }

    /**
     * Sets the Title text provider name
     *
     * @param tpName The text provider name
     */
    public void setTitleTextProviderName(String tpName)
    {
        m_titleTextProviderName = tpName;
        setDirty( true );
    }

    /**
     * Return the Title text provider key
     */
    public String getTitleTextProviderKey()
    {
        return m_titleTextProviderKey;
    }

    /**
     * Sets the Title text provider key.
     *
     * @param tpKey The text provider key
     */
    public void setTitleTextProviderKey(String tpKey)
    {
        m_titleTextProviderKey = tpKey;
        setDirty( true );
    }

    /**
     * Get the user readable description of this identity
     *
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * Get the user readable description of the component in the specified locale,
     * resolved from the description text provider and the description.
     */
    public String getDescription(Locale locale) {
       // Null is passed where getTitle passes the name, so a description never falls back to the
       // name.
       return TextProviderUtils.getTextProviderValue(m_descriptionTextProviderName,
           m_descriptionTextProviderKey, m_description, null, locale);
    }

    /**
     * Set the user readable description of the component.
     */
    public void setDescription(String desc)
    {
        Trace.entering(LOG_CLASS, "setDescription()");
        m_description = desc;
        setDirty( true );
        Trace.exiting(LOG_CLASS, "setDescription()");
    }

    /**
     * Return the Description text provider name
     */
    public String getDescriptionTextProviderName()
    {
        return m_descriptionTextProviderName;
    }

    /**
     * Set the Description Text provider name
     *
     * @param tpName The text provider name
     */
    public void setDescriptionTextProviderName(String tpName)
    {
        m_descriptionTextProviderName = tpName;
        setDirty( true );
    }

    /**
     * Return the Description text provider key
     */
    public String getDescriptionTextProviderKey()
    {
        return m_descriptionTextProviderKey;
    }

    /**
     * Set the Description Text provider key
     *
     * @param tpKey The text provider key
     */
    public void setDescriptionTextProviderKey(String tpKey)
    {
        m_descriptionTextProviderKey = tpKey;
        setDirty( true );
    }
    /**
     *  Get the creator
     */
    public PrincipalInformation getCreator(){
    	return m_creator;
    }

    /**
     *  Set the creator
     */
    public void setCreator(PrincipalInformation creator){
    	m_creator = creator;
    	setDirty(true);
    }
    /**
     * Returns a copy of the list of authors of the identity
     */
    public List<PrincipalInformation> getAuthorsList()
    {
        // provide a copy
        List<PrincipalInformation> authors = new ArrayList<PrincipalInformation>( m_authors.size() );
        // The list is a copy, so callers can change it freely. Its order follows HashSet
        // iteration, not insertion.
        authors.addAll( m_authors );

        return authors;
    }

    /**
     * Convenience method that effectively calls clear on the (a) author collection
     * and adds this author
     *
     * @param author the author
     */
    public void setAuthor(PrincipalInformation author)
    {
        // A null author leaves the identity with no authors at all.
        m_authors.clear();
        if ( author != null )
        {
            addAuthor( author );
        }
        setDirty( true );
    }

    /**
     * Set the author of an identity. This method clears any previous authors
     * and adds the new authors. This ensures integrity of the data
     *
     * @param authors list of authors for this control
     */
    public void setAuthors(List<PrincipalInformation> authors)
    {
        // Replaces the whole set: a null list clears every author, and addAuthor skips null
        // elements.
        m_authors.clear();
        PrincipalInformation author = null;
        if ( authors != null )
        {
            for ( Iterator it=authors.iterator(); it.hasNext(); )
            {
                author = (PrincipalInformation)it.next();
                addAuthor( author );
            }
        }
        setDirty( true );
   }

    /**
     * Add an author to an identity
     *
     * @param author add this author to the list of authors of this identity
     */
    public void addAuthor(PrincipalInformation author)
    {
        // A null author is ignored, but the control is still marked dirty.
        if (author != null) m_authors.add( author );
        setDirty( true );
    }

    /**
     * Remove an author from an identity
     *
     * @param author remove this author from the list of authors of this identity
     */
    public void removeAuthor(PrincipalInformation author)
    {
        // An absent or null author leaves the set unchanged, but the control is marked dirty
        // either way.
        if ( containsAuthor(author) ) m_authors.remove(author);
        setDirty( true );
    }

    /**
     * Determine whether an Id is an author
     */
    public boolean containsAuthor(PrincipalInformation author)
    {
        // Null always yields false.
        return ( (author!=null) && m_authors.contains( author ) );
    }

   /**
     * Get a copy of the list of owners for the identity
     */
    public List<PrincipalInformation> getOwnersList()
    {
        // provide a copy
        List<PrincipalInformation> owners = new ArrayList<PrincipalInformation>( m_owners.size() );
        // Copy in HashSet iteration order; changing it does not affect the owners of this
        // identity.
        owners.addAll( m_owners );

        return owners;
    }

    /**
     * Get an unmodifiable collection of the owners of this identity
     */
    public Collection<PrincipalInformation> getOwners()
    {
        // Read-only view backed by the live set. It reflects later owner changes, and any attempt
        // to modify it throws UnsupportedOperationException.
        return Collections.unmodifiableCollection( m_owners );
    }
    
    /**
     * Get an unmodifiable collection of the authors of this identity
     */
    public Collection<PrincipalInformation> getAuthors()
    {
        // Read-only view backed by the live author set, with the same rules as getOwners.
        return Collections.unmodifiableCollection( m_authors );
    }

    /**
     * Convenience method that effectively calls clear on the (a) owner collection
     * and adds this owner
     */
    public void setOwner(PrincipalInformation owner)
    {
        // A null owner leaves the identity with no owners at all.
        m_owners.clear();
        if ( owner != null )
        {
            addOwner( owner );
        }
        setDirty( true );
    }

    /**
     * Set the owner of an identity. This method clears any previous owners
     * and adds the new owners. This ensures integrity of the data
     */
    public void setOwners(List<PrincipalInformation> owners)
    {
        // Replaces the whole set: a null list clears every owner, and addOwner skips null
        // elements.
        m_owners.clear();
        PrincipalInformation owner = null;
        if ( owners != null )
        {
            for ( Iterator it=owners.iterator(); it.hasNext(); )
            {
                owner = (PrincipalInformation)it.next();
                addOwner( owner );
            }
        }
        setDirty( true );
    }

    /**
     * Add an owner to an identity
     *
     * @param owner add this owner to the list of owners of this identity
     */
    public void addOwner(PrincipalInformation owner)
    {
        // A null owner is ignored, but the control is still marked dirty.
        if (owner != null) m_owners.add( owner );
        setDirty( true );
    }

    /**
     * Returns the WCM project ID of this identity, or <code>null</code> if none is set.
     */
    public String getProjectId()
    {
        return m_projectId;
    }

    /**
     * Returns the ID of the repository Project the control with which this identity is associated with
     * is linked to, or <code>null</code> if none is set.
     */
    public String getRepositoryProjectId()
    {
        // The field is transient, so after serialization this reads null until
        // setRepositoryProjectId is called again.
        return m_repositoryProjectId;
    }


    /**
     * Sets the WCM project ID for this identity. Set to <code>null</code> to make this Identity free
     * of any project.
     */
    public void setProjectId(String projectId)
    {
        m_projectId = projectId;
        setDirty(true);
    }

    /**
     * This Identity method gets the error code associated with publishing this identity's control
     * as repository project.
     */
    public ProjectPublishErrorCode getProjectPublishErrorCode()
    {
        return m_projectPublishErrorCode;
    }

    /**
     * This Identity method sets the error code associated with publishing this identity's control
     * as repository project.
     */
    public void setProjectPublishErrorCode(ProjectPublishErrorCode projectPublishErrorCode)
    {
        // Unlike setProjectId, this does not mark the control dirty.
        m_projectPublishErrorCode = projectPublishErrorCode;
    }

    /**
     * Get the location where this identity can be created
     * in the library. This is needed to support hierarchical
     * libraries.
     */
    public IdentityReference<?> getLocationId()
    {
        return m_locationId;
    }

    /**
     * Set the location where this identity can be created
     * in the library. This is needed to support hierarchical
     * libraries.
     */
    public void setLocationId(IdentityReference locationId)
    {
        // Does not mark the control dirty.
        m_locationId = locationId;
    }

    /**
     * Remove an owner of an identity
     *
     * @param owner remove this owner from the list of owners of this identity
     */
    public void removeOwner(PrincipalInformation owner)
    {
        // An absent or null owner leaves the set unchanged, but the control is marked dirty either
        // way.
        if ( containsOwner(owner) ) m_owners.remove( owner );
        setDirty( true );
    }

    /**
     * Determine whether an Id is an owner
     *
     * @param owner the owner
     */
    public boolean containsOwner(PrincipalInformation owner)
    {
        // Null always yields false.
        return ( (owner!=null) && m_owners.contains( owner ));
    }

    /**
     * Return whether this identity equals another object.
     * To return true the passed object must either be
     * composed of the same data and type or must be able
     * to query the passed object for matching status which
     * this object is a ancestor or of the same type.
     *
     * @param aObj the object to compare. Can be this object, an
     *        IdentityControl or an Identity.
     */
    public boolean equals( Object aObj )
    {
        // Another IdentityControl must match on id, type, name, authors, owners and description.
        // Title, creator, library, locale, project and location fields are not compared. Any other
        // Identity is handed to matches(), which needs only the id and a compatible type.
        boolean equal;

        // do the simple stuff first:
        // same object is always true
        equal = (this == aObj);

        // do the work.
        if (!equal && aObj instanceof IdentityControl)
        {
            IdentityControl control = (IdentityControl)aObj;

            // check that this id / class type matches control
            equal =  (this.m_id.equals(control.m_id) &&
                     (this.m_type == null ? control.m_type == null :
                                            this.m_type.equals(control.m_type)) &&
                     (this.m_name == null ? control.m_name == null :
                                            this.m_name.equals(control.m_name)) &&
                     this.m_authors.equals(control.m_authors) &&
                     this.m_owners.equals(control.m_owners) &&
                     (this.m_description == null ? control.m_description == null :
                                                   this.m_description.equals(control.m_description)) );
        }
        // check if querying this object
        else if ( !equal && aObj instanceof Identity )
        {
            // Here the looser matches() rule applies, so a plain Identity with the same id and a
            // supertype counts as equal.
            return matches((Identity)aObj);
        }

        return equal;
    }

    /**
     * Used to determine if a library item is updating passed one.  The id will match,
     * but the type cannot be strictly compared as the item to query against could have
     * a different type than the current item or be of the same type but a sub-class.
     *
     * @param aObj the object to compare. Can be an IdentityControl or an Identity.
     */
    public boolean matches( Identity aObj )
    {
        // A null argument or a different id never matches.
        boolean ISequals = (aObj != null && m_id.equals(aObj.getID()));

        if (ISequals)
        {
            // do further checking as the id's match.
            ISequals =  (this.m_type == null ? aObj.getType() == null :
                                               this.m_type.equals(aObj.getType()));
            // When the type names differ, this still matches if aObj's type is this type's class
            // or one of its superclasses or interfaces. For example, if this type is a subclass
            // and aObj's type is its parent, they match; with the two swapped, they do not.
            if (!ISequals && this.m_type != null)
            {
                try
                {
                    // are the the types of one subclass of the others?
                    Class current = Class.forName(this.m_type);
                    Class query = Class.forName(aObj.getType());
                    ISequals = query.isAssignableFrom(current);
                }
                catch (ClassNotFoundException ex)
                {
                     // should not happen really.

                    ex.printStackTrace();
                    // A type name that cannot be loaded counts as no match rather than an error.
                    ISequals = false;
                }
            }
        }
        return ISequals;
    }


    /**
     * create a readable, unique reference of this identity
     *
     */
    public IdentityReference<T> createReference()
    {
        // Built once and cached, and setID clears the cache. Creating the reference marks the
        // control dirty. It also calls getTypeClass, so a type that cannot be loaded throws
        // PlutoError here.
        if (m_idRef == null)
        {
            m_idRef = new IdentityReference( getID(), getType(), getTypeClass() );
            setDirty(true);
        }

        return m_idRef;
    }

    /**
     * Get a readable represntation  of this object
     */
    public String toString()
    {
        // up to 200 characters as 40 per field is not unreasonable
        StringBuilder m_out = new StringBuilder(200);

        m_out.append(super.toString());
        m_out.append("IdentityControl {id, type, name, description} :");
        m_out.append("{");
        m_out.append(this.m_id);
        m_out.append(", ");
        m_out.append(this.m_type);
        m_out.append(", ");
        m_out.append(this.m_name);
        m_out.append(", ");
        m_out.append(this.m_description);
        m_out.append("}");
        return m_out.toString();
    }

    /**
     * Creates a copy of this Identity with the specified id and type.
     * All other fields are the same.
     **/
    public IdentityControl<T> createCopy(String id, String type)
    {
        // The called constructor copies the author and owner sets, so the copy shares no set with
        // this identity. The library is carried over only as its id. Project, location, publish
        // error code, cached reference and hash code are not carried over.
        return new IdentityControl<T>(id, type, m_name, m_title,
                                    m_authors,
                                    m_owners,
                                    m_creator,
                                    m_description,
                                    m_libraryId,
                                    m_locale,
                                    m_titleTextProviderName,
                                    m_titleTextProviderKey,
                                    m_descriptionTextProviderName,
                                    m_descriptionTextProviderKey );
    }
    /**
     * Compare one identity to another for order.
     *
     * The order is by the id of the identity objects; identities with equal
     * ids are considered the same regardless of type.
     */
    public int compareTo(Object other)
    {
        // Any argument that is not an Identity throws ClassCastException.
        Identity identity = (Identity)other;
        String otherId = identity.getID();
        // Ordering uses the id alone. Equal ids always compare as 0 whatever the types, which
        // keeps compareTo in line with hashCode.
        int c_toReturn = m_id.compareTo(otherId);

        if (c_toReturn == 0)
        {
            if ( this.m_type.compareTo(identity.getType()) != 0 && matches(identity) )
            {
                // not concerned if the classes differ, they both match identity
                return 0;
            }
        }
        return c_toReturn;
    }

       /**
     * Produces a hash code from the id, cached after the first call.
     */
    public int hashCode()
    {
        // Zero also means "not yet computed", so an id whose hash is zero is hashed again on every
        // call. setID does not reset this cache, which is why the class doc asks for createCopy
        // rather than an id change on a hashed instance.
        if (m_hashCode == 0)
        {
           m_hashCode = m_id.hashCode();
        }
        return m_hashCode;
    }

    /**
     * Validates the content of the identity.
     *
     */
    public MessageContainer validate(Locale locale) {
        // Errors are added to the superclass container, and checking continues after each one, so
        // every problem is reported in one pass.
        MessageContainer container = super.validate(locale);
        // Unlike type and name, the id is not trimmed before this check.
        if (m_id.equals("")) {
            container.error(ResourceBundleUtils.getString( "com.selmevio.servermisc",
                                                           "SERV_ERROR_ZERO_ID",locale));
        }
        if (m_type == null || m_type.trim().length() == 0) {
            container.error(ResourceBundleUtils.getString( "com.selmevio.servermisc",
                                                            "SERV_ERROR_NULL_TYPE",locale));
        }
        // The character check runs only when a name is present, so a missing name gives one error,
        // not two.
        if (m_name == null || m_name.trim().length() == 0) {
            container.error(ResourceBundleUtils.getString( "com.selmevio.servermisc", 
                                                           "SERV_ERROR_NULL_NAME",locale));
        }
        else if (!checkValidName(m_name)) {
            container.error(ResourceBundleUtils.getString( "com.selmevio.util.miscbundle", 
                                                           "SERV_ERROR_CONTAINS_INVALID_CHAR",locale));
        }

        // Limits are counted in UTF-8 bytes, not characters. "é" takes 2 bytes, so a 10-byte limit
        // allows five of them but not six. Every Java platform must support UTF-8, so the
        // default-charset fallback is not expected to run.
        int maxLength = PlutoLengthConstraints.getMaxLength(this.getClass(), "m_name");
        int bytesInUTF8 = 0;
        try {
            if (getName() != null)
                bytesInUTF8 = getName().getBytes("UTF-8").length;
        }
        catch (UnsupportedEncodingException e) {
            if (getName() != null)
                bytesInUTF8 = getName().getBytes().length;
        }
        // Two errors are added: one naming the field, and one offering the truncated value as an
        // acceptable alternative.
        if (getName() != null && bytesInUTF8 > maxLength)
        {
            String fieldLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_NAME", locale);
            container.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                            "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[]{fieldLabel}, locale));
            String acceptString = CmpntUtils.truncatedStringWithByteLength(getName(), "UTF-8", maxLength);
            container.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                            "ACCEPTABLE_VALUE_1", new Object[]{acceptString}, locale));
        }

        // Same byte-length rule, applied to the stored title rather than the localized one.
        maxLength = PlutoLengthConstraints.getMaxLength(this.getClass(), "m_title");
        bytesInUTF8 = 0;
        try {
            if (getActualTitle() != null)
                bytesInUTF8 = getActualTitle().getBytes("UTF-8").length;
        }
        catch (UnsupportedEncodingException e) {
            if (getActualTitle() != null)
                bytesInUTF8 = getActualTitle().getBytes().length;
        }
        if (getActualTitle() != null && bytesInUTF8 > maxLength)
        {
            String fieldLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_DISPLAYTITLE", locale);
            container.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                            "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[]{fieldLabel}, locale));
            String acceptString = CmpntUtils.truncatedStringWithByteLength(getActualTitle(), "UTF-8", maxLength);
            container.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                            "ACCEPTABLE_VALUE_1", new Object[]{acceptString}, locale));
        }

        // Same byte-length rule, applied to the stored description without any text provider
        // lookup.
        maxLength = PlutoLengthConstraints.getMaxLength(this.getClass(), "m_description");
        bytesInUTF8 = 0;
        try {
            if (getDescription() != null)
                bytesInUTF8 = getDescription().getBytes("UTF-8").length;
        }
        catch (UnsupportedEncodingException e) {
            if (getDescription() != null)
                bytesInUTF8 = getDescription().getBytes().length;
        }
        if (getDescription() != null && bytesInUTF8 > maxLength)
        {
            String fieldLabel = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_DESCRIPTION", locale);
            container.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                            "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[]{fieldLabel}, locale));
            String acceptString = CmpntUtils.truncatedStringWithByteLength(getDescription(), "UTF-8", maxLength);
            container.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                            "ACCEPTABLE_VALUE_1", new Object[]{acceptString}, locale));
        }

        // A required location is satisfied by either a location id or at least one location
        // position. isLocationSelectionEnabled plays no part here.
        if( this.getLocationRequired() && this.getLocationId() == null && (this.getLocationPositions() == null || this.getLocationPositions().length == 0) )
        {
            container.error(ResourceBundleUtils.getString( "com.selmevio.servermisc", 
                                                           "SERV_ERROR_NULL_LOCATION",locale));
        }

        return container;
    }

    /**
     * No summary is provided for an identity; always returns null.
     */
    public ControlSummary getControlSummary()
    {
        // Callers must handle a null summary.
        return null;
    }

    /**
     * Set the id of the identity.
     */
    public void setID(String id)
    {
        // Clears the cached reference so that createReference picks up the new id. The cached hash
        // code is kept.
        m_id = id;
        m_idRef = null;
        setDirty( true );
    }

    /**
     * Set the type of this identity class.
     *
     * @param type the java class type
     */
    public void setType(String type)
    {
        m_type = type;
        setDirty( true );
    }

    /**
     * Set the type of this identity class.
     *
     * @param type the java class type
     */
    public void setTypeClass(Class type)
    {
        // The type must not be null. Both the class and its name are set, so getType and
        // getTypeClass agree.
        m_typeClass = type;
        m_type = type.getName();
        setDirty( true );
    }

    /**
     * Regular expression defining what is permitted in an identity's name.
     */
    private static final Pattern VALID_NAME_CHARS = Pattern.compile("\\.{1,2}+[\\w \\$\\-_\\.\\!\\(\\)\\,]+|[\\w \\$\\-_\\!\\(\\)\\,]+[\\w \\$\\-_\\.\\!\\(\\)\\,]*");
    /**
     * Check that the name passed conforms to our naming convention.
     */
    public static boolean checkValidName(String name)
    {
        // Whitespace-only names are rejected by the trim test, even though the pattern accepts
        // spaces. Two forms pass: one or two leading dots followed by at least one allowed
        // character, or a first character that is not a dot followed by any allowed characters,
        // dots included. Allowed characters are \w, space, $, -, !, (, ) and comma. Java's \w is
        // ASCII only by default, so "café" fails while "my-page (2).v1" and "..x" pass. "." and
        // ".." alone fail.
        return name != null &&
        name.trim().length() > 0 &&
        VALID_NAME_CHARS.matcher(name).matches();
    }

    /**
     * Check that the character passed - as a one character string - conforms to our naming convention.
     */
    public static boolean isValidNameCharacter(char ch) {
        // A single character can only match the second alternative, so '.' returns false here,
        // although dots are allowed inside a name.
        String nameString = String.valueOf(ch);
        return VALID_NAME_CHARS.matcher(nameString).matches();
    }

    /**
     * Sets the library for this identity to use.  This is used to
     * get the default locale and to localize the name component.
     *
     * @param lib
     *            the library
     */
    public void setLibrary(Library lib)
    {
        m_library = lib;
        // A null library clears both the library id and the locale.
        if (m_library != null)
        {
            m_libraryId = m_library.getId();

            boolean isSystemLibrary = false;

            // Before Pluto is ready, the library service is not consulted and the library counts
            // as non-system, so its base locale is taken.
            if ( Pluto.isReady() )
            {
                LibraryService ls = WCMServiceManager.getService( LibraryService.class );
                isSystemLibrary = ls.isSystemLibrary( m_library );
            }

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "Library being set - " + m_libraryId + " is system lib? " + isSystemLibrary);
            }

            // if not a system library, set the base locale of the library to the control in order to store/update the control.
            // this allows synchronization of the identity and the control
            if (!isSystemLibrary)
                m_locale = m_library.getBaseLocale();

        } else {
            m_libraryId = null;
            m_locale = null;
        }
        setDirty(true);
    }

    /**
     * Sets the library id for this stored for reference in the transient library item
     *
     * @param libraryId
     */
    public void setLibraryId(String libraryId)
    {
    	// Changes only the id. The cached library object is left as it is, and the control is not
    	// marked dirty.
    	m_libraryId = libraryId;
    }

    /**
     * Returns the library id stored as a reference in the data store
     *
     */
    public String getLibraryId()
    {
    	return m_libraryId;
    }

    /**
     * Gets the library this item is associated with.    Should only be relied
     * on for getting the library's default locale and to localize the name component.
     */
    public Library getLibrary()
    {
        Library toRet = m_library;
        // m_library is transient, so after deserialization it is looked up again from the id. A
        // failed lookup is logged at FINE and returns null without caching anything, so the next
        // call tries again.
        if (m_library == null && m_libraryId != null)
        {
            try
            {
                toRet = WCMServiceManager.getService(LibraryService.class).getLibraryById(m_libraryId);
                m_library = toRet;
            }
            catch ( RepositoryException exc )
            {
                if(s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, exc.getMessage());
                }
            }
        }
        return toRet;
    }


    /**
     * Get flag if location selection is required. If true, then a location selection UI will be activated when the authoring
     * occurs.
     */
    public boolean getLocationRequired()
    {
        return m_locationRequired;
    }

    /**
     * Set flag if location selection is required. If true, then a location selection UI will be activated when the authoring
     * occurs
     */
    public void setLocationRequired(boolean locationRequired)
    {
        // Does not mark the control dirty. When true, validate() requires a location id or
        // location positions.
        m_locationRequired = locationRequired;
    }

    /**
     * Get global list of positions in which location selection UI is activated.
     */
    public ChildPosition[] getLocationPositions()
    {
        return m_locationPositions;
    }

    /**
     * Set global list of positions in which location selection UI is activated.
     */
    public void setLocationPositions(ChildPosition[] locationPositions)
    {
        // The array is stored as given, not copied, and the control is not marked dirty.
        m_locationPositions = locationPositions;
    }

    /**
     * Gets flag which indicates if location selection UI will be activated when authoring occurs. This flag will
     * serve to override locationPositions flag if set to false. If set to true, then location selection UI will be activated
     * when the content is saved.
     */
    public boolean isLocationSelectionEnabled()
    {
        return m_locationSelectionEnabled;
    }

    /**
     * Sets flag which indicates if location selection UI will be activated when authoring occurs. This flag will
     * serve to override locationPositions flag if set to false. If set to true, then location selection UI will be activated
     * when the content is saved.
     */
    public void setLocationSelectionEnabled(boolean locationSelectionEnabled)
    {
        m_locationSelectionEnabled = locationSelectionEnabled;
    }


    /**
     * Gets the locale.
     * The locale of the control
     */
    public Locale getLocale()
    {
        return m_locale;
    }

    /**
     * Sets the locale.
     * The locale of the control
     */
    public void setLocale(Locale locale)
    {
        // Does not mark the control dirty. setLibrary also overwrites this value.
        m_locale = locale;
    }

    /**
     * Sets the new repositoryProjectId.
     * Does not set the control to be dirty.
     */
    public void setRepositoryProjectId(String repositoryProjectId)
    {
       m_repositoryProjectId = repositoryProjectId;
    }

    /**
     * Identity will use the control visitor
     */
    public void accept(Visitor visitor) {
        visitor.visit( this );
    }

}
