/*
 * Creates the read-only font-face combo for the toolbar item looked up by this contribution's id.
 * It fills the combo from the item's option values, selects the current value, and turns each user
 * selection into an ExecuteCommandRequest with a "fontface" index, posted through the dispatcher
 * service. createControl measures a temporary Combo and stores the longest option and the measured
 * size in static fields that computeWidth reads, so createControl has to have run before the width
 * is computed. When the parent is an SToolBar and the V11 embedded editing toolbar and V11 theme
 * are both active, it records two ancestor handles that the static getters expose.
 */
package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.notes.images.ImageEntry;
import com.ibm.rcp.swt.swidgets.SToolBar;
import com.ibm.rcp.ui.internal.themes.ThemeUtils;
import com.ibm.workplace.notes.ipc.common.requests.ExecuteCommandRequest;
import com.ibm.workplace.noteswc.swt.FontStyleCombo;
import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;

import java.util.logging.Level;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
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

public class FontFaceComboContribution extends ControlSetActionControlContribution {

	/**
	 * Longest option text from the latest createControl, shared by all instances and read by
	 * computeWidth.
	 */
	private static String _maxString = null;
	/**
	 * Size computed from the first temporary Combo; set once and kept for every later instance.
	 */
	private static Point _comboControlSize = null;
	private FontStyleCombo _combo = null;
    /**
     * Id of the toolbar item whose combo fired the most recent selection.
     */
    protected static String selectedToolItemId = null;
    private static final String allFontsLabel = "All Fonts";
    /**
     * Native handles recorded by createControl; the public getters return them only while the V11
     * embedded editing toolbar and the V11 theme are both active.
     */
    private static long _editingCoolBarHandle = 0l;
    private static long _CoolBarParentHandle = 0l;

	protected Control createControl(Composite parent) {

		// Get toolbar object.
        String id = this.getId();
		ToolbarItem toolbarItem = ToolbarPlugin.getToolbarInfo().getToolbarItem(
				id);

		_combo = new FontStyleCombo(parent, SWT.READ_ONLY | SWT.BORDER, true);

		_combo.addListener(SWT.Selection, faceListener);

		// The drop-down lists up to 30 rows before it scrolls.
		_combo.setVisibleItemCount(30);

		// Step down the font size while the combo is taller than 24 pixels
        FontData fd[] = Display.getDefault().getSystemFont().getFontData();

		// Plain Combo used only for measuring: its font is shrunk one point at a time until it is
		// 24 pixels tall or less, each font is also applied to the face combo, and it is disposed
		// once its size is recorded.
		Combo cmbSize = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);

		Rectangle r = cmbSize.getBounds();

		while(r.height > 24){
			int fontSize = fd[0].getHeight();

			// Each pass builds a new font one point smaller from the system font data, e.g. a
			// 28-pixel combo at 10 pt is retried at 9 pt.
			fd[0].setHeight(fontSize - 1);

			Font nfont = new Font(Display.getDefault(), fd);

			cmbSize.setFont(nfont);

			_combo.setFont(nfont);

			r = cmbSize.getBounds();
		}

		// The face combo takes the probe's final bounds, so both end up the same height.
		_combo.setBounds(r);

		// On the macOS platforms the face combo is set to 8 pt after its bounds were already taken
		// from the probe.
		if("cocoa".equals(SWT.getPlatform()) ||
			  "carbon".equals(SWT.getPlatform())){
			fd[0].setHeight(8);

			Font nfont = new Font(Display.getDefault(), fd);

			_combo.setFont(nfont);

		}

		if(parent instanceof SToolBar){

			parent.setData("id", "notescontroltoolbar");

			if(ToggleEditingToolbarHandler.isV11EmbedEditToolbar() && ThemeUtils.isV11Theme()){

				// The grandparent handle is stored first so that both handles are already set when
				// setEditingCoolBarHandle triggers the toolbar update.
				setCoolBarParentHandle(parent.getParent().getParent().handle);

				setEditingCoolBarHandle(parent.getParent().handle);

				}

			}

		// Only the first probe's size is kept, and it has to be taken before the dispose below.
		if(_comboControlSize == null) _comboControlSize = cmbSize.computeSize(0, 0);

		cmbSize.dispose();

