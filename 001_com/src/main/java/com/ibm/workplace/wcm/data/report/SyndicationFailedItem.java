package com.ibm.workplace.wcm.data.report;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * This class is used to hold detail information about a failed syndication item.
 *
 */
public class SyndicationFailedItem extends ReportItem
{
  private static Logger s_log = WCMLogger.getLogger(SyndicationFailedItem.class);

  /**
   * Report item's attributes
   */
  public static final String ITEM_NAME = "ITEM_NAME";

  public static final String ITEM_UUID = "ITEM_UUID";

  public static final String ITEM_WORKFLOW_STATUS = "ITEM_WORKFLOW_STATUS"; 
  /**
   * The status is kept twice: display text under ITEM_WORKFLOW_STATUS and the raw int here.
   * getItemWorkflowStatus(Locale) rebuilds the text from the int.
   */
  public static final String ITEM_WORKFLOW_STATUS_INTEGER_VALUE = "ITEM_WORKFLOW_STATUS_INTEGER_VALUE";
  
  public static final String LAST_MOD_DATE = "LAST_MOD_DATE";

  public static final String FAILED_MSG_CODE = "FAILED_MSG_CODE";

  public static final String FAILED_MSG_DETAIL = "FAILED_MSG_DETAIL";

  public static final String ITEM_PATH = "ITEM_PATH";
  
  public static final String ITEM_FAIL_REFERENCE = "ITEM_FAIL_REFERENCE";

  public static final String ITEM_TYPE = "ITEM_TYPE";


  /**
	 * Used by persistent constructor
	 * @param persistencyConstructorArgument
	 */
	protected SyndicationFailedItem(PersistencyConstructorArgument persistencyConstructorArgument)
	{
  }
  
  /**
   * constructor
   */
  public SyndicationFailedItem()
  {
    super();
  }
  
  /**
   * Populate the syndication failed ReportItem object with all the relevant information
   * @param itemName The name of the failed syndicated item
   * @param itemPath The path of the item
   * @param workflowStatus Integer value for workflow status of the syndicated item
   * @param itemLastModDate Date the item was last modified
   * @param failedMsgCode The failure message code
   * @param failedMsgDetail The failure message detail
   */
  public SyndicationFailedItem(String itemName, String itemPath, int  workflowStatus, Date itemLastModDate,
                   String failedMsgCode, String failedMsgDetail)
  {
    this();
    addItemData(ITEM_NAME, itemName);
    // The display text is resolved once, in the JVM default locale.
    setItemWorkflowStatus(workflowStatus);
    // The int is autoboxed to Integer; getItemWorkflowStatusIntegerValue relies on that type.
    addItemData(ITEM_WORKFLOW_STATUS_INTEGER_VALUE, workflowStatus);
    addItemData(ITEM_PATH, itemPath);
    // Stored as a plain Date, not as a ReportItemMessage as in setLastModified, because
    // getItemLastModDate casts to Date.
    addItemData(LAST_MOD_DATE, itemLastModDate);
    addItemData(FAILED_MSG_CODE, failedMsgCode);
    addItemData(FAILED_MSG_DETAIL, failedMsgDetail);
  }

  /**
   * Set the Item's Name
   * @param itemName
   */
  public void setItemName(String itemName)
  {
    addItemData(ITEM_NAME, itemName);
  }

  /**
   * Get the Item's Name
   * @return the item's name
   */
  public String getItemName()
  {
    return (String) getItemData(ITEM_NAME);
  }

  public void setItemUUID(String itemUUID)
  {
    addItemData(ITEM_UUID, itemUUID);
  }

  public String getItemUUID()
  {
    return (String) getItemData(ITEM_UUID);
  }

  /**
   * Set the Item's Workflow Status
   * @param workflowStatus
   */
  public void setItemWorkflowStatus(int workflowStatus)
  {
    // Updates only the display text; the integer value is left as it was. An unknown status stores
    // null.
    addItemData(ITEM_WORKFLOW_STATUS, getWorkflowStatusDisplayValue(workflowStatus, Locale.getDefault()));
  }

