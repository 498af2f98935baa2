package com.ibm.workplace.noteswc.toolbar.types;

import com.ibm.notes.images.ImageEntry;
import com.ibm.workplace.noteswc.toolbar.contributions.LanguageComboContribution;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>The <code>ToolbarItem</code> class represents a button item on the Lotus tool bar</p> 
 */
public class ToolbarItem
{
  //fields
  private String _id;
  private String _name;
  private String _alias;
  private String _popupText;
  private String _icon;
  private String _accelerator;
  private int _commandId;
  private int _altCommandId = 0;
  private int _imageOffset;
  private int _spacerWidth;
  private boolean _enabled;
  private boolean _dropDownType;
  private String _lastContribution;
  private String _optionValues;
  private String _lastOptionValues;
  private List _optionValueList;
  private String _macroHandler;
  private String _selectedValue;
  private int _selectedIntValue;
  private boolean _checked;
  private int _style = 0;
  private ImageEntry _ientry = null;
  private int _clientType = 0;
  
  private int modifiedState;
  /**
   * Items with this command id count as dropdowns whatever setDropDownType says, and they are the
   * only full dropdowns.
   */
  private static final int COMMON_COMMAND_NEW = 0x600242F3;
  private static final int COMMON_COMMAND_COLOR = 1074921483;
  /**
   * Distinct single bits of modifiedState, so several changes can be recorded at once with OR.
   */
  private static final int ENABLED = 0x01;
  private static final int POPUP = 0x02;
  private static final int IMAGE = 0x04;
  private static final int CHECKED = 0x08;
  private static final int SELECTION = 0x10;
  
  /**
   * 
   * Get component ID of the ToolbarItem
   *
   * @return  component ID string
   */
  public String getID(){
    return _id;
  }
  
  /**
   * 
   * Get name of the ToolbarItem
   *
   * @return  name string
   */
  public String getName(){
    return _name;
  }
  
  /**
   * 
   * Get alias name of the ToolbarItem
   *
   * @return  alias name string
   */
  public String getAlias(){
    return _alias;
  }
  
  /**
   * 
   * Get the text that appears on popup window
   *
   * @return  string of the popup text
   */
  public String getPopupText(){
    return _popupText;
  }
  
  /**
   * 
   * Get the text that appears on popup window with accelerator string
   *
   * @return  string of the popup text with accelerator string
   */
  public String getPopupTextWithAccelerator(){
    String tip = getPopupText();
    String acc = null;
    
    // Appends the accelerator after a space unless it already appears in the tip past the first
    // character. Example: "Bold" and "Ctrl+B" give "Bold Ctrl+B", while "Bold Ctrl+B" stays as is.
    // A null tip or accelerator returns the tip unchanged.
    if ( (tip != null) && (acc = getAccelerator()) != null )
    {
      if ( tip.indexOf(acc) <= 0)
        tip = tip + " " + acc;
    }
    return tip;
  }
  
  /**
   * 
   * Get icon string of the ToolbarItem
   *
   * @return  icon string
   */
  public String getIcon(){
    return _icon;
  }
  
  /**
   * 
   * Get accelerator key string of the ToolbarItem
   *
   * @return  accelerator string
   */
  public String getAccelerator(){
    return _accelerator;
  }
  
  /**
   * 
   * Get lotus command id of the ToolbarItem
   *
   * @return  command id
   */
  public int getCommandId(){
    return _commandId;
  }
  
  /**
   * 
   * Get the image position in the toolbar button icon image strip
   *
   * @return  integer number of the image position in the image strip
   */
  public int getImageOffset(){
    return _imageOffset;
  }
  
  /**
   * 
   * Get the image spacer width of the ToolbarItem
   *
   * @return  integer number of the spacer width
   */
  public int getSpacerWidth(){
    return _spacerWidth;
  }
  
  /**
   * 
   * Get the status of if the ToolbarItem is enabled or disabled
   *
   * @return  true if the ToolbarItem is enabled, otherwise is false
   */
  public boolean getEnabled(){
    return _enabled;
  }
  
  /**
   * 
   * Get the flag of if the ToolbarItem is a dropdown button.if it's
   * a dropdown button, it can be model or modeless
   *
   * @return  true if the ToolbarItem is dropdown button, otherwise is false
   */
  public boolean getDropDownType(){
    if (_dropDownType || (getCommandId() == COMMON_COMMAND_NEW)) 
      return true;
    else return false;
  }
  
  /**
   * 
   * Get if the ToolbarItem is a full (modeless) dropdown button
   *
   * @return  true if the ToolbarItem is full dropdown button, otherwise is false
   */
  public boolean isFullDropDown()
  {
    if ( getDropDownType() && (getCommandId() == COMMON_COMMAND_NEW) )
      return true;
    
    return false;
  }
  
