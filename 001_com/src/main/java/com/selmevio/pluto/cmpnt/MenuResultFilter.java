/*
 * Filters a list of menu result items through a chain of registered filters. filter() first passes
 * a copy of the list through every filter's doPreFilter in registration order, each receiving the
 * previous output. It then keeps only the items that every filter's accept approves, stopping at
 * the first rejection. With no filters registered, the input list itself is returned.
 * DuplicateFilter keeps state across accept calls, so the order of filters and items affects which
 * duplicates survive.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.content.Content;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.ACPrincipal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Ticket;

public class MenuResultFilter
{

    private static Logger s_log =
            WCMLogger.getLogger(MenuResultFilter.class);


    /**
     * Filters in the order they were added. Order matters: pre-filters chain their output, and
     * accept stops at the first rejection, so later filters only see items that earlier ones
     * approved.
     */
    private List m_filters = new ArrayList(3);



    /**
     * Returns the caller's own list when no filters are registered and a new list otherwise, so
     * callers cannot count on getting a copy.
     */
    public List filter(List menuResults)
        throws RepositoryException
    {
        final List filteredResults;

        if (!m_filters.isEmpty())
        {
            // Copying keeps the caller's list out of the chain, since the default doPreFilter
            // hands back the same list it receives.
            List beforeFiltering = new ArrayList(menuResults);
            
            for (int fi=0;fi<m_filters.size();fi++)
            {
                Filter next = (Filter)m_filters.get(fi);

                // Each pre-filter works on the previous one's output. For example, with filters
                // [CurrentContentFilter, PACSecurityFilter], the PAC service filters the copy
                // unchanged, because CurrentContentFilter keeps the default pre-filter.
                beforeFiltering = next.doPreFilter(beforeFiltering);
            }
            
            filteredResults = new ArrayList(beforeFiltering.size());

            for (Iterator iter =
                 beforeFiltering.iterator(); iter.hasNext();)
            {
                // Every element must be a MenuCacheableItem, or this cast throws
                // ClassCastException.
                MenuCacheable.MenuCacheableItem nextResult =
                        (MenuCacheable.MenuCacheableItem)iter.next();

                boolean accepted = true;

                for (int fi=0;fi<m_filters.size();fi++)
                {
                    Filter next = (Filter)m_filters.get(fi);

                    // After a rejection, later filters are not consulted. A DuplicateFilter placed
                    // after a rejecting filter therefore never records that item's id.
                    if (!next.accept(nextResult))
                    {
                        accepted = false;
                        
                        break;
                    }
                }

                if (accepted)
                {
                    filteredResults.add(nextResult);
                }
            }
        }
        else
        {
            // The same reference is returned, not a copy.
            filteredResults = menuResults;
        }


        return filteredResults;
    }



    /**
     * Appends to the end of the chain; the same filter may be added more than once and will then
     * run twice.
     */
    public void addFilter(Filter f)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Filter added: " + f);
        }
        
        m_filters.add(f);
    }



    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(MenuResultFilter.class.getName());
        sb.append(" m_filters[").append(m_filters).append("]");

        return sb.toString();
    }



    /**
     * Base for chain members: the pre-filter passes its input through and accept approves
     * everything, so subclasses override only the step they need.
     */
    static abstract class Filter
    {

        /**
         * Prefilter the menu results list. The results returned
         * from this method are then passed to each filters accept
         * method.
         *
         * @param input the menu results to prefilter
         * @return The filtered list
         */
        List doPreFilter(List input)
            throws RepositoryException
        {
            // do nothing by default
            
            return input;
        }


        /**
         * Called once per item after all pre-filters have run; returning false drops the item from
         * the result.
         */
        boolean accept(MenuCacheable.MenuCacheableItem item)
        {
            // accept by default
            
            return true;
        }
    }



    /**
     * Rejects content-link items whose linked content the given principal has no permission for.
     * Other items are always accepted.
     */
    public static class SecuredContentLinkFilter extends Filter
    {

        private ACPrincipal m_principal;



        public SecuredContentLinkFilter(ACPrincipal principal)
        {
            m_principal = principal;
        }



        boolean accept(MenuCacheable.MenuCacheableItem item)
        {
            // For items that are not links, id stays null, so the permission lookup is skipped and
            // the item is accepted.
            String id = null;

            boolean accept = true;

            try
            {
                // test whether the linked content themself is secured
                if (item.isContentLink())
                {
                    id = item.getLinkedContentUuid();
                }

                if (id != null)
                {
                    PACService pacService =
                            WCMServiceManager.getService(
                                    PACService.class);

                    // Permission is checked against the service's user action set for the linked
                    // content's id, not the link item's own uuid.
                    boolean hasPerm =
                            pacService.hasPermission(id, m_principal,
                                    pacService.getUserActionSet());

                    if (!hasPerm)
                    {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST,
                                    "Filtering menu result (Content Link) with" +
                                    " id: " + item.getUuid() + " as the user" +
                                    " does not have access to the content : " +
                                    id);
                        }

                        accept = false;
                    }
                }
            }
            catch (RepositoryException re)
            {
                s_log.log(Level.WARNING, "Failed to retrieve item with " +
                        "uuid: " + id + ", filtering item from menu result.");
                // When the permission check fails with a repository error, the item is hidden
                // rather than shown.
                accept = false;
            }


            return accept;
        }



        public String toString()
        {
            StringBuffer buffer = new StringBuffer();

            buffer.append(SecuredContentLinkFilter.class.getName());
            buffer.append(" m_principal[").append(m_principal).append("]");

            return buffer.toString();
        }
    }



    public static class CurrentContentFilter extends Filter
    {

        private String m_currentContentId;



        public CurrentContentFilter(String currentContentId)
        {
            m_currentContentId = currentContentId;
        }



        /**
         * An item with a null id is accepted. A null current content id never matches, so
         * every item is accepted.
         */
        boolean accept(MenuCacheable.MenuCacheableItem item)
        {
            String id = null;

            // For links the linked content's uuid is compared, so a link pointing at the current
            // content is also removed, not just the content item itself.
            if (item.isContentLink())
            {
                id = item.getLinkedContentUuid();
            }
            else
            {
                id = item.getUuid();
            }

            boolean accept;

            if (id != null && id.equals(m_currentContentId))
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "Filtering menu result with id: " +
                            item.getUuid() + " as it represents the current " +
                            "content: " + m_currentContentId);
                }

                accept = false;
            }
            else
            {
                accept = true;
            }


            return accept;
        }



        public String toString()
        {
            StringBuilder sb = new StringBuilder();

            sb.append(CurrentContentFilter.class.getName());
            sb.append(" m_currentContentId[").append(
                    m_currentContentId).append("]");

            return sb.toString();
        }
    }



    /**
     * Rejects items whose id the render service reports either as a contained reference or as
     * marked for deletion; for example, containsReference true gives accept false.
     */
    public static class ProjectRenderFilter extends Filter
    {

        boolean accept(MenuCacheable.MenuCacheableItem item)
        {
            String id = null;

            if (item.isContentLink())
            {
                id = item.getLinkedContentUuid();
            }
            else
            {
                id = item.getUuid();
            }

            RenderService renderService =
                WCMServiceManager.getService(RenderService.class);

            // The id may be null for a link with no linked uuid; it is passed to the render
            // service as it is.
            boolean accept = !(renderService.containsReference(id) ||
                    renderService.isMarkedForDeletion(id));

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Accepted id for rendering: " +
                        item.getUuid() + " value " + accept);
            }

            return accept;
        }



        public String toString()
        {
            StringBuilder sb = new StringBuilder();

            // Looks up the render service on every call to report the registered project.
            String projectId =
                WCMServiceManager.getService(
                    RenderService.class).getRegisteredProject();

            sb.append(ProjectRenderFilter.class.getName());
            sb.append(" render project [").append(projectId).append("]");

            return sb.toString();
        }
    }



    /**
     * Stateful: the first item with a given id is accepted and every later item resolving to the
     * same id is rejected. A fresh instance is needed for each independent run.
     */
    public static class DuplicateFilter extends Filter
    {

        private Set m_contentIdsRepresented;



        public DuplicateFilter(int aNumberOfTopLevelMenus)
        {
            // The constructor argument only sizes the set initially; it does not limit how many
            // ids can be stored.
            m_contentIdsRepresented =
                    new HashSet(aNumberOfTopLevelMenus);
        }



        boolean accept(MenuCacheable.MenuCacheableItem item)
        {
            String id = null;

            if (item.isContentLink())
            {
                id = item.getLinkedContentUuid();
            }
            else
            {
                id = item.getUuid();
            }

            boolean accept;

            // Example: for items A, a link to A, then B, A is accepted and recorded, the link
            // resolves to A and is rejected, and B is accepted. A null id is stored like any
            // other, so only the first null-id item passes.
            if (m_contentIdsRepresented.contains(id))
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "Filtering menu result with id: " +
                            item.getUuid() + " as it is already represented " +
                            "by a previous result");
                }

                accept = false;
            }
            else
            {
                m_contentIdsRepresented.add(id);

                accept = true;
            }


            return accept;
        }



        public String toString()
        {
            StringBuilder sb = new StringBuilder();

            sb.append(DuplicateFilter.class.getName());
            sb.append(" m_contentIdsRepresented[").append(
                m_contentIdsRepresented).append("]");

            return sb.toString();
        }
    }



    /**
     * Does all its work in the pre-filter, removing items in bulk through the PAC service; accept
     * keeps the default and approves everything that remains.
     */
    public static class PACSecurityFilter
        extends Filter
    {

        private ACPrincipal m_principal;

        private Ticket m_ticket;


        /**
         * Maps each item to its own uuid, never its linked uuid, and reports every item as
         * Content. For an object that is not a MenuCacheableItem it returns a null id.
         */
        private PACService.IDRetriever m_menuCacheIdRetriever =
                new PACService.IDRetriever()
        {
            public String getID(Object item)
            {
                String id = null;
                
                if (item instanceof MenuCacheable.MenuCacheableItem)
                {
                    id = ((MenuCacheable.MenuCacheableItem)
                            item).getUuid();
                }
                
                return id;
            }



            public Class getType(Object item)
            {
                return Content.class;
            }
        };



        public PACSecurityFilter(Ticket aTicket, ACPrincipal principal)
        {
            m_principal = principal;
            m_ticket = aTicket;
        }



        List doPreFilter(List input)
            throws RepositoryException
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Menu results prior to PAC filtering: " +
                    input);
            }

            PACService pacService =
                WCMServiceManager.getService(PACService.class);

            // The service's result replaces the list and is returned as the input to the next
            // pre-filter in the chain.
            input = pacService.filterIdsUsingPAC(m_ticket,
                m_principal, input, m_menuCacheIdRetriever);

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Menu results after PAC filtering: " +
                    input);
            }

            return input;
        }



        public String toString()
        {
            StringBuilder sb = new StringBuilder();

            sb.append(PACSecurityFilter.class.getName());
            // Only the principal is printed; the ticket is left out.
            sb.append(" m_principal[").append(m_principal).append("]");

            return sb.toString();
        }
    }
}
