package com.ibm.workplace.noteswc.toolbar.types;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Meta data for the lotus toolbar. Consists of a list of
 * {@link com.ibm.workplace.noteswc.toolbar.types.ToolbarSet ToolbarSet}
 * objects and/or a HashMap to the {@link com.ibm.workplace.noteswc.toolbar.types.ToolbarItem ToolbarItem}
 * objects.</P>
 */
public class ToolbarInfo implements Cloneable
{
  /**
   * Fields start null, so each lookup below returns null rather than failing until the matching
   * setter has run.
   */
  private List _listToolSet=null;
  private HashMap _toolMap;
  private String _cientType=null;
  private String _eventSource=null;
  private String _handle=null;
  
  /**
   * <p>Get the list of {@link com.ibm.workplace.noteswc.toolbar.types.ToolbarSet ToolbarSet} objects.</P>
   * 
   * @return list of ToolbarSet objects
   */
  public List getToolbarSets()
  {
    // Returns the stored list itself, so changes made through it alter this object.
    return _listToolSet;
  }

  
  /**
   * <p>Get the HashMap that contains {@link com.ibm.workplace.noteswc.toolbar.types.ToolbarItem ToolbarItems}</P>
   * 
   * @return HashMap of ToolbarItems  
   */
  public HashMap getToolMap()
  {
    return _toolMap;
  }

  /**
   * <p>Get the {@link com.ibm.workplace.noteswc.toolbar.types.ToolbarItem ToolbarItem} that user had specified.</P>
   * 
   * @param wcId    component id of the toolbar item user want to get
   * @return        ToolbarItem that matched the input component id
   */
  public ToolbarItem getToolbarItem(String wcId)
  {
    ToolbarItem item = null;          
    
    if (_toolMap != null)
    {      
      // Null when the id has no entry. The map must hold only ToolbarItem values, or the cast
      // throws ClassCastException.
      item = (ToolbarItem) _toolMap.get(wcId);
    }
    
    return item;
  }
  
  /**
   * <p>Get the {@link com.ibm.workplace.noteswc.toolbar.types.ToolbarItem ToolbarItem} that user had specified.</P>
   * 
   * @param commandId    lotus command Id of the toolbar item user want to get
   * @return        ToolbarItem that matched the input Lotus command id
   */
  public ToolbarItem getToolbarItem(int commandId)
  {
    ToolbarItem toolItem = null;
    ToolbarSet toolSet;
    if (_listToolSet != null)
    {
      // Sets are searched in list order and the first item with the command id wins. Every set's
      // item list must be non-null.
      for (Iterator t = _listToolSet.iterator(); t.hasNext();)
      {
        toolSet = (ToolbarSet) t.next();        
        for (Iterator i = toolSet.getItemList().iterator(); i.hasNext();)
        {
          toolItem = (ToolbarItem) i.next();          
          if (toolItem.getCommandId() == commandId)
          {
            break;                
          }
          else
          {
            // Cleared on each miss, so a non-null value after the inner loop means a match, which
            // also ends the outer loop.
            toolItem = null;
          }
        }
        if (toolItem != null)
        {
          break;
        }
      }
    }
    return toolItem;
  }
    
  /**
   * <p>Get the {@link com.ibm.workplace.noteswc.toolbar.types.ToolbarSet ToolbarSet} that user had specified.</P>
   * 
   * @param toolSetId    component id of the ToolbarSet user want to get
   * @return             ToolbarSet that matched the input component id
   */
  public ToolbarSet getToolbarSet(String toolSetId)
  {
    ToolbarSet set = null, toolSet;
    if (_listToolSet != null)
    {
      for (Iterator i = _listToolSet.iterator(); i.hasNext();)
      {
        toolSet = (ToolbarSet) i.next();
       
        // Matches on id or alias, and the first set in list order wins. Each set's id must be
        // non-null, and its alias too when the id does not match.
        if (toolSet.getId().equals(toolSetId) || toolSet.getAlias().equals(toolSetId))
        {
          set = toolSet;
          break;
        }
      }
    }
    return set;
  }
  
  public ToolbarSet removeToolbarSet(String toolSetId)
  {
    ToolbarSet set = null;
    if (_listToolSet != null)
    {
      for (int i=0; i< _listToolSet.size(); i++)
      {
        // Only the id is compared here, not the alias, and only the first matching set is removed.
        if (((ToolbarSet)_listToolSet.get(i)).getId().equals(toolSetId))
        {
          _listToolSet.remove(i);
          break;
        }
      }
    }
    return set;
  }
  
  /**
   * <p>Set the list of {@link com.ibm.workplace.noteswc.toolbar.types.ToolbarSet ToolbarSet} objects.</P>
   * 
   * @param toolSets    List of ToolbarSet objects
   */
  public void setToolSet(List toolSets)
  {
    // Stored as given, not copied.
    _listToolSet = toolSets;    
  }
  
  /**
   * <p>Set the HashMap of {@link com.ibm.workplace.noteswc.toolbar.types.ToolbarItem ToolbarItems}</P>
   * 
   * @param toolMap    HashMap of ToolbarItems
   */
  public void setToolMap(HashMap toolMap)
  {
    _toolMap = toolMap;
  }
  
  /**
   * Clone the ToolbarInfo object
   */  
  public Object clone() throws CloneNotSupportedException 
  {
      // Shallow copy: the clone shares the same set list and item map with this object.
      return super.clone();
  }
  
  /**
   * <p>Set client type</P>
   *
   * @param type    client type
   */
  public void setClientType(String type)
  {
    _cientType=type;
  }  
  
  /**
   * <p>Get client type</P>
   *
   * @return       client type
   */
  public String getClientType()
  {
    return _cientType;
  }
  
  /**
   * <p>Set event source - the component or plugin handling the lotus toolbar.
   * Mainly used to differentiate js command handler that registered by lotus toolbar service with js command
   * handler registered by other components or plugins</P>
   * 
   * @param   source     Component or plugin handling the lotus tool bar
   */
  public void setEventSource(String source)
  {
    _eventSource=source;
  }
  
  /**
   * <p>Get event source - the component or plugin handling the lotus toolbar.
   * Mainly used to differentiate js command handler that registered by lotus toolbar service with js command
   * handler registered by other components or plugins</P>
   * 
   * @return             Component or plugin handling the lotus tool bar
   */
  public String getEventSource()
  {
    return _eventSource;
  }
  
  /**
   * Set the handle of the object or component the ToolbarInfo associated to 
   * @param handle
   */
  public void setHandle(String handle)
  {
    _handle=handle;
  }
  
  /**
   * Get the the handle of the object or component the ToolbarInfo associated to 
   * @return handle of the object or component 
   */
  public String getHandle()
  {
    return _handle;
  }
  
}