		String fontName = null;
    	// Determine the max string size
    	int maxSize = 0;
    	// The strict comparison keeps the first of several equally long options; without an option
    	// list _maxString keeps its earlier value.
    	if( toolbarItem.getOptionValueList() != null )
    	{
    		for(int index=0; index< toolbarItem.getOptionValueList().size(); index ++)
    		{
	    		if(maxSize < toolbarItem.getOptionValueList().get(index).toString().length())
	    		{
	    			maxSize = toolbarItem.getOptionValueList().get(index).toString().length();
	    			_maxString = toolbarItem.getOptionValueList().get(index).toString();
	    		}
    		}
    	}

        // A disabled item leaves the combo empty and disabled; an enabled item without options
        // does the same.
        if( toolbarItem.getEnabled() == false )
		{
			_combo.setEnabled(false);
		}
        else if( toolbarItem.getOptionValueList() != null )
		{
			_combo.setEnabled(true);
			for( int index=0; index < toolbarItem.getOptionValueList().size(); index++ )
			{
				fontName = (String)toolbarItem.getOptionValueList().get(index);

				// Empty names are skipped; names starting with STIX, Noto or Diwan Kufi go through
				// the two-argument add with false, and all others use the plain add.
				if(!fontName.isEmpty()){

					if((fontName.startsWith("STIX"))||(fontName.startsWith("Noto"))||(fontName.startsWith("Diwan Kufi"))){

						_combo.add(fontName, false);

					}else{

						_combo.add(fontName);

					}

				}

			}

			if (toolbarItem.getSelectedValue() != null)
			{
				// logic to select appropriate item in list
				int index = toolbarItem.getOptionValueList().indexOf( toolbarItem.getSelectedValue() );
				if (index != -1)
				{
					// Recently used fonts are loaded once and synced before the index is computed,
					// because the offset below depends on how many there are.
					if(!_combo.isRecentlyUsedFontLoaded()){

						_combo.populateRecentlyUsedFonts();

					}

					_combo.syncRecentFonts();

                    // The selection skips the recently used entries plus one more, e.g. option
                    // index 4 with 3 recent fonts selects combo entry 8.
                    _combo.select( index + _combo.sizeOfRecentlyUsedFonts() + 1 );

				}
				else
				{
					// Not found in array - select the option after the "All Fonts" entry
					_combo.select(_combo.indexOf(allFontsLabel) + 1);
				}
			}
			else
			{
				// No selected value - select the option after the "All Fonts" entry
				_combo.select(_combo.indexOf(allFontsLabel) + 1);
			}
		}
		else
		{
			_combo.setEnabled(false);
		}

