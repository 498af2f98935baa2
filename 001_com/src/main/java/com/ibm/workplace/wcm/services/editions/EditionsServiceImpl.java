/*
 * Keeps editions in a JCR repository and answers queries over them. Creating an edition gathers
 * the latest version of every item of every library, takes an id from a counter on the editions
 * folder and writes one child node for the edition. get, rename and delete find that node by id,
 * while find, count and existsInEdition load all edition nodes into memory and work on those
 * copies. The write methods are synchronized on the service object, and create and delete check
 * the caller's access profile first. Titles, descriptions and version lists are stored as
 * multi-valued string properties that paired helpers encode and decode.
 */
package com.ibm.workplace.wcm.services.editions;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.api.editions.query.EditionQuery;
import com.ibm.workplace.wcm.api.editions.query.EditionSelector;
import com.ibm.workplace.wcm.api.editions.query.EditionSort;
import com.ibm.workplace.wcm.api.editions.query.WCM_EditionQuery;
import com.ibm.workplace.wcm.api.query.SortDirection;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.editions.query.EditionsIterator;
import com.ibm.workplace.wcm.services.editions.query.EditionsListIterator;
import com.ibm.workplace.wcm.services.editions.query.EditionsSelector;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.versioning.LabelAllIterator;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.Workspace;

/**
 * Keeps each edition as a node under the editions folder of the system workspace. The node holds
 * the edition's name, dates, creator, localized titles and descriptions, and one entry per item
 * version, taken from the latest version of every item of every library when the edition is
 * created.
 */
public class EditionsServiceImpl extends AbstractWCMService implements EditionsService
{
    /**
     * Used only to log, at finest level, how many item versions getCurrentVersions found.
     */
    private static final Logger s_log = WCMLogger.getLogger(EditionsServiceImpl.class);

    /**
     * Name of the folder node under the system workspace root that holds one child node per
     * edition.
     */
    private static final String EDITIONS_NODE = "editions";
    /**
     * An edition's node is named with this prefix plus its id, so id 7 lives in node edition7, and
     * load strips the prefix off again.
     */
    private static final String EDITION_NODE_PREFIX = "edition";
    /**
     * Counter property on the editions folder, stored as a string, holding the id the next created
     * edition will get.
     */
    private static final String PROP_NEXT_ID = "nextId";
    private static final String PROP_NAME = "name";
    private static final String PROP_CREATED = "created";
    private static final String PROP_LAST_MODIFIED = "lastModified";
    private static final String PROP_CREATOR = "creator";
    private static final String PROP_TITLES = "titles";
    private static final String PROP_DESCRIPTIONS = "descriptions";
    /**
     * Multi-valued property with one entry per item version: uuid, version name and version date
     * in milliseconds.
     */
    private static final String PROP_VERSIONS = "versions";
    /** Separates the locale from the text in a title or description entry */
    private static final String LOCALE_SEPARATOR = "=";
    /** Separates the item uuid, version name and version date in a version entry */
    private static final String VERSION_SEPARATOR = "\t";

    /**
     * Reports the service's own availability and makes no repository check.
     */
    public boolean hasEditions()
    {
        return isAvailable();
    }

