/*
 * Creates the read-only font-size combo for the toolbar item with this contribution's id, fills it
 * with the item's option values and selects the current one. Each selected size text is posted as
 * the "fontsize" parameter of an ExecuteCommandRequest through the dispatcher service. Unlike the
 * face combo, the measured Combo is itself returned as the control, so option positions match
 * combo positions one to one. createControl stores the longest option and the first measured size
 * in static fields that computeWidth then reads.
 */
package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.notes.images.ImageEntry;
import com.ibm.workplace.notes.ipc.common.requests.ExecuteCommandRequest;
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

public class FontSizeComboContribution extends ControlSetActionControlContribution {

	/**
	 * Longest option text from the latest createControl, shared by all instances.
	 */
	private static String _maxString = null;
	/**
	 * Computed size of the first combo created, kept for all later ones.
	 */
	private static Point _comboControlSize = null;
	private Combo _combo = null;

	protected Control createControl(Composite parent) {


		// Get toolbar object.
		ToolbarItem toolbarItem = ToolbarPlugin.getToolbarInfo().getToolbarItem(
				this.getId());

		// This Combo is both the control that gets measured and the control that is returned.
		Combo cmbSize = new Combo(parent, SWT.READ_ONLY);

		cmbSize.addListener(SWT.Selection, sizeListener);

		// Step down the font size while the combo is taller than 24 pixels
        FontData fd[] = Display.getDefault().getSystemFont().getFontData();

		Rectangle r = cmbSize.getBounds();

		// Shrinks the system font one point per pass until the combo is at most 24 pixels tall,
		// e.g. 26 pixels at 10 pt is retried at 9 pt.
		while(r.height > 24){

			int fontSize = fd[0].getHeight();

			fd[0].setHeight(fontSize - 1);

			Font nfont = new Font(Display.getDefault(), fd);

			cmbSize.setFont(nfont);

			r = cmbSize.getBounds();

		}

		// Taken after the font shrink, so the stored size reflects the reduced font.
		if(_comboControlSize == null) _comboControlSize = cmbSize.computeSize(0, 0);

		String fontSize = null;

    	// Determine the max string size
    	int maxSize = 0;

    	// The strict comparison keeps the first of equally long options; with no list, _maxString
    	// keeps its earlier value.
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

        // Up to nine sizes show before the list scrolls.
        cmbSize.setVisibleItemCount(9);

        // Disabled items, and enabled items without options, give an empty disabled combo.
        if( toolbarItem.getEnabled() == false )
		{
			cmbSize.setEnabled(false);
		}
        else if( toolbarItem.getOptionValueList() != null )
		{
			cmbSize.setEnabled(true);
			for( int index=0; index < toolbarItem.getOptionValueList().size(); index++ )
			{

				fontSize = (String)toolbarItem.getOptionValueList().get(index);

				 // Every option is added, including empty ones, so each combo index equals its
				 // option index.
				 cmbSize.add(fontSize);

			}
			if (toolbarItem.getSelectedValue() != null)
			{
				// logic to select appropriate item in list
				int index = toolbarItem.getOptionValueList().indexOf( toolbarItem.getSelectedValue() );
				if (index != -1)
				{
					// The option index is used directly, e.g. a selected value at position 2
					// selects entry 2.
					cmbSize.select( index );
				}
				else
				{
					// Not found in array - select the option that is listed first
					cmbSize.select(0);
				}
			}
			else
			{
				// No selected value - select the option that is listed first
				cmbSize.select(0);
			}
		}
		else
		{
			cmbSize.setEnabled(false);
		}

		return cmbSize;
	}

    /**
     * Posts the selected text itself rather than a position, so choosing "12" sends "12".
     */
    Listener sizeListener = new Listener ()
    {
      public void handleEvent (Event event)
      {

          Combo thecombo = (Combo)event.widget;
          String str = thecombo.getText();

          if(str != null){

        	  if(ToolbarLogger.get().isLoggable(Level.FINEST)){

                  ToolbarLogger.get().finest(this.getClass()+ " event.data is: " +str);

        	  }

	          switch (event.type)
	          {

	             case SWT.Selection:

	            	 postRequest(str);

	            	 break;

	         }

          }


	  }
    };

    /**
     * Looks up the command id on each call and wraps the size in an XML command message for the
     * dispatcher.
     */
    public void postRequest( String fontIdx )
    {
		int cmdId = ToolbarPlugin.getToolbarInfo().getToolbarItem(this.getId()).getCommandId();

		ExecuteCommandRequest xmlMsg = new ExecuteCommandRequest( cmdId );
		xmlMsg.addParameter( "fontsize", fontIdx );
		String strMsg = xmlMsg.toXmlString();
		ToolbarPlugin.getDefault().getDispatcherService().postMessage(strMsg);
    }
	/**
	 * The width is the text extent of the longest option plus the stored combo width; a
	 * three-digit sample is measured when no option was seen, and 40 pixels are added only when
	 * the stored width is zero.
	 */
	protected int computeWidth(Control control)
	{
		// Width of the longest option plus the combo's own width;
		// extra padding if the combo size is unknown
		GC gc = new GC(control);
		if (_maxString == null)
		{

            _maxString = new String("012");

		}
		Point p = gc.textExtent(_maxString);
		gc.dispose();

        int nPadding = 0;
		if((_comboControlSize != null) && (_comboControlSize.x != 0)){
			nPadding = 0;
		}else{
			nPadding = 40;
		}

		return p.x + _comboControlSize.x + nPadding;

	}

	/**
	 * Follows the same action setup as the face combo: popup text or name for the tooltip and
	 * text, the accelerator appended unless already present past the first character, a provider
	 * image when the item has no icon, and a bare action when the item is missing.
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
}
