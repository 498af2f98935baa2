package com.ibm.workplace.noteswc.toolbar.types;

import java.util.List;

/**
 * 
 * <p>The <code>ToolbarSet</code> class represents a set of toolbar that consists of  
 * group of {@link com.ibm.workplace.noteswc.toolbar.types.ToolbarItem ToolbarItem} objects</p> 
 */
public class ToolbarSet
{
  //fields
  private String _id;
  /**
   * Unlike ToolbarItem, the string setters here keep empty strings as given instead of turning
   * them into null.
   */
  private String _name;
  private String _alias;
  private boolean _isPersistent;
  /**
   * Boolean flags default to false until their setter runs.
   */
  private boolean _visible;
  private String _lastContribution;
  private String _contributionId;
  private boolean _reloadNeeded;
  private boolean _NotesSet;
  private int _clientType;
  /**
   * Must be non-null whenever ToolbarInfo.getToolbarItem(int) walks the sets, since it iterates
   * this list without a check.
   */
  private List _itemList;
  private boolean _showToolbars;
  private boolean _showIcon;
  private boolean _showText;
  private boolean _processed;
    
  /**
   * 
   * Get the component Id of the ToolbarSet
   *
   * @return  string of the component Id
   */
  public String getId(){
    // ToolbarInfo.getToolbarSet compares this with equals, so a set stored there needs a non-null
    // id.
    return _id;
  }
  
  /**
   * 
   * Get the name of the ToolbarSet
   *
   * @return  string of the name
   */
  public String getName(){
    return _name;
  }
  
  /**
   * 
   * Get the alias name of the ToolbarSet
   *
   * @return  string of the alias name
   */
  public String getAlias(){
    // ToolbarInfo.getToolbarSet checks this when the id does not match, so it must then be
    // non-null too.
    return _alias;
  }
  
  /**
   * 
   * Get the client type of the ToolbarSet
   *
   * @return  integer value of the client type
   */
  public int getClientType(){
    return _clientType;
  }
  
  /**
   * 
   * Get the visible status of the ToolbarSet
   *
   * @return  boolean value of visible state
   */
  public boolean getVisible(){
    return _visible;
  }
  
  /**
   * 
   * Get the list of ToolbarItem objects
   *
   * @return  List of ToolbarItem objects
   */
  public List getItemList(){
    return _itemList;
  }
  
  /**
   * 
   * Get last content changed by setter method for ToolbarSet in toolbar service 
   *
   * @return  last contribution string
   */
  public String getLastContribution()
  {
    return _lastContribution;
  }
  
  /**
   * 
   * Get the contribution Id of the content
   *
   * @return  string of the contribution Id of toolbar set content
   */
  public String getContributionId()
  {
    return _contributionId;
  }

  /**
   * 
   * Get state of if the ToolbarSet is to be persistent
   *
   * @return  true if the ToolbarSet is persistent, otherwise is false
   */
  public boolean isPersistent()
  {
    return _isPersistent;
  }
  
  /**
   * 
   * Get the re-load flag status of the ToolbarSet
   *
   * @return  boolean value of the re-load state
   */
  public boolean getReloadNeeded(){
    return _reloadNeeded;
  }
  
  /**
   * Get state of if the ToolbarSet is managed by Lotus toolbar state
   *
   * @return  true if the ToolbarSet is managed by Lotus toolbar state
   */
  public boolean getNotesSet()
  {
    return _NotesSet;
  }
  
  /**
   * Get state of if the ToolbarSet is shown in Lotus "Toolbars" submenu
   *
   * @return  true if the ToolbarSet is shown in the submenu
   */
  public boolean getShowToolbarsID()
  {
    // Returns the flag written by setShowToolbars.
    return _showToolbars;
  }
  
  /**
   * Get state of if the icon appears in the button item of the ToolbarSet
   *
   * @return  true if the icon appears in the button item of the ToolbarSet
   */
  public boolean getShowIcon()
  {
    return _showIcon;
  }
  
  /**
   * Get state of if the text string appears in the button item of the ToolbarSet
   *
   * @return  true if the text appears in the button item of the ToolbarSet
   */  
  public boolean getShowText()
  {
    return _showText;
  }
  
  public boolean getProcessed()
  {
    return _processed;
  }
  /**
   * 
   * Set a component Id of the ToolbarSet
   *
   * @param id    component Id string to be set
   */
  public void setId(String id){
    // ToolbarInfo.removeToolbarSet matches on this id only, never on the alias.
    _id = id;
  }  
  
  /**
   * 
   * Set a name of the ToolbarSet
   *
   * @param name    name string to be set
   */
  public void setName(String name){
    _name = name;
  }
  
  /**
   * 
   * Set the alias name of the ToolbarSet
   *
   * @param alias    alias name string to be set
   */
  public void setAlias(String alias){
    _alias = alias;
  }
  
  /**
   * 
   * Set the client type of the ToolbarSet
   *
   * @param type    client type to be set
   */
  public void setClientType(String type){
    // Decimal text only. Null or non-numeric input throws NumberFormatException and keeps the old
    // value.
    _clientType = Integer.parseInt(type);
  }
  
  /**
   * 
   * Set the persistent status of the ToolbarSet
   *
   * @param yes    true if the ToolbarSet is persistent, otherwise is false
   */
  public void setIsPersistent(boolean yes){
    _isPersistent = yes;
  }
  
  /**
   * Set the visible status of the ToolbarSet
   *
   * @param yes    visible status to be set
   */
  public void setVisible(boolean yes){
    _visible = yes;
  }

  /**
   * 
   * Set the last content got changed/modified by the setter method for ToolbarSet in toolbar service
   *
   * @param lastContribution    last contribution string set from setter method
   */
  public void setLastContribution(String lastContribution)
  {
    _lastContribution = lastContribution; 
  }

  /**
   * 
   * Set the content contribution Id for the ToolbarSet
   *
   * @param contribID    contribution Id string to set
   */
  public void setContributionId(String contribID)
  {
    _contributionId = contribID;
  }
  
  /**
   * 
   * Set the ToolbarSet item list.for the ToolbarSet
   *
   * @param itemList   ToolbarSet item list to set
   */
  public void setItemList(List itemList){
    // Stored as given, not copied, so lookups see later changes to the list.
    _itemList = itemList;
  }
  
  /**
   * 
   * Set re-load flag of the ToolbarSet
   *
   * @param yes   new state of the re-load flag
   */
  public void setReloadNeeded(boolean yes){
    _reloadNeeded=yes;
  }
  
  /**
   * Set NotesSet information. If it's a Notes set, it means it's controlled by Lotus Tool bar state.
   *
   * @param yes   indicate if it's a Notes set.
   */
  public void setNotesSet(boolean yes)
  {
    _NotesSet=yes;
  }
  
  /**
   * Set Show Toolbars flag for the ToolbarSet.
   *
   * @param yes   indicate if the set is to be shown in Lotus Tool bar submenu
   */  
  public void setShowToolbars(boolean yes)
  {
    _showToolbars=yes;
  }
  
  /**
   * Set show icon flag
   *
   * @param yes   indicate if the icon is to be shown
   */   
  public void setShowIcon(boolean yes)
  {
    _showIcon=yes;
  }  
  
  /**
   * Set show text flag
   *
   * @param yes   indicate if the text is to be shown
   */   
  public void setShowText(boolean yes)
  {
    _showText=yes;
  }
  
  public void setProcessed(boolean yes)
  {
    _processed=yes;
  }
}