    /**
     * Reads every stored edition on each call and scans its versions one by one, returning true at
     * the first version whose uuid equals the item's id. With no editions stored it returns false.
     */
    public boolean existsInEdition(IdentityReference p_itemId) throws AuthorisationException, EditionsException
    {
        for (Iterator<EditionData> editions = loadAll().values().iterator(); editions.hasNext();)
        {
            for (Iterator<VersionData> versions = editions.next().getVersionList().iterator(); versions.hasNext();)
            {
                if (versions.next().getUuid().equals(p_itemId.getID()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Synchronized so that two creates on this service object cannot read the same nextId and add
     * the same node name.
     */
    public synchronized EditionData create(AccessContext p_context, String p_name, Locale p_locale)
    throws AuthorisationException, EditionsException
    {
        // Access is checked before any other work, so a refused caller never triggers the scan of
        // all item versions.
        checkAdministrator(p_context, "create");
        // Gathered before the repository is written, and costly, because it reads every version of
        // every item.
        List<VersionData> versions = getCurrentVersions();
        try
        {
            Node folder = getEditionsFolder();
            // A missing counter means no edition has been created yet, so numbering starts at 1.
            // The first create stores nextId 2 and adds node edition1.
            long id = folder.hasProperty(PROP_NEXT_ID) ? Long.parseLong(folder.getProperty(PROP_NEXT_ID).getString()) : 1;
            // The counter is raised before the node is added, and both changes stay pending until
            // the folder is saved below.
            folder.setProperty(PROP_NEXT_ID, String.valueOf(id + 1));

            Node node = folder.addNode(EDITION_NODE_PREFIX + id);
            // One timestamp is shared, so created and lastModified start out equal.
            GregorianCalendar now = new GregorianCalendar();
            node.setProperty(PROP_NAME, p_name);
            node.setProperty(PROP_CREATED, now);
            node.setProperty(PROP_LAST_MODIFIED, now);
            node.setProperty(PROP_CREATOR, p_context.getAccessor().getName());
            // Titles start with a single entry, the name in the creation locale. Descriptions are
            // not written here, and readEntries later reads them as empty.
            Map<Locale, String> titles = new HashMap<Locale, String>();
            titles.put(p_locale, p_name);
            node.setProperty(PROP_TITLES, toEntries(titles), PropertyType.STRING);
            String[] entries = new String[versions.size()];
            for (int i = 0; i < entries.length; i++)
            {
                VersionData version = versions.get(i);
                // For example, item abc at version 1.2 dated at millisecond 1000 gives the entry
                // abc, tab, 1.2, tab, 1000, which load splits back into three parts.
                entries[i] = version.getUuid() + VERSION_SEPARATOR + version.getVersionName() + VERSION_SEPARATOR
                             + version.getVersionDate().getTime();
            }
            node.setProperty(PROP_VERSIONS, entries, PropertyType.STRING);
            // Saving the folder persists both the raised counter and the new edition node, which
            // is its child.
            folder.save();
            // Reloads the saved node, so the caller gets the edition exactly as a later get would
            // read it.
            return load(node);
        }
        catch (RepositoryException e)
        {
            // Repository failures are rethrown as EditionsException with the original as cause, as
            // in the other public methods.
            throw new EditionsException(e.getMessage(), e);
        }
    }

    public EditionData get(String p_id) throws AuthorisationException, EditionNotFoundException, EditionsException
    {
        try
        {
            // A null or unknown id throws EditionNotFoundException from getEditionNode before load
            // runs.
            return load(getEditionNode(p_id));
        }
        catch (RepositoryException e)
        {
            throw new EditionsException(e.getMessage(), e);
        }
    }

    public EditionData rename(EditionData p_edition, String p_newName, Locale p_locale)
    throws AuthorisationException, EditionNotFoundException, EditionsException
    {
        // Only the edition's id is used; the stored node is what changes, not the passed object.
        return rename(p_edition.getId(), p_newName, p_locale);
    }

    /**
     * The new name also becomes the edition's title in the given locale.
     */
    public synchronized EditionData rename(String p_id, String p_newName, Locale p_locale)
    throws AuthorisationException, EditionNotFoundException, EditionsException
    {
        try
        {
            Node node = getEditionNode(p_id);
            // Titles in other locales are kept; only the title for the given locale is replaced or
            // added.
            Map<Locale, String> titles = readEntries(node, PROP_TITLES);
            titles.put(p_locale, p_newName);
            node.setProperty(PROP_NAME, p_newName);
            node.setProperty(PROP_TITLES, toEntries(titles), PropertyType.STRING);
            // Only lastModified moves; the created date, which compare and the date selectors rely
            // on, stays fixed.
            node.setProperty(PROP_LAST_MODIFIED, new GregorianCalendar());
            // Saving the edition node persists its own property changes.
            node.save();
            return load(node);
        }
        catch (RepositoryException e)
        {
            throw new EditionsException(e.getMessage(), e);
        }
    }

    public void delete(AccessContext p_context, EditionData p_edition) throws AuthorisationException, EditionsException
    {
        // Only the id of the passed edition is used to find the node to delete.
        delete(p_context, p_edition.getId());
    }

    public synchronized void delete(AccessContext p_context, String p_id) throws AuthorisationException, EditionsException
    {
        // Checked before the node lookup, so an unauthorised caller gets AuthorisationException
        // even for an id that does not exist.
        checkAdministrator(p_context, "delete");
        try
        {
            Node node = getEditionNode(p_id);
            Node folder = node.getParent();
            // The node is removed by name from the editions folder, and the folder save persists
            // the removal. nextId is not lowered, so a deleted id is never handed out again.
            folder.remove(node.getName());
            folder.save();
        }
        catch (RepositoryException e)
        {
            throw new EditionsException(e.getMessage(), e);
        }
    }

    /**
     * Applies the query's edition selectors and sorts, in the order they were added, and then its
     * maximum number of results when that is not negative.
     */
    public EditionsIterator<EditionData> find(EditionQuery p_query) throws AuthorisationException, EditionsException
    {
        // The map by id is also passed to each selector, so selectors that refer to another
        // edition can look up its creation date.
        Map<String, EditionData> editionsById = loadAll();
        List<EditionData> results = new ArrayList<EditionData>(editionsById.values());
        // A query of any other type skips selection and sorting, and only its maximum result count
        // applies.
        if (p_query instanceof WCM_EditionQuery)
        {
            for (Iterator<EditionSelector> selectors = ((WCM_EditionQuery) p_query).getSelectors().iterator(); selectors.hasNext();)
            {
                EditionSelector selector = selectors.next();
                // Selectors that are not EditionsSelector are skipped. Each one that applies
                // removes the editions it rejects, so the selectors combine as a logical AND.
                if (selector instanceof EditionsSelector)
                {
                    for (Iterator<EditionData> editions = results.iterator(); editions.hasNext();)
                    {
                        if (!((EditionsSelector) selector).matches(editions.next(), editionsById))
                        {
                            editions.remove();
                        }
                    }
                }
            }
            List<EditionSort> sorts = ((WCM_EditionQuery) p_query).getSorts();
            // Sorting by the last sort first keeps the earlier sorts as the major keys, as the
            // sort is stable.
            for (int i = sorts.size() - 1; i >= 0; i--)
            {
                // Sorts that do not implement Comparator are skipped.
                if (sorts.get(i) instanceof Comparator)
                {
                    Comparator<EditionData> comparator = (Comparator<EditionData>) sorts.get(i);
                    if (sorts.get(i).getDirection() == SortDirection.DESCENDING)
                    {
                        // The comparator is reversed rather than the list, so ties keep the order
                        // left by the earlier passes.
                        comparator = Collections.reverseOrder(comparator);
                    }
                    // For example, sorts [ByName, ByDateCreated] are applied date first and then
                    // name, so editions with the same name end up in date order.
                    Collections.sort(results, comparator);
                }
            }
        }
        long max = p_query.getMaximumResults();
        // A negative maximum means no limit. With 5 results, a maximum of 2 keeps the first 2 and
        // a maximum of 10 keeps all 5. The int cast cannot overflow, because max is below the list
        // size here.
        if (max >= 0 && max < results.size())
        {
            results = results.subList(0, (int) max);
        }
        // The iterator's size is fixed from this list, after any trimming.
        return new EditionsListIterator<EditionData>(results);
    }

    public long count(EditionQuery p_query) throws AuthorisationException, EditionsException
    {
        // Runs the full find, so the count respects the query's maximum: with a maximum of 2 and 5
        // matching editions it returns 2.
        return find(p_query).getSize();
    }

    public EditionDelta compare(EditionData p_start, EditionData p_end) throws AuthorisationException, EditionsException
    {
        // Equal creation dates are allowed, so comparing an edition with itself gives an empty
        // delta.
        if (p_start.getCreated().after(p_end.getCreated()))
        {
            return null;
        }
        // Versions are indexed by item uuid, so each item is matched across the two editions with
        // a single lookup.
        Map<String, VersionData> startVersions = byItem(p_start.getVersionList());
        Map<String, VersionData> endVersions = byItem(p_end.getVersionList());
        List<VersionData> additions = new ArrayList<VersionData>();
        List<VersionData> deletions = new ArrayList<VersionData>();
        List<VersionData> updates = new ArrayList<VersionData>();
        for (Iterator<VersionData> versions = endVersions.values().iterator(); versions.hasNext();)
        {
            VersionData version = versions.next();
            VersionData earlier = startVersions.get(version.getUuid());
            // For example, if the start has A at 1.0 and B at 2.0 and the end has A at 1.1 and C
            // at 1.0, then A is an update, C is an addition, and B is a deletion found by the
            // second loop.
            if (earlier == null)
            {
                additions.add(version);
            }
            else if (!earlier.getVersionName().equals(version.getVersionName()))
            {
                updates.add(version);
            }
        }
        for (Iterator<VersionData> versions = startVersions.values().iterator(); versions.hasNext();)
        {
            VersionData version = versions.next();
            // Deletions record the start edition's version, since the end edition has none for
            // that item.
            if (!endVersions.containsKey(version.getUuid()))
            {
                deletions.add(version);
            }
        }
        return new EditionDelta(additions, deletions, updates);
    }

    public EditionDelta compare(String p_startId, String p_endId) throws AuthorisationException, EditionsException
    {
        // If either id is not stored, EditionNotFoundException is thrown before any comparison is
        // made.
        return compare(get(p_startId), get(p_endId));
    }

    //===========================================================================
    // Helpers

    /**
     * Editions cover every library, so creating and deleting them is kept to the system user and
     * the version administrators.
     */
    private void checkAdministrator(AccessContext p_context, String p_action) throws AuthorisationException
    {
        // A context with no access profile is refused. Otherwise the system user or a version
        // administrator passes.
        if (p_context.getAccessProfile() == null
            || !(p_context.getAccessProfile().isSystemUser() || p_context.getAccessProfile().isVersionAdministrator()))
        {
            throw new AuthorisationException(p_context, "Version administrator access is needed to " + p_action + " an edition");
        }
    }

    /**
     * @return the latest version of each item of each library
     */
    private List<VersionData> getCurrentVersions() throws EditionsException
    {
        List<VersionData> versions = new ArrayList<VersionData>();
        VersioningService versioningService = WCMServiceManager.getService(VersioningService.class);
        List<Library> libraries;
        try
        {
            // Libraries are read from the ordinary workspace, while editions are kept in the
            // system workspace.
            libraries = WCMServiceManager.getService(LibraryService.class).getAllLibraries(
                    ServiceLayerManager.getWorkspaceManager().getWorkspace());
        }
        catch (RepositoryException e)
        {
            throw new EditionsException(e.getMessage(), e);
        }
        for (Iterator<Library> libraryIter = libraries.iterator(); libraryIter.hasNext();)
        {
            for (LabelAllIterator items = new LabelAllIterator(libraryIter.next()); items.hasNext();)
            {
                // Each step of the label iterator yields a group of item ids, and each id is
                // resolved to all of its versions.
                for (Iterator<IdentityReference> ids = items.next().iterator(); ids.hasNext();)
                {
                    VersionData latest = null;
                    VersionData[] itemVersions = versioningService.getAllVersionData(ids.next());
                    for (int i = 0; i < itemVersions.length; i++)
                    {
                        // The newest version date wins. Because after is strict, the earlier array
                        // entry is kept when two dates are equal.
                        if (latest == null || itemVersions[i].getVersionDate().after(latest.getVersionDate()))
                        {
                            latest = itemVersions[i];
                        }
                    }
                    // Items with no versions add no entry.
                    if (latest != null)
                    {
                        versions.add(latest);
                    }
                }
            }
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("getCurrentVersions() found " + versions.size() + " item versions");
        }
        return versions;
    }

    private static Map<String, VersionData> byItem(List<VersionData> p_versions)
    {
        // Keeps the order of the edition's version list. If an item appears twice, the later entry
        // replaces the earlier one.
        Map<String, VersionData> map = new LinkedHashMap<String, VersionData>();
        for (Iterator<VersionData> versions = p_versions.iterator(); versions.hasNext();)
        {
            VersionData version = versions.next();
            map.put(version.getUuid(), version);
        }
        return map;
    }

    /**
     * @return the editions folder of the system workspace, created on first use
     */
    private Node getEditionsFolder() throws RepositoryException
    {
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        Node root = workspace.getRootNode();
        // Created and saved on the first call of any method that needs it, so a fresh repository
        // works without setup.
        if (!root.hasNode(EDITIONS_NODE))
        {
            root.addNode(EDITIONS_NODE);
            root.save();
        }
        return root.getNode(EDITIONS_NODE);
    }

    private Node getEditionNode(String p_id) throws RepositoryException, EditionNotFoundException
    {
        Node folder = getEditionsFolder();
        // A null id is reported as not found instead of looking up the node editionnull.
        if (p_id == null || !folder.hasNode(EDITION_NODE_PREFIX + p_id))
        {
            throw new EditionNotFoundException("No edition has the id " + p_id);
        }
        return folder.getNode(EDITION_NODE_PREFIX + p_id);
    }

    /**
     * @return every stored edition, by id, in the order the repository lists them
     */
    private Map<String, EditionData> loadAll() throws EditionsException
    {
        // Each call reads every edition node afresh, and nothing is cached between calls. This
        // order is what find returns when the query has no sorts.
        Map<String, EditionData> editions = new LinkedHashMap<String, EditionData>();
        try
        {
            // Every child node of the folder is read as an edition.
            for (NodeIterator nodes = getEditionsFolder().getNodes(); nodes.hasNext();)
            {
                EditionData edition = load(nodes.nextNode());
                editions.put(edition.getId(), edition);
            }
        }
        catch (RepositoryException e)
        {
            throw new EditionsException(e.getMessage(), e);
        }
        return editions;
    }

    private EditionData load(Node p_node) throws RepositoryException
    {
        List<VersionData> versions = new ArrayList<VersionData>();
        Value[] entries = p_node.getProperty(PROP_VERSIONS).getValues();
        for (int i = 0; i < entries.length; i++)
        {
            // Splits on tab into uuid, version name and date in milliseconds, the format create
            // writes.
            String[] parts = entries[i].getString().split(VERSION_SEPARATOR);
            versions.add(new VersionData(parts[0], parts[1], new Date(Long.parseLong(parts[2])), null));
        }
        // The id is the node name without its prefix: node edition12 gives id 12.
        return new EditionData(p_node.getName().substring(EDITION_NODE_PREFIX.length()),
                               p_node.getProperty(PROP_NAME).getString(),
                               p_node.getProperty(PROP_CREATED).getDate().getTime(),
                               p_node.getProperty(PROP_LAST_MODIFIED).getDate().getTime(),
                               p_node.getProperty(PROP_CREATOR).getString(),
                               readEntries(p_node, PROP_TITLES),
                               readEntries(p_node, PROP_DESCRIPTIONS),
                               versions);
    }

    /**
     * Reads a multi-valued property of locale=text entries; a missing property reads as empty.
     */
    private static Map<Locale, String> readEntries(Node p_node, String p_property) throws RepositoryException
    {
        Map<Locale, String> map = new HashMap<Locale, String>();
        if (p_node.hasProperty(p_property))
        {
            Value[] entries = p_node.getProperty(p_property).getValues();
            for (int i = 0; i < entries.length; i++)
            {
                String entry = entries[i].getString();
                int separator = entry.indexOf(LOCALE_SEPARATOR);
                // Only the first = separates the locale from the text, so the text may itself
                // contain =. For example, en-US=Q1=final reads as locale en-US with text Q1=final.
                map.put(Locale.forLanguageTag(entry.substring(0, separator)), entry.substring(separator + 1));
            }
        }
        return map;
    }

    private static String[] toEntries(Map<Locale, String> p_map)
    {
        List<String> entries = new ArrayList<String>();
        for (Iterator<Map.Entry<Locale, String>> iter = p_map.entrySet().iterator(); iter.hasNext();)
        {
            Map.Entry<Locale, String> entry = iter.next();
            // Locales are written as language tags so readEntries can rebuild them with
            // Locale.forLanguageTag. Entry order follows the HashMap's iteration and is not fixed.
            entries.add(entry.getKey().toLanguageTag() + LOCALE_SEPARATOR + entry.getValue());
        }
        return entries.toArray(new String[entries.size()]);
    }
}