  /**
   * 
   * Get last content changed by set method for ToolbarItem in toolbar service
   *
   * @return  string of last content 
   */
  public String getLastContribution()
  {
    return _lastContribution;
  }
  
  /**
   * 
   * Get list of the option entries of the ToolbarItem
   *
   * @return  List of object of string of the option list
   */
  public List getOptionValueList()
  {
    return _optionValueList;
  }
  
  /**
   * 
   * Get comma seperated option value list string
   *
   * @return  option value list string
   */
  public String getOptionValues()
  {
    return _optionValues;
  }
  
  /**
   * 
   * Get last option value list string
   *
   * @return  get the last option value list string 
   */
  public String getLastOptionValues()
  {
    return _lastOptionValues;
  }
  
  /**
   * 
   * Get macro handler string
   *
   * @return  string of macro handler.
   */
  public String getMacroHandler()
  {
    return _macroHandler;
  }
  
  /**
   * 
   * Get currently selected option value string
   *
   * @return  string of the currently selected option of the ToolbarItem.
   */
  public String getSelectedValue(){
    return _selectedValue;
  }
  
  /**
   * Get currently selected option integer value
   * 
   * @return the integer value of the selected option.
   */
  public int getSelectedIntValue()
  {
    return _selectedIntValue;
  }
  
  /**
   * 
   * Get checked state of the ToolbarItem. 
   *
   * @return  boolean true if the ToolbarItem is in "pushed" state
   */
  public boolean getChecked(){
    return _checked;
  }
  
  /**
   * 
   * Get style of the ToolbarItem. 
   *
   * @return  int value of the ToolbarItem's style 
   */
  public int getStyle() {
    return _style;
  }
  
  /**
   * 
   * Get the image entry of the ToolbarItem. 
   *
   * @return  the ImageEntry object 
   */
  public ImageEntry getImageEntry() {
    return _ientry;
  }
  
  /**
   * 
   * set component Id of the ToolbarItem
   *
   * @param id    component Id string
   */
  public void setId(String id){
    // An empty id is stored as null, and a null argument throws NullPointerException. The other
    // string setters below follow the same rule.
    if(id.equalsIgnoreCase("")){
      this._id = null;
    }else{
      this._id = id;
    }
  }
  
  /**
   * 
   * set name of the ToolbarItem
   *
   * @param name    name string
   */
  public void setName(String name){
    if(name.equalsIgnoreCase("")){
      this._name = null;
    }else{
      this._name = name;
    }
  }
  
  /**
   * 
   * set alias name of the ToolbarItem
   *
   * @param alias    alias name string
   */
  public void setAlias(String alias){
    if( alias.equalsIgnoreCase("") ){
      this._alias = null;
    }
    else{
      // Text equal to the name is stored as the name's own instance. This only applies if setName
      // ran first.
      if( alias.equals(this._name) ){
        this._alias = this._name;
      }
      else{
        this._alias = alias;
      }
    }
  }
  
  /**
   * 
   * set text appears on popup window
   *
   * @param popupText    string of the text appears on popup window
   */
  public void setPopupText(String popupText){
    if(popupText.equalsIgnoreCase("")){
      this._popupText = null;
    }
    else{
       if( popupText.equals(this._name) ){
        this._popupText = this._name;
      }
      else{
        this._popupText = popupText;
      }
    }
  }
  
  /**
   * 
   * set icon string of the ToolbarItem
   *
   * @param icon    icon string
   */
  public void setIcon(String icon){
    if(icon.equalsIgnoreCase("")){
      this._icon = null;
    }else{
      this._icon = icon;
    }
  }
  
  /**
   * 
   * set accelerator key string of the ToolbarItem
   *
   * @param accelerator    accelerator key string
   */
  public void setAccelerator(String accelerator){
    if(accelerator.equalsIgnoreCase("")){
      this._accelerator = null;
    }else{
      this._accelerator = accelerator;
    }
  }
  
  /**
   * 
   * set the Lotus command id of the ToolbarItem
   *
   * @param id    Lotus command id 
   */
  public void setCommandId(String id){
    // Decimal text only. Null or non-numeric input throws NumberFormatException and leaves the old
    // id.
    this._commandId = Integer.parseInt(id);
  }
  
  /**
   * 
   * Set the image position in the toolbar button icon image strip
   *
   * @param value    integer number of the image position in the image strip
   */
  public void setImageOffset(int value){
    this._imageOffset = value;
  }
  
  /**
   * 
   * Set the image spacer width of the ToolbarItem
   *
   * @param spw    the spacer width to set
   */
  public void setSpacerWidth(String spw){
    this._spacerWidth = Integer.parseInt(spw);
  }
  
  /**
   * 
   * Set the enabled state of the ToolbarItem
   *
   * @param value    true - enabled ToolbarItem, false - disabled ToolbarItem
   */
  public void setEnabled(boolean value){
    this._enabled = value;
  }
  
