package com.selmevio.pluto.util;

import com.selmevio.pluto.cmpnt.Component;
import com.selmevio.pluto.cmpnt.IndexComponent;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PagingState
{
    private static Logger s_log = WCMLogger.getLogger(PagingState.class);
   /**
    * Constant to indicate that the number of pages is unknown.
    */
   public static final int UNKNOWN_TOTAL_PAGES = -1;
   
   /**
    * Constant to indicate that the number of items is unknown.
    */
   public static final int UNKNOWN_TOTAL_ITEMS = -1;

   /**
    * Constant to indicate that the request did not request any specific page (i.e. that the default page
    * should be used)
    *
    */
   public static final int NO_REQUEST_PAGE = -1;

   /**
    * Converted representation of #NO_REQUEST_PAGE for convenience
    */
   public static final String NO_REQUEST_PAGE_STRING = "" + NO_REQUEST_PAGE;
   
   /**
    * The number of items that are displayed on each page
    */
   private int m_itemsPerPage = 10;
   
   /**
    * The page that is currently being presented to the user
    */
   private int m_currentPage = 0;
   
   /**
    * The total number of items that are being paginated
    */
   private int m_totalItems = UNKNOWN_TOTAL_ITEMS;
   
   /**
    * The paginating content item
    */
   private IndexComponent m_paginatedCmpnt;
   
   /**
    * Indicator of whether the total size of the paginated items is unknown
    */
   private boolean m_unknownSize = true;
   
   /**
    * Calculated total number of pages
    */
   private int m_totalPages = 0;
   
   /**
    * the maximum number of pages for the paginated content item
    */
   private int m_maxPages = 0;

   /**
    * Constructor of the PagingState
    */
   public PagingState(IndexComponent p_paginatedCmpnt, int p_totalItems, int p_totalPages, int p_currentPage, int p_itemsPerPage, int p_maxPages, boolean p_unknownSize)
   {
      if (s_log.isLoggable(Level.FINEST)) 
      {
         s_log.log(Level.FINEST,"constructing new PagingState with : itemsPerPage = "+p_itemsPerPage);
         s_log.log(Level.FINEST,"   totalitems= "+p_totalItems+", total pages="+p_totalPages);
      } 
      m_paginatedCmpnt = p_paginatedCmpnt;
      m_totalItems = p_totalItems;
      // Must be set before setTotalPages runs, because that method caps the page count at
      // m_maxPages; a max of 0 leaves 0 pages and the current page at 0.
      m_maxPages = p_maxPages;

      /*
       * if itemsPerPage is not specified, then show all items in a single page
       */
      if(p_itemsPerPage == 0)
      {
         // With no page size, one page holds every item, so the page size equals the item count,
         // which is -1 when the item count is unknown.
         m_itemsPerPage = p_totalItems;
         m_currentPage = 1;
         // A count of 1 is positive, so no page count is calculated from items; it is still capped
         // by m_maxPages.
         setTotalPages(1);
         m_unknownSize = false;
      }
      else
      {
         m_itemsPerPage = p_itemsPerPage;
         // Assigned before setTotalPages so that the current page can be lowered to the capped
         // page count.
         m_currentPage = p_currentPage;
         setTotalPages(p_totalPages);
         m_unknownSize = p_unknownSize;
      }
      
      if (s_log.isLoggable(Level.FINEST)) 
         s_log.log(Level.FINEST,"constructing new PagingState:"+toString());
   }
   
   /**
    * Returns the number of items that should be diplayed on each page
    */
   public int getItemsPerPage()
   {
      return m_itemsPerPage;
   }
   
   /**
    * Returns the total number of items that are being paginated
    */
   public int getTotalItems()
   {
      return m_totalItems;
   }
   
   /**
    * Returns the calculated number of pages
    */
   public int getTotalPages()
   {
      return m_totalPages;
   }
   
   /**
    * Sets the total number of pages. If the given number is not positive and the number of items
    * per page is known, the number of pages is calculated from the total number of items.
    * The result is limited to the maximum number of pages, and the current page is reduced
    * so that it does not exceed the total number of pages.
    */
   private void setTotalPages(int p_totalPages)
   {
      int totalPages = p_totalPages;
      
      if (s_log.isLoggable(Level.FINEST))
      {
         s_log.log(Level.FINEST,"setTotalPages() : totalPages = "+totalPages);
         s_log.log(Level.FINEST,"setTotalPages() : getItemsPerPage() = "+getItemsPerPage());
      }
         
      /*
       * no page count given: calculate the number of pages by the total number of items and items per page
       */
      if (p_totalPages <= 0 && getItemsPerPage() > 0)
      {
         // Rounds up so a partial last page counts, e.g. 25 items at 10 per page gives 3 pages. An
         // unknown item count of -1 gives 0.
         totalPages = (int)Math.ceil(((double)getTotalItems()/(double)getItemsPerPage()));
         if (s_log.isLoggable(Level.FINEST))
         {
            s_log.log(Level.FINEST,"setTotalPages() : getTotalItems() = "+getTotalItems());
            s_log.log(Level.FINEST,"setTotalPages() : set totalPages to "+totalPages);
         }
      }

      if (s_log.isLoggable(Level.FINEST)) 
         s_log.log(Level.FINEST,"setTotalPages() : getPaginatedCmpnt().getCurrentMaxPages(p_context) = "+m_maxPages);
      
      m_totalPages = Math.min(totalPages, m_maxPages);
      
      if (s_log.isLoggable(Level.FINEST))
      {
         s_log.log(Level.FINEST,"setTotalPages() : m_totalPages = "+m_totalPages);
         s_log.log(Level.FINEST,"setTotalPages() : m_currentPage = "+m_currentPage);
      }

      // Only an upper bound is applied; a current page below 1 is kept as given.
      if (m_currentPage > m_totalPages)
      {
         if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST,"setTotalPages() : setting current page to "+m_totalPages);
         m_currentPage = m_totalPages;
      }
   }
   
   /**
    * Returns the 1-based index of the first item on the current page
    */
   public int getFirstItemOnCurrentPage()
   {
      // Page 0 yields 0. Otherwise, e.g. page 3 at 10 per page gives item 21. The result never
      // exceeds the total item count.
      return Math.min(m_totalItems, m_currentPage == 0 ? 0 : ((m_currentPage-1) * m_itemsPerPage)+1);
   }

   /**
    * Returns the 1-based index of the last item on the current page
    */
   public int getLastItemOnCurrentPage()
   {
      // For page 3 at 10 per page with 25 items this gives min(25, 30) = 25. Page 0 yields 0.
      return Math.min(m_totalItems, (m_currentPage * m_itemsPerPage));
   }

   /**
    * Returns the paginating content item
    */
   public IndexComponent getPaginatedCmpnt()
   {
      return m_paginatedCmpnt;
   }
   
   /**
    * Returns the page that is currently being presented
    */
   public int getCurrentPage()
   {
      return m_currentPage;
   }
   
   /**
    * Indicates whether the total size of the paginated items is unknown
    */
   public boolean isUnknownSize()
   {
      return m_unknownSize;
   }
   
   /**
    * @return String representation of the PagingState instance
    */
   @Override
   public String toString()
   {
      String paginatedCmpntName = null;
      if (m_paginatedCmpnt != null)
      {
         // Components report their own name; any other implementation falls back to its simple
         // class name.
         paginatedCmpntName = (m_paginatedCmpnt instanceof Component) ? ((Component)m_paginatedCmpnt).getCmpntName() : m_paginatedCmpnt.getClass().getSimpleName();
      }
      return "PagingState[currentPage ["+m_currentPage+"],"+
      "itemsPerPage ["+m_itemsPerPage+"],"+
      "totalItems ["+m_totalItems+"],"+
      "m_totalPages ["+m_totalPages+"],"+
      "paginatedCmpnt ["+(m_paginatedCmpnt == null ? null : paginatedCmpntName)+"],"+
      "unknownSize ["+m_unknownSize+"]]";
      }
   
}
