/*
 * Builds a toolbar action from the toolbar item registered under the contribution's id, choosing
 * push or check style, label, tooltip and icon. When the item has no icon path, the icon comes
 * from the image provider by command id and image offset, scaled to the shared icon size, with an
 * error tooltip if none is found. The font color command instead uses getColorPickerImageEntry,
 * which caches a base entry, a painted copy and the last painted color in static fields, so the
 * bar is repainted only when the color changes.
 */
package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.notes.images.ImageEntry;
import com.ibm.rcp.jface.action.SActionContributionItem;
import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;

import java.util.logging.Level;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Contribution whose action is built from the matching toolbar item.
 */
public class ToolBarActionContribution extends ControlSetActionContribution {

	/**
	 * Icon path of the item handled by the last createAction call; null when that item supplies
	 * none.
	 */
	private String iconPath = null;
	public static final int COMMON_CMD_FONT_COLOR = 0x60020020;

	private static int _lastColor = 0; //indicates if paint is required
	private static ImageEntry _origColorPickerImageEntry = null; //orignal image entry
	private static ImageEntry _colorPickerImageEntry = null; //image entry for new image i.e. after paint on the color

	public static ImageEntry getColorPickerImageEntry(int color)
	{
		// First call: fetches the base entry and builds the painted copy; the disabled image is
		// copied unchanged, so only the enabled image shows the color.
		if (_colorPickerImageEntry == null) //first time
		{
			_origColorPickerImageEntry = ToolbarPlugin.getDefault().getImageProviderService().getImageEntry(Integer.toString(COMMON_CMD_FONT_COLOR), "tb:203") ;
			_colorPickerImageEntry = new ImageEntry();
			// Set the image descriptor
			ImageDescriptor descriptor = _origColorPickerImageEntry.getImageDescriptor();
			if(descriptor!=null)
			{
				ImageData imageData = descriptor.getImageData();
				paintColorBarOnImageData(imageData,color);
				ImageDescriptor imageDescriptor = ImageDescriptor.createFromImageData(imageData);
				_colorPickerImageEntry.setImageDescriptor(imageDescriptor);
				_lastColor = color;
			}
			// Set the disabled image descriptor
			descriptor = _origColorPickerImageEntry.getDisabledImageDescriptor();
			_colorPickerImageEntry.setDisabledImageDescriptor(descriptor);
		}

		//check if paint is required
		if(color != _lastColor)
		{
			ImageDescriptor descriptor = _origColorPickerImageEntry.getImageDescriptor();
			if(descriptor!=null)
			{
				ImageData imageData = descriptor.getImageData();
				paintColorBarOnImageData(imageData,color);
				ImageDescriptor imageDescriptor = ImageDescriptor.createFromImageData(imageData);
				_colorPickerImageEntry.setImageDescriptor(imageDescriptor);
				_lastColor = color;
			}

		}

		return _colorPickerImageEntry;
	}

	/**
	 * Paints a bar over the bottom four rows across columns 1 to width-1, with column 0 untouched,
	 * and makes each painted pixel opaque. The bar's edges are gray and its inside is the given
	 * color; for width 16, columns 1 and 15 and rows height-4 and height-1 are gray. The image
	 * must be at least four pixels high.
	 */
	private static void paintColorBarOnImageData(ImageData data ,int color)
	{
		for( int i=0;i<4;i++)
		{
			for (int j=1;j<data.width;j++)
			{
				int pixelColor = color;
				if (!(j==1||j==(data.width-1)||i==0||i==3))
				{
					//inside the bar: keep the selected color
				}
				else
				{
					pixelColor = 0x00808080;//gray color
				}
				data.setPixel(j,i+data.height-4,pixelColor);
				data.setAlpha(j,i+data.height-4,255 );
			}
		}
	}
	/**
	 * Returns the action used in creating an IContributionItem.
	 *
	 * @return the action or <code>null</code> if the action could not be created.
	 */
	public IAction createAction() {
		ActionFactory.IWorkbenchAction a = null;
		String id = getId();
		ToolbarItem item = ToolbarPlugin.getToolbarInfo().getToolbarItem(id);
		if (item != null) {
			// 1 is the push-button style; only item style 2 becomes a check box, and every other
			// value stays a push button.
			int style =1;// IAction.AS_PUSH_BUTTON;
			if (item.getStyle() == 2) {
				style = IAction.AS_CHECK_BOX;
			}
			// Created only when an item exists for the id; otherwise createAction returns null.
			a = new SimpleActionHandler("", style);
			a.setId(id);
			a.setEnabled(item.getEnabled());
			// With popup text, the tooltip adds the accelerator and the label is the popup text;
			// otherwise the label is the item name and no tooltip is set here.
			if (item.getPopupText() != null && item.getPopupText().length() > 0) {
				a.setToolTipText(item.getPopupTextWithAccelerator());
				a.setText(item.getPopupText());
			}
			else {
				a.setText(item.getName());
			}
			iconPath = item.getIcon();
			if (iconPath == null) {
				ImageEntry entry = null;
				try {
					//check if it is the font color toolbar item
					int cmdID = item.getCommandId();
					if(cmdID == COMMON_CMD_FONT_COLOR)
					{
						// The font color item gets the painted picker image, coloured with the
						// item's selected int value.
						entry = getColorPickerImageEntry(item.getSelectedIntValue());
					}
					else
					{
						entry = ToolbarPlugin.getDefault().getImageProviderService().getImageEntry(Integer.toString(item.getCommandId()), "tb:" + item.getImageOffset());
					}

				}
				catch (RuntimeException re)	{
					if (ToolbarLogger.get().isLoggable(Level.INFO)) {
						ToolbarLogger.get().finest(ToolbarPlugin.getResourceString("str.err.no.icon.found") + id + item.getName());
					}
				}
				if (entry != null ) {
					ImageDescriptor descriptor = scale(entry.getImageDescriptor(), SActionContributionItem.iconSize, SActionContributionItem.iconSize);
					// If scaling yields no descriptor, the action keeps no image and the miss is
					// only logged.
					if ((descriptor == null)) {
						if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
							ToolbarLogger
									.get()
									.finest(
											ToolbarPlugin
													.getResourceString("str.err.no.icon.found")
													+ id + item.getName());
						}
					}
					else {
						a.setImageDescriptor(descriptor);
						// Set a disabled image.
						a.setDisabledImageDescriptor(entry.getDisabledImageDescriptor());
					}
				}
				else {
					// no icon found: report it in the tooltip
					a.setToolTipText(ToolbarPlugin
								.getResourceString("str.err.no.icon.found") + id + item.getName());

					if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
						ToolbarLogger
								.get()
								.finest(
										ToolbarPlugin.getResourceString("str.err.no.icon.found")
												+ id + item.getName());
					}
				}
			} else if (item.getImageEntry().getImageDescriptor() != null) {
				// When an icon path is set, the item's own image is used unscaled and no disabled
				// image is set.
				a.setImageDescriptor(item.getImageEntry().getImageDescriptor());
			}
		}
		return a;
	}

}