  /**
   * Retrieve a display String that is displayed for the workflow status property.  This property is
   * only displayed as part of a description in the Report
   * 
   * @param value
   * @param locale
   * @return the display string, or null for an unknown status
   */
  private String getWorkflowStatusDisplayValue(int value, Locale locale)
  {
    String ret = null;
    // Example: 1 gives the published text and -1 the none text. Any other value returns null.
    switch (value)
    {
      case -1 : // none
        ret = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_STATUS_NONE_TEXT_LOWERCASE", locale);
        break;
      case 0 : // draft
        ret = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_STATUS_DRAFT_TEXT_LOWERCASE", locale);
        break;
      case 1 : // published
        ret = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_STATUS_PUBLISHED_TEXT_LOWERCASE", locale);
        break;
      case 2 : // expired
        ret = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_STATUS_EXPIRED_TEXT_LOWERCASE", locale);
        break;
      case 3 : // deleted
        ret = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_STATUS_DELETED_TEXT_LOWERCASE", locale);
        break;
        
    }
    return ret;
  }
  
	/**
	 * Set the Item's Workflow Status display string
	 * @param workflowStatus
	 */
	public void setItemWorkflowStatus(String workflowStatus)
	{
	  // Free text, unrelated to the stored integer value.
	  addItemData(ITEM_WORKFLOW_STATUS, workflowStatus);
	}
	
	/**
	 * Set the Item's Workflow Status integer value
	 * @param workflowStatus
	 */
	public void setItemWorkflowStatusIntegerValue(int workflowStatus)
	{
	  addItemData(ITEM_WORKFLOW_STATUS_INTEGER_VALUE, workflowStatus);
	}

  /**
   * Get the Item's Workflow Status
   * @return the workflow status display string
   */
  public String getItemWorkflowStatus()
  {
    return (String) getItemData(ITEM_WORKFLOW_STATUS);
  }

  /**
   * Get the Item's Workflow Status in a specific Locale
   * @param locale
   * @return the workflow status
   */
  public String getItemWorkflowStatus(Locale locale)
  {
    String workflowStatus = "";
    // Throws NullPointerException if no integer status was ever stored, e.g. after the no-argument
    // constructor.
    int status = getItemWorkflowStatusIntegerValue();

    workflowStatus = getWorkflowStatusDisplayValue(status, locale);
    
    return workflowStatus;
  }
  
  public int getItemWorkflowStatusIntegerValue()
  {
    return ((Integer)getItemData(ITEM_WORKFLOW_STATUS_INTEGER_VALUE)).intValue();
  }

  /**
   * Set the item's path
   * @param path
   */
  public void setItemPath(String path)
  {
  	addItemData(ITEM_PATH, path);
  }

  /**
   * Get the item's path
   * @return path - item's path
   */
  public String getItemPath()
  {
  	return (String) getItemData(ITEM_PATH);
  }

  /**
   * Set the item's type
   * @param type Class who failed
   */
  public void setItemType(Class<?> type)
  {
    // Stores the Class object itself; getItemType casts it back.
    addItemData(ITEM_TYPE, type);
  }

  /**
   * Get the item's type
   * @return ItemType Class who failed
   */
  public Class getItemType()
  {
    return (Class) getItemData(ITEM_TYPE);
  }

  /**
   * Set the item's reference, aka a complememtn to the item in case the item is null, ie it has been deleted
   * @reference Complement for the item's reference
   */
  public void setItemReference(String reference)
  {
    addItemData(ITEM_FAIL_REFERENCE, reference);
  }

  /**
   * Get the item's reference, aka a complememtn to the item in case the item is null, ie it has been deleted
   * @reference Complement for the item's reference
   */
  public String getItemReference()
  {
    return (String) getItemData(ITEM_FAIL_REFERENCE);
  }

  /**
   * Set the last modification date of the item.
   * @param date Date the item was last modified
   */
  public void setItemLastModDate(Date date)
  {
    addItemData(LAST_MOD_DATE, date);
  }

  /**
   * Get the item's last modification date
   * @return Date The date the item was last modified
   */
  public Date getItemLastModDate()
  {
    // Throws ClassCastException if a non-Date was stored under LAST_MOD_DATE.
    return (Date) getItemData(LAST_MOD_DATE);
  }

  /**
   * Set the display message code string
   * @param failedMsgCode
   */
  public void setFailedMsgCode(String failedMsgCode)
  {
    addItemData(FAILED_MSG_CODE, failedMsgCode);
  }

  /**
   * Get the display message code string
   * @return String
   */
  public String getFailedMsgCode()
  {
    return (String) getItemData(FAILED_MSG_CODE);
  }

  /**
   * Set the failure reason
   * @param reason
   */
  public void setFailedMsg(String reason)
  {
    addItemData(FAILED_MSG_DETAIL, reason);
  }

  /**
   * get the failure
   * @return the failure reason
   */
  public String getFailedMsg()
  {
    return (String) getItemData(FAILED_MSG_DETAIL);
  }
}
