/*
 * Keeps one task report entry as values in the inherited item data map, under the *_KEY constants.
 * Constructors start from a task name and message and can then fill identity details from an
 * Identity, an AbstractControllable (chained through its extracted reference) or a JCR Node.
 * Authors are kept as one comma-joined string: the List setter turns PrincipalInformation objects
 * into names and hands them to the String setter, and getAuthors splits the string back into a
 * list. Getters return the stored value's toString, so message objects come back as text.
 */
package com.ibm.workplace.wcm.data.report;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.report.ReportServiceUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * 
 * A TaskItem holds information for a given task item.
 * 
 */
public class TaskItem extends ReportItem
{
    //
    // CONSTANTS
    //
    public static final Logger s_log = WCMLogger.getLogger(TaskItem.class);

    /**
     * Each key constant is used by one getter/setter pair below to store and read its value in the
     * inherited item data map.
     */
    public static final String NAME_KEY = "NAME_KEY";

    public static final String TITLE_KEY = "TITLE_KEY";

    public static final String MESSAGE_KEY = "MESSAGE_KEY";

    public static final String UUID_KEY = "UUID_KEY";

    public static final String PATH_KEY = "PATH_KEY";

    public static final String AUTHORS_KEY = "AUTHORS_KEY";

    public static final String TASK_NAME_KEY = "TASK_NAME_KEY";

    public static final String STATUS_KEY = "STATUS_KEY";

    public static final String TYPE_KEY = "TYPE_KEY";

    //
    // variables/flags
    //
    private static final String LIST_SEPARATOR = ",";

    //
    // CONSTRUCTORS
    //
    /**
     * PersistencyConstructorArgument constructor.
     */
    protected TaskItem(PersistencyConstructorArgument argument)
    {
    }

    public TaskItem()
    {
        super();
    }

    /** Inits Task Item */
    public TaskItem(ReportItemMessage taskName, ReportItemMessage message)
    {
        super();
        setTaskName(taskName);
        setMessage(message);
        // The creation time is only a default. The controllable and node constructors overwrite it
        // later with the item's own last modified date.
        setLastModified(new Date());
    }

    /**
     * Task Item for an Identity Object
     * 
     * @param taskName
     * @param message
     * @param identity
     */
    public TaskItem(ReportItemMessage taskName, ReportItemMessage message, Identity identity)
    {
        this(taskName, message);
        setUUID(identity.getID());
        // The identity's type class is mapped to a classification string, so the type field holds
        // a classification rather than a class.
        setType(DataLayerManager.getTransformerUtils().getClassificationForWCMClass(identity.getTypeClass()));
    }

    /**
     * Task Item for a Controllable Object.
     * 
     * @param taskName
     * @param message
     * @param controllable
     */
    public TaskItem(ReportItemMessage taskName, ReportItemMessage message, AbstractControllable controllable)
    {
        // Chaining through extractReference sets the UUID and type from the reference first. The
        // remaining fields are then read from the controllable itself.
        this(taskName, message, controllable.extractReference());
        setName(controllable.getName());
        setTitle(controllable.getTitle());
        setAuthors(controllable.getAuthors(AccessContext.SYSTEM_ACCESS));
        setPath(ReportServiceUtils.getItemPath(controllable).toString(CGIUtils.URL_PATH_SEP_STR, false));
        setStatus(ReportServiceUtils.getControllableStatus(controllable));
        // Replaces the creation time set by the two-argument constructor.
        setLastModified(controllable.getLastModifiedDate());
    }

