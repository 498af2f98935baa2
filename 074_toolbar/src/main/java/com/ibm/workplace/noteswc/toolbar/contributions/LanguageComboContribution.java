/*
 * Builds a read-only toolbar combo from the toolbar description stored under its id, fills it with
 * the item's option values, and turns each chosen value into a command request posted through the
 * dispatcher service. The key listener stores the last key pressed in selectKeyCode and clears it
 * when the key is released. The selection listener reads that value to decide which way to step
 * off a separator entry and whether to ask for a tab refresh. Enter, Escape and some mouse events
 * also schedule a toolbar update job. The widest option text and the empty combo size are static
 * and shared by all instances, and computeWidth uses both.
 */
package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.notes.images.ImageEntry;
import com.ibm.rcp.swt.swidgets.SToolBar;
import com.ibm.workplace.notes.ipc.common.requests.ExecuteCommandRequest;
import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.actions.ProcessNotesRequests;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;

import java.lang.reflect.Method;
import java.util.logging.Level;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class LanguageComboContribution extends ControlSetActionControlContribution
{

  /**
   * Longest option text found by createControl; it is overwritten by each control that has a
   * non-empty option, and computeWidth uses a 30-character sample while it is still null.
   */
  private static String _maxString = null;
  /**
   * Preferred size of a combo that has no items yet, measured by the first created control and
   * reused by every later instance.
   */
  private static Point _comboControlSize = null;
  /**
   * Also the upper bound for the selection index at which the list is scrolled to the top.
   */
  private static final int DEFAULT_LANGUAGE_COMBO_SIZE = 30;
  /**
   * Starts as one dash; the first createControl with options lengthens it to the longest option's
   * length and writes it into the list in place of a plain "-" entry, so the selection listener
   * can recognize it by equality.
   */
  private static String _separator = "-";
  /** keyCode of the last key pressed; 0 means the selection was not made with the keyboard. */
  private int selectKeyCode = 0;
  /**
   * Gates the MouseDown listener and the native scrolling in showTopItem.
   */
  private boolean isWindowsPlatform = Platform.getOS().equals(Platform.OS_WIN32);
  private Method mSendMessage = null;  // Used to send messages directly to the List to scroll it programmatically
  /**
   * Message id passed to SendMessage by showTopItem.
   */
  private final static Integer CB_SETTOPINDEX = 0x015C;

  protected Control createControl(Composite parent)
  {
    String toolbarItemId = getId();
    ToolbarItem toolbarItem = ToolbarPlugin.getToolbarInfo().getToolbarItem(toolbarItemId);
    Combo cont = new Combo(parent, SWT.READ_ONLY);    
    cont.addListener(SWT.Selection, languageListener);

    //detect mouse event on win32
    if (isWindowsPlatform) {
      cont.addListener(SWT.MouseDown, languageListener);       
    }
    cont.addKeyListener(keyListener);
    cont.setVisibleItemCount(DEFAULT_LANGUAGE_COMBO_SIZE);
    Font comboFont = Display.getDefault().getSystemFont();
    FontData[] fontData = comboFont.getFontData();
    // shrink the font until the combo fits into the toolbar height
    for (Rectangle bounds = cont.getBounds(); bounds.height > 24; bounds = cont.getBounds())
    {
      // Each pass lowers the first FontData height by one point, applies a new Font and re-reads
      // the bounds, until the combo is at most 24 pixels high; a combo already that small keeps
      // the system font.
      int _height = fontData[0].getHeight();
      fontData[0].setHeight(_height - 1);
      cont.setFont(new Font(Display.getDefault(), fontData));
    }
    if (parent instanceof SToolBar )
    {
      parent.setData("id", "notescontroltoolbar");
    } 

    // Set a ToolBar Item /Combobox from the IToolbar description
    if (_comboControlSize == null) {
      // Measured before any items are added, so the size excludes option text; computeWidth adds
      // the text width separately.
      _comboControlSize = cont.computeSize(0, 0);
    }
    if (toolbarItem.getOptionValueList() != null)
    {
      // Only a strictly longer text replaces the current maximum, so on a tie the first option
      // wins.
      int tabSize = 0;
      for (int i = 0; i < toolbarItem.getOptionValueList().size(); i++) {
        if (tabSize < toolbarItem.getOptionValueList().get(i).toString().length()) {
          tabSize = toolbarItem.getOptionValueList().get(i).toString().length();
          _maxString = toolbarItem.getOptionValueList().get(i).toString();
        }
      }
      if (_separator.equals("-"))
      {
        // The index is looked up while the separator is still a single dash, so only an entry
        // exactly "-" is replaced. Example: a longest option of 7 characters yields 7 dashes; with
        // no options longer than 0 characters it stays "-".
        int index = toolbarItem.getOptionValueList().indexOf(_separator);
        for (int i = 1; i < tabSize; i++) {
          _separator = _separator.concat("-");
        }
        if (index != -1) {
          toolbarItem.getOptionValueList().set(index, _separator);
        }
      }
    }
    if (toolbarItem.getOptionValueList() != null)
    {
      cont.setEnabled(true);
      for (int i = 0; i < toolbarItem.getOptionValueList().size(); i++) {
        // Option values must be Strings here, because of the cast.
        cont.add((String)toolbarItem.getOptionValueList().get(i));
      }
      if (toolbarItem.getSelectedValue() != null)
      {
        // Preselects the item's stored value; an unknown or null value falls back to the first
        // entry.
        int index = toolbarItem.getOptionValueList().indexOf(toolbarItem.getSelectedValue());
        if (index != -1) {
          cont.select(index);
        } else {
          cont.select(0);
        }
      }
      else 
      {
        cont.select(0);
      }

      // Disabled only after filling, so the combo still shows the selected option.
      if (!toolbarItem.getEnabled())
      {
        cont.setEnabled(false);
      }
    }
    else
    {
      // No option list leaves an empty, disabled combo.
      cont.setEnabled(false);
    }
    return cont;
  }

 
  /**
   * On Windows, sends CB_SETTOPINDEX with index 0 to the combo's native handle through SWT's
   * internal OS.SendMessage, found by reflection and cached in mSendMessage; on other platforms it
   * returns at once. Failures in the lookup or the call are printed and otherwise ignored.
   */
  private void showTopItem(Combo c)
  {
    if (!isWindowsPlatform)
      return;
    
    if (mSendMessage == null) {
      try {
        Class<?> osClass = Class.forName("org.eclipse.swt.internal.win32.OS");
        mSendMessage = osClass.getMethod("SendMessage", new Class[] { int.class, int.class, int.class,
            int.class });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (c != null) {
      Object[] params = new Object[4];
      params[0] = new Long(c.handle);
      params[1] = CB_SETTOPINDEX;
      params[2] = new Integer(0);
      params[3] = new Integer(0);
      try {
        mSendMessage.invoke(c.handle, params);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Events whose stateMask is exactly ALT or CONTROL, and presses of the modifier keys themselves,
   * are ignored; Escape and Enter confirm the current text with a tab refresh.
   */
  KeyListener keyListener = new KeyListener() {
    public void keyPressed(KeyEvent keyEvent)
    {
      switch (keyEvent.stateMask) {
        case SWT.ALT:
        case SWT.CONTROL:
          break;
        default:
          switch (keyEvent.keyCode) {
            case SWT.ALT:
            case SWT.SHIFT:
            case SWT.CONTROL:
              break;
            case SWT.ESC:
            case SWT.CR:
            case SWT.KEYPAD_CR:
              Combo c = (Combo)keyEvent.widget;
              String language = c.getText();
              postRequest(language, true);
              updateToolbar();
              break;
            default:
              // Read by the Selection event this key may cause: its direction decides separator
              // skipping, and any nonzero value suppresses the tab refresh.
              selectKeyCode = keyEvent.keyCode;
              break;
          }
      }
    }
    // Clears selectKeyCode on release of any non-modifier key, so a later mouse selection sees 0.
    public void keyReleased(KeyEvent keyEvent)
    {
      Combo c = (Combo)keyEvent.widget;
      switch (keyEvent.keyCode) {
        case SWT.SHIFT:
        case SWT.CONTROL:
        case SWT.ALT:
          break;
        default:
          selectKeyCode = 0; // restore selectKeyCode;

          // Request scroll/display for Modified Up or Modified Down when list is visible
          if (isWindowsPlatform && (keyEvent.stateMask == SWT.ALT) && 
              (( keyEvent.keyCode == SWT.ARROW_UP) || (keyEvent.keyCode == SWT.ARROW_DOWN)) && 
                    c.getListVisible()) {
            // Only indices 1 to 29 scroll; index 0 is already at the top, and -1 means no
            // selection.
            int topIndex = c.getSelectionIndex();
            if (topIndex > 0 && topIndex < DEFAULT_LANGUAGE_COMBO_SIZE)
               showTopItem(c);
          }
          break;       
      }
    }
  };

  /**
   * Schedules a system, non-user ProcessNotesRequests job named UpdateToolbars. The plugin's
   * updating flag is set before scheduling, so it is already true when the job runs, and it is
   * reset by the listener once the job is done.
   */
  private void updateToolbar() {
    
    IJobChangeListener irl = new IJobChangeListener() {

      public void aboutToRun(IJobChangeEvent event) {
      }

      public void awake(IJobChangeEvent event) {
      }

      public void done(IJobChangeEvent event) {
        ToolbarPlugin.setUpdating(false);
      }

      public void running(IJobChangeEvent event) {
      }

      public void scheduled(IJobChangeEvent event) {
      }

      public void sleeping(IJobChangeEvent event) {
      }
    };
    ProcessNotesRequests uiRequest = new ProcessNotesRequests("UpdateToolbars");
    uiRequest.setUser(false);
    uiRequest.setSystem(true);
    uiRequest.addJobChangeListener(irl);
    ToolbarPlugin.setUpdating(true);
    uiRequest.schedule();
    
  }
  
  Listener languageListener = new Listener() {
    public void handleEvent(Event event)
    {
      Combo c = (Combo) event.widget;
      switch (event.type)
      {

        // Delivered only on Windows; it reacts only while the dropdown list is open.
        case SWT.MouseDown:
        {
          if (c.getListVisible()) {
            updateToolbar();
            if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
              ToolbarLogger.get().finest(this.getClass() + " detect mouse down event on Win32.");
            }
            int topIndex = c.getSelectionIndex();
            if (topIndex > 0 && topIndex < DEFAULT_LANGUAGE_COMBO_SIZE)
              showTopItem(c);
          }
          break;
        }
        case SWT.Selection:
        {
          String language = c.getText();
          if (language != null) {
            if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
              ToolbarLogger.get().finest(this.getClass() + " event.data is: " + language);
            }
            // skip over the separator entry in the direction of the key that was pressed
            if (language.equals(_separator)){
              // Up, Left and PageUp step back and any other recorded key steps forward; with
              // selectKeyCode 0 the index stays on the separator. Example: a separator at 3 gives
              // 2 for ARROW_UP and 4 for ARROW_DOWN.
              int curIndex = c.getSelectionIndex();
              int index = curIndex;
              if (selectKeyCode != 0) {
                switch(selectKeyCode) {
                  case SWT.ARROW_UP:
                  case SWT.ARROW_LEFT:
                  case SWT.PAGE_UP:
                    index = curIndex - 1;
                    break;
                  default:
                    index = curIndex + 1;
                    break;
                }
              }

              c.select(index);
              language = c.getText();                  
            }
            

            if (!c.getListVisible()) {
              //"Enter" , "Left", "Right" etc will change the selected item and dropdownlist is not visible
              //do not need to refresh the tabs
              switch(selectKeyCode) {
                // SWT.NULL is 0, meaning no key was recorded, as with a mouse selection in a
                // closed list; only this path refreshes tabs and updates the toolbar.
                case SWT.NULL:
                  postRequest(language, true); 
                  updateToolbar();
                  break;
                default:
                  postRequest(language, false);
                  
                  break;
              }               
            }
            else {
              // While the list is open, each selection change posts the language without a tab
              // refresh.
              postRequest(language, false);
            }
          }
        }
      }
    }
  };

  /**
   * Builds an ExecuteCommandRequest with the item's command id and a language parameter, adds an
   * empty refresh_tags parameter when asked, and posts it as XML. A toolbar item must exist for
   * this id.
   */
  public void postRequest(String language, boolean refreshTabs) {
    String toolbarItemId = getId();
    ToolbarItem toolbarItem = ToolbarPlugin.getToolbarInfo().getToolbarItem(toolbarItemId);
    int cmdid = toolbarItem.getCommandId();
    ExecuteCommandRequest ecr = new ExecuteCommandRequest(cmdid);
    ecr.addParameter("language", language);                
    if (refreshTabs) {
      ecr.addParameter("refresh_tags", "");
    }
    String req = ecr.toXmlString();
    ToolbarPlugin.getDefault().getDispatcherService().postMessage(req);
  }

  /**
   * Width is the pixel extent of the longest option, plus the empty combo's width, plus 35 pixels
   * when that width is 0. Example: a 120-pixel text and a 20-pixel combo give 140.
   */
  protected int computeWidth(Control control)
  {
    GC gc = new GC(control);
    if (_maxString == null) {
      _maxString = "012345678901234567890123456789";
    }
    Point p= gc.textExtent(_maxString);        
    gc.dispose();
    int x = 0;
    if (_comboControlSize == null || _comboControlSize.x == 0)
    {
      x=35;
    }
    return p.x + _comboControlSize.x + x;
  }

  /**
   * Builds a SimpleActionHandler carrying the item's id, enabled state, tooltip, text and image;
   * without a toolbar item the action is returned bare.
   */
  public IAction createAction()
  {
    String toolbarItemId = getId();
    ToolbarItem toolbarItem = ToolbarPlugin.getToolbarInfo().getToolbarItem(toolbarItemId);
    IAction a = new SimpleActionHandler();
    if (toolbarItem != null)
    {
      String txt = toolbarItem.getPopupText();

      a.setId(toolbarItemId);
      a.setEnabled(toolbarItem.getEnabled());
      if (toolbarItem.getPopupText() != null)
      {
        // indexOf <= 0 is true when the accelerator is absent or at the start, so only then is it
        // appended. Example: "Save" and "Ctrl+S" give "Save Ctrl+S".
        if ( toolbarItem.getAccelerator() != null  && toolbarItem.getPopupText().indexOf(toolbarItem.getAccelerator()) <= 0 )
          a.setToolTipText(toolbarItem.getPopupText() + " " + toolbarItem.getAccelerator()); 
        else
          a.setToolTipText(toolbarItem.getPopupText());
        if (txt != null)
          a.setText(txt);
        else
          a.setText(toolbarItem.getPopupText());
      }
      // Define an image for the Toolbar item.
      if (toolbarItem.getIcon() == null)
      {
        // Without an explicit icon, the image is looked up by command id and "tb:" plus the image
        // offset; the images are set only if both the entry and its descriptor exist.
        ImageEntry entry = ToolbarPlugin.getDefault().getImageProviderService().getImageEntry(
            Integer.toString(toolbarItem.getCommandId()),
            "tb:" + toolbarItem.getImageOffset());
        
        if (entry != null )
        {
          ImageDescriptor icon = entry.getImageDescriptor();

          if (icon != null)
          {
            a.setImageDescriptor(icon);
            a.setDisabledImageDescriptor(entry.getDisabledImageDescriptor());
          } 
        }
      }
    }
    return a;
  }

  /**
   * Returns one dash until the first createControl with options lengthens it.
   */
  public static String getSeparator() {
    return _separator;
  }

}
