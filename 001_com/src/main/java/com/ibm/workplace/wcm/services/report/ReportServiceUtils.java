package com.ibm.workplace.wcm.services.report;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.CGIUtils;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.data.report.ReportItems;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryFolderStructure;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.util.asserts.Assert;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers for report paths, merging report items and workflow status messages.
 */
public class ReportServiceUtils
{
	/**
	 * Get root report path in the JCR
	 *
	 * @param library
	 * @return the reports folder path
	 */
	public static StringBuilder getReportsFolderPath(Library library)
	{
		// The library argument is ignored, so every library gets the same relative path. Each call
		// returns a new builder, which the overloads below extend.
		StringBuilder sb = new StringBuilder(20);

		sb.append(LibraryFolderStructure.SYSTEM_FOLDER.getName()).append(
				CGIUtils.URL_PATH_SEP_STR).append(
				LibraryFolderStructure.REPORTS_FOLDER.getName());

		return sb;

	}

	/**
	 * Get report (by category) path in the JCR
	 *
	 * @param library
	 * @param reportCategory
	 * @return the category folder path
	 */
	public static StringBuilder getReportsFolderPath(Library library,
	        String reportCategory)
	{
		// Appends the category, giving (system folder)/(reports folder)/(category).
		return getReportsFolderPath(library).append(CGIUtils.URL_PATH_SEP_STR)
		        .append(reportCategory);
	}

	/**
	 * Get report path in the JCR
	 *
	 * @param library
	 * @param reportCategory
	 * @param reportTimeStamp
	 * @return the report folder path
	 */
	public static StringBuilder getReportsFolderPath(Library library,
	        String reportCategory, String reportTimeStamp)
	{
		return getReportsFolderPath(library, reportCategory).append(
				CGIUtils.URL_PATH_SEP_STR).append(reportTimeStamp);
	}

	/**
	 * Get the locale used for reports of the given library
	 *
	 * @param library
	 * @return the report locale
	 */
	public static Locale getReportLocale(Library library)
	{
		// by default return null
		return null;
	}
    
    /**
     * Merges report items maps. The returned Map has all entries from both
     * parameters with corresponding values of the ReportItems collections if they
     * are the same.
     * 
     * @param map1 is the Map to be merged from the first source.
     * @param map2 is the Map to be merged from the second source.
     * @return A map with all values merged.
     */
    public static Map mergeReportItemsMaps(Map map1, Map map2)
    {
        // Both maps must be non-null, and every value must be a ReportItems.
        Assert.TRUE(null != map1);
        Assert.TRUE(null != map2);
        
        Map result = new HashMap(map1.size() + map2.size());
        
        
        // The early returns copy entries only, so the result shares its ReportItems values with
        // the input.
        if (map2.isEmpty())
        {
            result.putAll(map1);
            
            return result;
        }
        
        if (map1.isEmpty())
        {
            result.putAll(map2);
            
            return result;
        }
        
        // For a key present in both maps, map2's items are added to map1's own ReportItems object.
        // map1's caller sees that change.
        result.putAll(map1);
                        
        Iterator keys = map2.keySet().iterator();
        
        while(keys.hasNext())
        {
            Object key = keys.next();
            
            if (result.containsKey(key))
            {
                ReportItems items = (ReportItems)result.get(key);
                
                items.addItems(((ReportItems)map2.get(key)).getItems());
            }
            else
            {
                result.put(key, map2.get(key));
            }
        }
        
        return result;
    }
    
    /**
     * Merges two different group of ReportItems into one.
     * 
     * @param items1 contains the first list of ReportItems.
     * @param items2 contains the second list of ReportItems.
     * @return If one of params is null the returned reference is a copy of the 
     * other. If both are null, null is returned. 
     */
    public static ReportItems mergeReportItems(ReportItems items1, ReportItems items2)
    {        
        // Returns null only when both are null. Otherwise it returns a new ReportItems, never
        // either argument itself.
        if (null == items1 && null == items2)
          return null;
          
        if (null == items1 && null != items2) 
          return new ReportItems(items2);
          
        if (null == items2 && null != items1)
          return new ReportItems(items1);
        
        ReportItems result =  new ReportItems(items1);
        
        result.addItems(items2.getItems());
        
        return result;
    }
    
    /**
     * Returns the item path for a given controllable item
     * 
     * @param controllable is the item on which the path must be determined
     * @return a valid {@link com.ibm.workplace.wcm.services.query.ItemPath ItemPath}, or {@code null} if the path cannot be determined or the controllable item is invalid
     */
    public static ItemPath getItemPath(Controllable controllable)
    {
      try 
      {
        // Any exception, including a null controllable, yields null.
        return new ItemPath(ServiceLayerManager.getCoreQueries().getReferenceTitlePath(
                                ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                                controllable.extractReference()));
      }
      catch(Exception e)
      {
        return null;
      }
    }
    
    /**
     * Returns the ReportItemMessage describing the status of a given controllable.
     * 
     * @param controllable is the Controllable for which the corresponding status message is needed. 
     * @return one of the {@link com.ibm.workplace.wcm.data.report.ReportItemMessage} instance that describes the status. 
     */
    public static ReportItemMessage getControllableStatus(Controllable controllable)
    {
        Assert.NOT_NULL(controllable);
        
        // -1 stands for an item without a workflow control. That status falls to the default case.
        int controlStatus = -1;
        int controlPending = -1;
        WorkflowControl control = controllable.getControl(WorkflowControl.class);
        if (control != null)
        {
            controlStatus = control.getStatus();
            controlPending = control.getPending();
        }
        
        return getControllableStatus(controlStatus, controlPending );
    }
    
    /**
     * Returns the ReportItemMessage describing the given workflow status.
     * 
     * @param controlStatus is the workflow status of the item.
     * @param controlPending is the pending workflow status of the item, or -1 if none.
     * @return one of the {@link com.ibm.workplace.wcm.data.report.ReportItemMessage} instance that describes the status. 
     */
    public static ReportItemMessage getControllableStatus(int controlStatus, int controlPending)
    {
        String messageKey = null;
        
        // A pending value other than -1 selects a pending key. Status 1 with a pending value gives
        // STATUS_PUBLISHED_PENDING, for example (1, 0). Status 1 without one, (1, -1), gives
        // STATUS_PUBLISHED. Any status other than 0, 1 or 2 maps to STATUS_PUBLISHED, regardless
        // of pending.
        switch (controlStatus)
        {
        case 0:
            if (controlPending != -1)
                messageKey = "STATUS_DRAFT_PENDING";
            else
                messageKey = "STATUS_DRAFT";
            break;

        case 1:
            if (controlPending != -1)
                messageKey = "STATUS_PUBLISHED_PENDING";
            else
                messageKey = "STATUS_PUBLISHED";
            break;

        case 2:
            if (controlPending != -1)
                messageKey = "STATUS_EXPIRED_PENDING";
            else
                messageKey = "STATUS_EXPIRED";
            break;

        default:
            messageKey = "STATUS_PUBLISHED";
            break;
        }        
        
        return new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", messageKey);        
    }
    
    
    /**
     * Returns the total number of reports in all ReportItems entries in the given Map
     * 
     * @param map is the Map containing the report items
     * @return the total count
     */
    public static int getNumberOfReportItemsInMap(Map map)
    {
        // An empty map gives 0. Every value must be a non-null ReportItems.
        int result = 0;
        
        Iterator it = map.keySet().iterator();
        
        while (it.hasNext())
        {
            result += ((ReportItems )map.get(it.next())).getItemCount();
        }
        
        return result;
    }

}