    /**
     * Task Item for a JCR Node
     * 
     * @param taskName
     * @param message
     * @param node
     */
    public TaskItem(ReportItemMessage taskName, ReportItemMessage message, Node node)
    {
        this(taskName, message);
        // Any RepositoryException from a node read is logged and swallowed, and the fields set
        // before the failure are kept. For example, if reading icm:title fails, the UUID, type and
        // name are set, but the title, authors, path and status are not, and the last modified
        // date stays at creation time.
        try
        {
            setUUID(node.getUUID());
            setType(node.getProperty("ibmcontentwcm:classification").getString());
            setName(node.getProperty("ibmcontentwcm:name").getString());
            setTitle(node.getProperty("icm:title").getString());
            // The empty default means setAuthors still runs when the node has no authors, storing
            // an empty string.
            List authors = Collections.EMPTY_LIST;
            String[] authorArray = null;
            Property authorsProperty;
            // Add the authors.
            if (node.hasProperty("icm:authors")
                    && (authorsProperty = (Property) node.getProperty("icm:authors")).hasValue())
            {
                authorArray = authorsProperty.getStrings();
                authors = new ArrayList(authorArray.length);
                for (int index = 0; index < authorArray.length; index++)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Adding 'icm:authors' " + authorArray[index]);
                    }

                    // Each raw author value becomes a PrincipalInformation, which is the element
                    // type setAuthors(List) casts to.
                    authors.add(DataLayerManager.getTransformerUtils().implodePrincipalInformation(authorArray[index]));
                }
            } else
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("icm:authors not present.");
                }
            }

            setAuthors(authors);
            setPath(ServiceLayerManager.getItemPathUtil().getItemPath(node).toString(CGIUtils.URL_PATH_SEP_STR, false));
            // Calculate the workflow status.
            setStatus(ReportServiceUtils.getControllableStatus(
                    (int) node.getProperty("ibmcontentwcm:workflowStatus").getLong(), (int) node.getProperty(
                            "ibmcontentwcm:workflowPending").getLong()));
            // The jcr:lastModified Calendar is converted to a Date.
            setLastModified(node.getProperty("jcr:lastModified").getDate().getTime());
        } catch (RepositoryException rex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "", rex);
            }
        }
    }

    /**
     * Does not chain to the other constructors, so no message, UUID, name or path is set. The
     * authors string is stored as given, and getAuthors later splits it on commas.
     */
    public TaskItem(String authors, ReportItemMessage taskName, String type, ReportItemMessage status, Date lastModified)
    {
        setAuthors(authors);
        setTaskName(taskName);
        setType(type);
        setStatus(status);
        setLastModified(lastModified);
    }

    //
    // SETTERS/GETTERS
    //
    public List getAuthors()
    {
        Object authors = super.getItemData(AUTHORS_KEY);
        // The usual stored form is a String. Any other stored value is returned as a List by cast.
        // For example, "Ann,Bob" gives [Ann, Bob], and an empty string gives an empty list rather
        // than a list holding one empty entry.
        if (authors instanceof String)
        {
            List authorList = new ArrayList();
            if (((String) authors).length() > 0)
            {
                Collections.addAll(authorList, ((String) authors).split(LIST_SEPARATOR));
            }
            return authorList;
        }
        return (List) authors;
    }

    public void setAuthors(String authors)
    {
        super.addItemData(AUTHORS_KEY, authors);
    }

    /**
     * The display name is preferred, falling back to the distinguished name. Each name is followed
     * by a separator, so two authors Ann and Bob build "Ann,Bob," before trimming. A name that
     * contains a comma is read back by getAuthors as several entries.
     */
    public void setAuthors(List authors)
    {
        Iterator allAuthorsIt = authors.iterator();
        StringBuilder allAuthors = new StringBuilder();
        while (allAuthorsIt.hasNext())
        {
            PrincipalInformation author = (PrincipalInformation) allAuthorsIt.next();
            String authorName = author.getDisplayName();
            if (authorName == null)
            {
                authorName = author.getDistinguishedName();
            }
            allAuthors.append(authorName);
            allAuthors.append(LIST_SEPARATOR);
        }

        // Remove the trailing ','.
        if (allAuthors.length() > 1)
        {
            // Removes only the last separator, turning "Ann,Bob," into "Ann,Bob". An empty list
            // leaves the builder empty, so "" is stored.
            allAuthors.deleteCharAt(allAuthors.lastIndexOf(LIST_SEPARATOR));
        }
        setAuthors(allAuthors.toString());
    }

    public String getName()
    {
        // Returns toString of whatever is stored under the key, a pattern shared by every
        // single-value getter here.
        return super.getItemData(NAME_KEY).toString();
    }

    public void setName(String name)
    {
        super.addItemData(NAME_KEY, name);
    }

    public String getTitle()
    {
        return super.getItemData(TITLE_KEY).toString();
    }

    public void setTitle(String title)
    {
        super.addItemData(TITLE_KEY, title);
    }

    public String getType()
    {
        return super.getItemData(TYPE_KEY).toString();
    }

    public void setType(String type)
    {
        super.addItemData(TYPE_KEY, type);
    }

    /**
     * 
     * @param message
     */
    public void setMessage(ReportItemMessage message)
    {
        // Stores the ReportItemMessage object itself, not text. getMessage returns its toString
        // form.
        addItemData(MESSAGE_KEY, message);
    }

    /**
     * Get this task message.
     */
    public String getMessage()
    {
        return super.getItemData(MESSAGE_KEY).toString();
    }

    public String getUUID()
    {
        return super.getItemData(UUID_KEY).toString();
    }

    public void setUUID(String uuid)
    {
        super.addItemData(UUID_KEY, uuid);
    }

    public String getTaskName()
    {
        return super.getItemData(TASK_NAME_KEY).toString();
    }

    /**
     * 
     * @param taskName
     */
    public void setTaskName(ReportItemMessage taskName)
    {
        // The task name is kept as a ReportItemMessage, like the message and status, and
        // getTaskName converts it with toString.
        super.addItemData(TASK_NAME_KEY, taskName);
    }

    public String getStatus()
    {
        return super.getItemData(STATUS_KEY).toString();
    }

    /**
     * 
     * @param status
     */
    public void setStatus(ReportItemMessage status)
    {
        super.addItemData(STATUS_KEY, status);
    }

    public String getPath()
    {
        return super.getItemData(PATH_KEY).toString();
    }
    
    public void setPath( String path )
    {
        // The constructors pass paths already joined with the URL path separator.
        super.addItemData( PATH_KEY, path );
    }
}