  /**
   * 
   * Set if the ToolbarItem is dropdown button
   *
   * @param value    true, the ToolbarItem is a dropdown button, otherwise false
   */
  public void setDropDownType(boolean value){
    this._dropDownType = value;
  }
  
  /**
   * 
   * Set last content changed by setter method for ToolbarItem 
   *
   * @param lastContribution    set last contribution string in toolbar service
   */
  public void setLastContribution(String lastContribution)
  {
    _lastContribution = lastContribution;
  }
  
  /**
   * Set comma seperated option value list string
   * 
   * @param optionValues    the option value to set
   */
  public void setOptionValues(String optionValues)
  {
    // Changing the option values does not rebuild _optionValueList, so setOptionValueList must be
    // called after this.
    if( (_lastOptionValues != null) && (_lastOptionValues.equals(optionValues)) )
      _lastOptionValues = optionValues;
    _optionValues = optionValues;
  }
  
  /**
   * set last comma seperated option value list string
   * 
   * @param lastOptionValues    the last option value to set
   */
  public void setLastOptionValues(String lastOptionValues)
  {
    this._lastOptionValues = lastOptionValues;
  }
  
  /**
   * set macro handler of the ToolbarItem
   * 
   * @param macroHandler    the macro handler string to set
   */
  public void setMacroHandler(String macroHandler)
  {
    this._macroHandler = macroHandler;
  }
  
  /**
   * 
   * set the current selected option value
   *
   * @param value      option value string
   */
  public void setSelectedValue(String value){
    _selectedValue = value;
  }
  
  public void setSelectedIntValue(int value)
  {
    _selectedIntValue = value;
  }
  
  public void addModifiedValue(String nameVal) {
    // Names are matched exactly and case-sensitively, and unknown names are ignored. Bits once set
    // are never cleared here.
    if (nameVal.equals("popup_changed")) {
      modifiedState = modifiedState | POPUP;
    } else if (nameVal.equals("image_changed")) {
      modifiedState = modifiedState | IMAGE;
    } else if (nameVal.equals("enabled")) {
      modifiedState = modifiedState | ENABLED;
    } else if (nameVal.equals("checked")) {
      modifiedState = modifiedState | CHECKED;
    } else if (nameVal.equals("selection")) {
      modifiedState = modifiedState | SELECTION;
    }
  }
  
  /**
   * 
   * set check state (either "Pushed" or "Up") of the ToolbarItem(if it's possible)
   *
   * @param checked  boolean state,if true, the ToolbarItem will be set to "Pushed" state
   *                               if false, the ToolbarItem will be set to "Up" state 
   */
  public void setChecked(boolean checked){
    this._checked = checked;
  }
  
  public void setStyle(int style)
  {
    this._style = style;
  }
  
  /**
   * Split the option values string into the option value list.
   */
  public void setOptionValueList() {
    // With null option values the previous list is kept as is.
    if (_optionValues != null) {
      int start = 0;
      int locationOfComma;
      List valList = new ArrayList();
      // The color command list always starts with an empty entry ahead of the parsed values.
      if (_commandId == COMMON_COMMAND_COLOR) {
        valList.add("");
      }
  
      // Example: "a,,b" gives [a, "", b]. A trailing comma, as in "a,b,", adds no empty last
      // entry, and spaces around values are kept. An empty string gives an empty list.
      while (start < _optionValues.length()) {
        int nextSlash;
        //both form {test, test1} and {"test", "test1"} should work here
        if (_commandId == COMMON_COMMAND_COLOR && 
            _optionValues.charAt(start) == '"') {
          start++;
          nextSlash = _optionValues.indexOf('"', start);
          if (nextSlash != -1){
            valList.add(_optionValues.substring(start, nextSlash));
            start = nextSlash+1; //position of '"'
            // Skips the character after the closing quote, which is expected to be the comma.
            start++; //position of ','
          }
          else {
            valList.add(_optionValues.substring(start));
            break;
          }
          continue;
        }
        locationOfComma = _optionValues.indexOf(',', start);
        if (locationOfComma != -1) {
          valList.add(_optionValues.substring(start, locationOfComma));
          start = locationOfComma+1;
        }
        else {
          valList.add(_optionValues.substring(start));
          break;
        }
      }  
  
      // Always a fresh ArrayList, which setLanguagePriorityList relies on for its in-place
      // removals.
      this._optionValueList = valList;        
      
      ((ArrayList) _optionValueList).trimToSize();
    
    } //end if
  }
  
