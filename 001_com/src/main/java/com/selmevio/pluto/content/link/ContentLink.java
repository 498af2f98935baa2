/*
 * ContentLink keeps a link's own metadata: its name, position, publish, expiry and general dates,
 * workflow states, categories, keywords, content type and search index visibility. It also holds
 * the identity reference of the content item it points to. getContent turns that reference into a
 * Content object through the content service the first time it is called and keeps the result in
 * m_content. Later calls return that cached item. The three event factories return null, and
 * getControllableType reports ContentLink itself.
 */
package com.selmevio.pluto.content.link;

import com.selmevio.children.Positionable;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.data.PendingState;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A content link is a link to content. The referenced content item is looked up
 * lazily and cached on first access.
 */
public class ContentLink extends AbstractControllable
    implements ControllableType<ContentLink>, Positionable
{
    // ===================================================================================
    // Constants
    // ===================================================================================

    private static final long serialVersionUID = 1L;

    /**
     * Only setSearchIndexVisibility uses this logger here, and only for FINER entry and exit
     * tracing.
     */
    private static Logger s_log = WCMLogger.getLogger(ContentLink.class);

    /**
     * Passed as the source class name to the logger's entering and exiting calls.
     */
    private static final String LOG_CLASS = ContentLink.class.getName();

    // ===================================================================================
    // Data
    // ===================================================================================

    private IdentityReference m_contentId = null;

    /**
     * Filled by getContent the first time it finds no cached value. setContentId leaves it as it
     * is, so once it is filled getContent keeps returning the same item.
     */
    private Content m_content = null;

    /**
     * Set and read only through its accessors; nothing else in this class uses it.
     */
    private String m_linkedUUID = null;

    /** Name to use for the link; not necessarily the same as the name of the content */
    private String m_name = null;


    /**
     * A value of -1 means no date. The Date overloads of the setters store -1 for null and the
     * epoch milliseconds otherwise.
     */
    private long m_publishDate = -1;
    private long m_expiryDate = -1;


    /**
     * The general dates follow the same rule as the publish and expiry dates: -1 means unset.
     */
    private long m_generalDate1 = -1;
    private long m_generalDate2 = -1;


    /**
     * The workflow status starts at 0. The pending status starts at -1, and getPendingState passes
     * that raw value to PendingState.getState.
     */
    private int m_workflowStatus = 0;
    private int m_pendingWorkflowStatus = -1;


    /**
     * Holds the template reference given to setAuthoringTemplateID and returned unchanged by
     * getAuthoringTemplate.
     */
    private IdentityReference m_authoringTemplate;

    /** Categories for the link */
    private IdentityReference[] m_categories;

    /** Keywords for the link */
    private String[] m_keywords;


    /**
     * The one store behind both position accessor pairs. getChildPosition returns it as a
     * primitive and getPosition returns it boxed.
     */
    private double m_position = 0.0;


    private Content.ContentType m_contentType;


    /**
     * The parent reference is held as given; this class does no lookup on it.
     */
    private IdentityReference parentId = null;

    private String linkPath = null;

    /**
     * Until setSearchIndexVisibility is called, the link counts as included in the search index.
     */
    private TemplatedControllable.SearchIndexVisibility m_searchIndexVisibility = TemplatedControllable.SearchIndexVisibility.INCLUDE;


    // ===================================================================================
    // Constructors, etc
    // ===================================================================================

    public ContentLink()
    {
    }

    /**
     * The body is empty, so every field keeps its initializer default: dates at -1, pending status
     * at -1, visibility INCLUDE.
     */
    private ContentLink(PersistencyConstructorArgument persistencyConstructorArgument)
    {
        // Extra constructor taking the persistency marker argument
    }


    // ===================================================================================
    // Public methods
    // ===================================================================================

    public IdentityReference getContentId()
    {
        return m_contentId;
    }

    public IdentityReference getParentId()
    {
        return parentId;
    }

    public String getName()
    {
        return m_name;
    }

    public double getChildPosition()
    {
        return m_position;
    }

    /**
     * A new Double is built on each call. Callers that only need the number can use
     * getChildPosition instead.
     */
    public Double getPosition()
    {
        return new Double(m_position);
    }


    public String getLinkPath()
    {
        return linkPath;
    }


    /**
     * Look up the underlying content of this ContentLink
     *
     * @param accessContext Access context for the current session
     * @return Content item referenced by this content link
     */
    public Content getContent(AccessContext accessContext)
        throws RepositoryException, AuthorisationException, ItemNotFoundException
    {
        // The service is asked only while the cache is null. If the service returns null, the
        // cache stays empty and the next call asks again.
        if (m_content == null)
        {
            InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
            // While rendering, the stored reference is first resolved through the RenderService
            // and its ID is passed to getLazy. Otherwise the reference goes to get unchanged.
            // Either result is cast to Content.
            if (PlutoRenderer.isRendering())
            {
                IdentityReference identityReference = getContentId();
                RenderService renderService = WCMServiceManager.getService(RenderService.class);
                m_content = (Content) contentService.getLazy(accessContext,
                        renderService.resolveReference(identityReference).getID());
            }
            else
            {
                m_content = (Content) contentService.get(accessContext, getContentId());
            }
        }
        return m_content;
    }

    public void setParentId(IdentityReference id)
    {
        parentId = id;
    }

    public void setContentId(IdentityReference contentId)
    {
        m_contentId = contentId;
    }

    public void setName(String name)
    {
        m_name = name;
    }

     public void setChildPosition(double position)
    {
        m_position = position;
    }

    public void setPosition(Double position)
    {
        // Unboxing a null Double here throws NullPointerException.
        m_position = (position).doubleValue();
    }

    public void setLinkPath(String path)
    {
        linkPath = path;
    }

    /**
     * None of the three event factories builds an event; each returns null whatever subject it is
     * given.
     */
    public AddedEvent createAddedEvent(Object subject)
    {
        return null;
    }

    public RemovedEvent createRemovedEvent(Object subject)
    {
        return null;
    }

    public UpdatedEvent createUpdatedEvent(Object subject, Controllable oldState)
    {
        return null;
    }


    public IdentityReference getAuthoringTemplate()
    {
        return m_authoringTemplate;
    }

    public void setAuthoringTemplateID(IdentityReference templateID)
    {
        m_authoringTemplate = templateID;
    }

    public IdentityReference[] getCategories()
    {
        return m_categories;
    }

    public void setCategories(IdentityReference[] categoryIDs)
    {
        m_categories = categoryIDs;
    }



    public long getGeneralDate1()
    {
        return m_generalDate1;
    }

    public void setGeneralDate1(long publishDate)
    {
        m_generalDate1 = publishDate;
    }

    /** Setter for a date */
    public void setGeneralDate1(Date date)
    {
        // For example, a null date stores -1, while a Date holding 5000 ms stores 5000.
        setGeneralDate1((date == null) ? -1 : date.getTime());
    }



    public long getGeneralDate2()
    {
        return m_generalDate2;
    }

    public void setGeneralDate2(long publishDate)
    {
        m_generalDate2 = publishDate;
    }

    /** Setter for a date */
    public void setGeneralDate2(Date date)
    {
        // Same null-to-minus-one mapping as setGeneralDate1, applied to the second general date.
        setGeneralDate2((date == null) ? -1 : date.getTime());
    }


    public String[] getKeywords()
    {
        return m_keywords;
    }

    public void setKeywords(String[] keywords)
    {
        m_keywords = keywords;
    }



    public long getPublishDate()
    {
        return m_publishDate;
    }

    public void setPublishDate(long publishDate)
    {
        m_publishDate = publishDate;
    }

    /** Setter for a date */
    public void setPublishDate(Date date)
    {
        // getPublishDate returns -1 after a null Date is given here.
        setPublishDate((date == null) ? -1 : date.getTime());
    }



    public long getExpiryDate()
    {
        return m_expiryDate;
    }

    public void setExpiryDate(long expiryDate)
    {
        m_expiryDate = expiryDate;
    }

    /** Setter for a date */
    public void setExpiryDate(Date date)
    {
        // A null Date clears the expiry to -1, the same value the field starts with.
        setExpiryDate((date == null) ? -1 : date.getTime());
    }



    public void setLinkedUUID(String id)
    {
        m_linkedUUID = id;
    }



    public String getLinkedUUID()
    {
        return m_linkedUUID;
    }



    public void setWorkflowStatus(int status)
    {
        m_workflowStatus = status;
    }

    public int getWorkflowStatus()
    {
        return m_workflowStatus;
    }

    public void setPendingWorkflowStatus(int status)
    {
        m_pendingWorkflowStatus = status;
    }

    public int getPendingWorkflowStatus()
    {
        return m_pendingWorkflowStatus;
    }

    public PendingState getPendingState()
    {
        // Converts the raw pending status, which is -1 unless one has been set, back into a
        // PendingState.
        return PendingState.getState(m_pendingWorkflowStatus);
    }

    /** Not part of the Controllable interface */
    public void setPendingState(PendingState state)
    {
        // Stores the state's numeric value so that getPendingWorkflowStatus and getPendingState
        // both read it. A null state throws NullPointerException.
        m_pendingWorkflowStatus = state.value();
    }



    public Content.ContentType getContentType()
    {
        return m_contentType;
    }

    public void setContentType(Content.ContentType contentType)
    {
        m_contentType = contentType;
    }

    public boolean isResourceType()
    {
        // A null content type counts as not a resource, so this returns false before any type has
        // been set.
        return (m_contentType != null) && (m_contentType.equals(Content.ContentType.Resource));

    }

    /**
     *  Set whether this content link is to be included in the search index.
     * @param searchIndexVisibility Search index visibility value to set
     */
    public void setSearchIndexVisibility(TemplatedControllable.SearchIndexVisibility searchIndexVisibility)
    {
        final String METHOD = "setSearchIndexVisibility()";
        // The level check avoids the entering and exiting calls when FINER logging is off.
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(LOG_CLASS, METHOD, searchIndexVisibility);

        m_searchIndexVisibility = searchIndexVisibility;

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(LOG_CLASS, METHOD);
    }

    /**
     * Get this content link's search index visibility.
     * @return The search index visibility.
     */
    public TemplatedControllable.SearchIndexVisibility getSearchIndexVisibility()
    {
        return m_searchIndexVisibility;
    }


    /**
     * Get the class of the Controllable
     *
     * @return class
     */
    public Class<ContentLink> getControllableType ()
    {
        // Returns the class literal that ControllableType<ContentLink> asks for.
        return (ContentLink.class);
    }

}