		   return _combo;
	}

    /**
     * Maps a selection to a face index by taking the text's position in the item's option list
     * minus one, e.g. position 3 posts "2"; text at position 0, or text absent from the list,
     * posts nothing.
     */
    Listener faceListener = new Listener ()
    {
      public void handleEvent (Event event)
      {
          FontStyleCombo thecombo = (FontStyleCombo)event.widget;
          String str = thecombo.getText();

          if(str != null){

        	  if(ToolbarLogger.get().isLoggable(Level.FINEST)){

                  ToolbarLogger.get().finest(this.getClass()+ " event.data is: " +str);

        	  }

	          switch (event.type)
	          {
	             case SWT.Selection:

	            	 ToolbarItem item = ToolbarPlugin.getToolbarInfo().getToolbarItem(getId());

      				 // This is recorded even when no request is posted below.
      				 selectedToolItemId = getId();

		             int pos = item.getOptionValueList().indexOf(str)-1;

		             if( pos >= 0 )
		             {
		            	 postRequest( Integer.toString(pos));
		             }

		             break;

	         }

          }

	  }
    };
    
    /**
     * Looks up this item's command id on each call and sends the face index as the "fontface"
     * parameter of an XML command message.
     */
    public void postRequest( String faceIdx )
    {
		int cmdId = ToolbarPlugin.getToolbarInfo().getToolbarItem(this.getId()).getCommandId();
	
		ExecuteCommandRequest xmlMsg = new ExecuteCommandRequest( cmdId );
		xmlMsg.addParameter( "fontface", faceIdx );
		String strMsg = xmlMsg.toXmlString();
		ToolbarPlugin.getDefault().getDispatcherService().postMessage(strMsg);
    }

	/**
	 * The width is the text extent of the longest option plus the stored combo width; a 30-digit
	 * sample is measured when no option was seen, and 35 pixels are added only when the stored
	 * width is zero.
	 */
	protected int computeWidth(Control control)
	{
		// Width of the longest option plus the combo's own width;
		// extra padding if the combo size is unknown
		GC gc = new GC(control);
		if (_maxString == null)
		{

            _maxString = new String("012345678901234567890123456789");

		}
		Point p = gc.textExtent(_maxString);
		gc.dispose();

        int nPadding = 0;
		if((_comboControlSize != null) && (_comboControlSize.x != 0)){
			nPadding = 0;
		}else{
			nPadding = 35;
		}

		return p.x + _comboControlSize.x + nPadding;

	}

	/**
	 * Builds the action for this item from its id, enabled state, popup text (or its name when the
	 * popup text is empty) and, when it has no icon, an image from the image provider. A missing
	 * toolbar item yields a bare action.
	 */
	public IAction createAction()
	{
		String id = this.getId();
		ToolbarItem toolbarItem = ToolbarPlugin.getToolbarInfo().getToolbarItem(id);
		IAction action = new SimpleActionHandler();
		if (toolbarItem == null)
		{
			return action;
		}
		String popupText = null;
		if( ( toolbarItem.getPopupText() != null ) &&
		  ( toolbarItem.getPopupText().length() > 0 ) )
		{
			popupText = toolbarItem.getPopupText();
		}
		else
		{
			popupText = toolbarItem.getName();
		}

		action.setId(id);

		action.setEnabled(toolbarItem.getEnabled());

		if( popupText != null ){
		        // The accelerator is appended unless it is null or already appears after the first
		        // character, e.g. "Font (Ctrl+D)" with "Ctrl+D" stays as is.
		        if( (toolbarItem.getAccelerator() == null)
			    || popupText.indexOf(toolbarItem.getAccelerator()) > 0 )
			{
				action.setToolTipText( popupText );
			}
		        else
			{
				action.setToolTipText( popupText + " "
						       + toolbarItem.getAccelerator() );
			}
		                if(popupText != null)
					action.setText(popupText);
		                else
					action.setText(toolbarItem.getPopupText());		 
		}
		if( toolbarItem.getIcon() == null )
		{
			// The image is looked up by command id and a "tb:" key with the item's image offset;
			// the action gets no image if the entry or its descriptor is missing.
			ImageEntry imageEntry = ToolbarPlugin.getDefault()
				.getImageProviderService().getImageEntry( Integer.toString(toolbarItem.getCommandId() ), "tb:" + toolbarItem.getImageOffset() );
			if (imageEntry != null)
			{
				ImageDescriptor desc = imageEntry.getImageDescriptor();
				if (desc != null)
				{
					action.setImageDescriptor( desc );
					action.setDisabledImageDescriptor( imageEntry.getDisabledImageDescriptor() );
				}
			}
		}
		
		return action;
	}
	
    /**
     * Sets the handle of the editing toolbar control and notifies the toolbar to update.
     * @param handle
     */
    private void setEditingCoolBarHandle(long handle){

    	_editingCoolBarHandle = handle;

    	ToggleEditingToolbarHandler.notifyUpdateToolBar();

    }

    /**
     * Returns the handle of the editing toolbar control, or 0 when the
     * embedded V11 editing toolbar is not in use.
     */
    public static long getEditingCoolBarHandle(){

    	// Returns 0 whenever the V11 embedded toolbar or the V11 theme is off, even if a handle
    	// was stored earlier.
    	if(ToggleEditingToolbarHandler.isV11EmbedEditToolbar() && ThemeUtils.isV11Theme()){

    		return _editingCoolBarHandle;

    	}

    	return 0l;

    }

    /**
     * Sets the handle of the editing toolbar parent control.
     * @param handle
     */
    private void setCoolBarParentHandle(long handle){

    	_CoolBarParentHandle = handle;

    }

    /**
     * Returns the handle of the editing toolbar parent control, or 0 when the
     * embedded V11 editing toolbar is not in use.
     */
    public static long getCoolBarParentHandle(){

    	// Uses the same guard as getEditingCoolBarHandle.
    	if(ToggleEditingToolbarHandler.isV11EmbedEditToolbar() && ThemeUtils.isV11Theme()){

    		return _CoolBarParentHandle;

    	}

    	return 0l;

    }

}