  /**
   * Parse the language priority string to see if there are any priority languages defined.
   * 
   */
  private List parseLanguagePriorityList()
  {
    int startPos=0;
    int commaPos;
    String tmpString;
    List tmpList = null;
    
    // Returns null for null or empty values, so the caller adds nothing.
    if ((this._optionValues == null) || (this._optionValues.equals("")))
      return null;
    
    tmpList = new ArrayList();
              
    do{
      commaPos = this._optionValues.indexOf(',',startPos);
      if (commaPos == -1)
      {
        tmpString = this._optionValues.substring(startPos);
        tmpList.add(tmpString);
        break;
      }
      else
      {
        tmpString = this._optionValues.substring(startPos,commaPos);
        tmpList.add(tmpString);
      }
      startPos = commaPos+1;
    }while ( startPos < this._optionValues.length() );
    
    // Example: "en,fr" gives [en, fr, separator] and "en," gives [en, separator].
    tmpList.add(LanguageComboContribution.getSeparator());
    
    return tmpList;              
  }
  
  /**
   * Set dynamic Languages for the language list from the priority languages in the option values
   *
   */
  public void setLanguagePriorityList()
  {
    int startPos;
    
    List tmpList = null;
    
    if (this._optionValueList == null)
    {
      System.out.println("Found language common list is null when try to set language priority list.");
      return;
    }
    
    // Everything up to and including the first separator is the old priority block. Example: with
    // the separator at index 2, the loop removes three entries from the front.
    startPos = this._optionValueList.indexOf(LanguageComboContribution.getSeparator());
    
    // With no separator nothing is removed, and the new priority block is still put in front.
    if (startPos != -1){
      do{
        this._optionValueList.remove(0);
      }while(startPos-- != 0);
    }
    
    tmpList = parseLanguagePriorityList();
    
    // The list must be modifiable, as it is when built by setOptionValueList.
    if (tmpList != null)
      this._optionValueList.addAll(0, tmpList);              

  }
  
  /**
   * Alternate command Id associated with the lotus tool bar item object
   * 
   * @return alternate command ID
   */
  public int getAltCommandId()
  {
    return _altCommandId;
  }
  
  /**
   * Set the alternate command ID
   * 
   * @param altCommandId alternate command ID to be set
   */
  public void setAltCommandId(int altCommandId)
  {
    _altCommandId = altCommandId;
  }
  
  /**
   * Set image entry of the ToolbarItem.
   * 
   * @param ientry an image entry of the toolbar item
   */
  public void setImageEntry(ImageEntry ientry)
  {
    _ientry = ientry;
  }
  
  /**
   * Set the client type of the ToolbarItem
   * 
   * @param type
   */
  public void setClientType(int type)
  {
    this._clientType=type;
  }
  
  public int getClientType()
  {
    return this._clientType;
  }
  
  private boolean hasModifiedEnabled() {
    // Each flag is a small positive bit, so a nonzero AND result is greater than zero.
    if ((modifiedState & ENABLED) > 0)
      return true;
    else
      return false;
  }

  private boolean hasModifiedChecked() {
    if ((modifiedState & CHECKED) > 0)
      return true;
    else
      return false;
  }
  
  private boolean hasModifiedPopup() {
    if ((modifiedState & POPUP) > 0)
      return true;
    else
      return false;
  }
  
  private boolean hasModifiedImage() {
    if ((modifiedState & IMAGE) > 0)
      return true;
    else
      return false;    
  }
  
  private boolean hasModifiedSelection() {
    if ((modifiedState & SELECTION) > 0)
      return true;
    else
      return false;    
  }

  /**
   * Apply the pending changes if specified.
   * 
   * @param enabledIds id's of enabled toolbar items.
   * @param disabledIds id's of disabled toolbar items.
   * @param checkedIds id's of checked toolbar items.
   * @param uncheckedIds id's of unchecked toolbar items. 
   */
  public void applyChanges(ArrayList enabledIds, ArrayList disabledIds,
      ArrayList checkedIds, ArrayList uncheckedIds, ArrayList popupIds, ArrayList imageIds, 
      ArrayList selectionIds) {
    // The component id, not the command id, is what goes into the lists, and it may be null.
    String cmdId = getID();
    // A list must be non-null whenever its flag is set. Enabled and checked are routed by the
    // state at the time of this call. modifiedState is left as is, so calling again adds the same
    // ids again.
    if (hasModifiedEnabled()) {
      if (getEnabled()) {
        enabledIds.add(cmdId);
      } else {
        disabledIds.add(cmdId);
      }
    }
    if (hasModifiedChecked()) {
      if (getChecked()) {
        checkedIds.add(cmdId);
      } else {
        uncheckedIds.add(cmdId);
      }
    }
    if (hasModifiedPopup()) {
      popupIds.add(cmdId);
    }
    if (hasModifiedImage()) {
      imageIds.add(cmdId);
    }
    if (hasModifiedSelection()) {
      selectionIds.add(cmdId);
    }    
  }
}
