/*
 * Builds XML plugin contributions from the shared toolbar info and then applies pending state
 * changes to the toolbar. formatDynamicContributionsII clones the plugin's ToolbarInfo and walks
 * every toolbar set and item. For each set it emits one extension holding a controlSet, choosing a
 * contribution class per item from its alias or name. Only sets marked for adding are passed to
 * AddActionToRegistry, as one combined document. While walking, ids of modified items are gathered
 * into static change lists, and the edit-mode flag and client type are recorded; the clone is then
 * stored back on the plugin. setToolStates copies those lists and applies enable, check, text,
 * image and selection changes to actions and SWT controls inside a system UIJob, so it depends on
 * a preceding formatDynamicContributionsII run.
 */
package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.notes.images.ImageEntry;
import com.ibm.workplace.notes.ipc.xml.util.Util;
import com.ibm.workplace.noteswc.swt.FontStyleCombo;
import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.actions.AddActionToRegistry;
import com.ibm.workplace.noteswc.toolbar.actions.PerspectiveActions;
import com.ibm.workplace.noteswc.toolbar.actions.RemoveActionsFromRegistry;
import com.ibm.workplace.noteswc.toolbar.actions.ToolBarExtensionChangeHandler;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarInfo;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.progress.UIJob;

/**
 * FormatDynamicContributions this class generates the extension and controlSet
 * xml metadata and calls the registry to add the contributions
 * 
 */
public class FormatDynamicContributions {

	/**
	 * Parent window for the dialog in handleEvent; it stays null until init is called.
	 */
	private IWorkbenchWindow _window;

	// used to keep list of contributionIds (refer to toolbar/set
	// contributionIds) to remove from registry
	private static ArrayList _lastContributionIds = new ArrayList();
	/**
	 * Ids of items to enable, filled by ToolbarItem.applyChanges during
	 * formatDynamicContributionsII and copied by setToolStates; the six lists below follow the
	 * same pattern.
	 */
	private static ArrayList _tEnabled = new ArrayList();
	/**
	 * Ids whose action and non-label control are disabled.
	 */
	private static ArrayList _tDisabled = new ArrayList();
	/**
	 * Ids whose action is set checked.
	 */
	private static ArrayList _tChecked = new ArrayList();
	/**
	 * Ids whose action is set unchecked.
	 */
	private static ArrayList _tUnchecked = new ArrayList();
	/**
	 * Ids whose tooltip and text are refreshed from the item.
	 */
	private static ArrayList _tPopupChanged = new ArrayList();
	/**
	 * Ids whose action images are looked up again.
	 */
	private static ArrayList _tImageChanged = new ArrayList();
	/**
	 * Ids whose color icon or combo contents and selection are rebuilt.
	 */
	private static ArrayList _tSelectChange = new ArrayList();

	/**
	 * An item whose last contribution equals this value has its changes pushed into the change
	 * lists, and the marker is then cleared.
	 */
	private static final String MODIFIED = "modified";
	/**
	 * A set whose last contribution is this constant has its controlSet XML included in the
	 * registry document; a reload sets it at the top of the loop.
	 */
	private static final String ADD = "add";

	/**
	 * Prefix of every extension id and contribution id, joined to the set id with a dot.
	 */
	private static final String TOOLBAR_PLUGIN_ID = "com.ibm.notes.client.toolbar";
	/**
	 * Same text as the plugin id, but used for the controlSet id and for persistent group paths.
	 */
	private static final String TOOLBAR_CONTRIB_ID = "com.ibm.notes.client.toolbar";
	private static final String TOOLBAR_PACKAGE_ID = "com.ibm.workplace.noteswc.toolbar";
	/**
	 * Extension point that every generated extension targets.
	 */
	private static final String PLATFORM_ACTIONSET_ID = "com.ibm.rcp.ui.controlSets";
	/**
	 * Items whose alias or name contains this become labels, unless an earlier test already
	 * matched.
	 */
	private static final String ADDRESS = "Address";
	private static final String EDITING = "Editing";
	/**
	 * Tested before SIZE, so an alias such as "Font Size" gets the font face combo, not the size
	 * combo.
	 */
	private static final String FONT = "Font";
	private static final String SIZE = "Size";
	private static final String LANGUAGE = "Language";
	/**
	 * Persistent sets with this alias, or with EDITING, are placed under BEGIN_GROUP instead of
	 * their own group.
	 */
	private static final String UNIVERSAL = "Universal";
	/**
	 * Fallback group alias.
	 */
	private static final String UNKNOWN = "Unknown";
	/**
	 * Entry in the font combo; selection falls one past it when no chosen value is found.
	 */
	private static final String allFontsLabel ="All Fonts";
	
	/**
	 * Stays -1 until a run reads the client type, and is reset to -1 at the start of each run.
	 */
	private static int _clientType = -1;

	/**
	 * True only when a visible, non-persistent Notes set carries one of the editing aliases below.
	 */
	private static boolean _bEditMode = false;

	// aliases of context sensitive toolbars that turn on edit mode
	private static final String EDIT_DOCUMENT_ALIAS = "Edit Document";
	/**
	 * These aliases are compared against the set alias in formatDynamicContributionsII to turn on
	 * edit mode.
	 */
	private static final String EDIT_TABLE_ALIAS = "Edit Table";
	private static final String DESIGN_ELEMENTS_ALIAS = "Design Elements";
	private static final String DESIGN_FORM_ALIAS = "Design Form";
	private static final String DESIGN_VIEW_ALIAS = "Design View";
	private static final String DESIGN_FOLDER_ALIAS = "Design Folder";
	private static final String DESIGN_TABLE_ALIAS = "Design Table";
	private static final String DESIGN_NAVIGATOR_ALIAS = "Design Navigator";
	private static final String DESIGN_LAYOUT_RAGION_ALIAS = "Design Layout Region";

	/**
	 * Returns true if we are in Edit context
	 * 
	 * @return
	 */
	public static boolean getEditMode() {
		// Reflects only the most recent formatDynamicContributionsII run.
		return _bEditMode;
	}

	/**
	 * Returns the type of the client (Notes or Designer). This is set from the
	 * toolbar info document.
	 * 
	 * @return clientType
	 */
	public static int getRequestClientType() {
		// Returns -1 before the first run, or when no toolbar info was present.
		return _clientType;
	}

	/**
	 * formatDynamicContributions - controlSet elements of toolbar set attributes
	 * and items. Each toolbar set contributes a controlSet element and controlSet
	 * extension. The contributionId for the extensions are used to removeActions on
	 * the platform actionRegistry. refer to RemoveActionsFromRegistry.removeSingle()
	 * 
	 */
	public static void formatDynamicContributionsII() {
		// cControlSet holds one set's extension at a time and is emptied after each set; cA
		// accumulates the whole plugin document.
		StringBuffer cControlSet = new StringBuffer();
		StringBuffer cA = new StringBuffer();
		// Despite its name, this map collects every item by id from both branches and becomes the
		// tool map of the toolbar info.
		HashMap closeTabsMap = new HashMap();
		ToolbarInfo toolbarInfo = null;
		// Counts the sets whose XML was appended to cA.
		int actionsToAdd = 0;
		String controlString = null;

		// The lists are cleared so setToolStates sees only this run's changes.
		_tEnabled.clear();
		_tDisabled.clear();
		_tChecked.clear();
		_tUnchecked.clear();
		_tPopupChanged.clear();
		_tImageChanged.clear();
		_tSelectChange.clear();
		_lastContributionIds.clear();

		// Both flags are reset first, so an early return leaves edit mode false and the client
		// type at -1.
		_bEditMode = false;
		_clientType = -1;

		// Without toolbar info, nothing is contributed and no states are applied.
		if (ToolbarPlugin.getToolbarInfo() == null) {
			return;
		}

		try {
			// All edits below go to this copy, which replaces the plugin's info once the loop
			// ends.
			toolbarInfo = (ToolbarInfo) ToolbarPlugin.getToolbarInfo().clone();
		} catch (CloneNotSupportedException e) {
			if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
				ToolbarLogger.get().finest(
						"FormatDynamicContributions : exception clonin toolbar info");
			}
		}

		// The client type is compared with the string form of DESIGNER_CLIENT; any other value,
		// including null, counts as the Notes client.
		if (((String.valueOf(ToolbarPlugin.DESIGNER_CLIENT)).equals(toolbarInfo
				.getClientType()))) {
			_clientType = ToolbarPlugin.DESIGNER_CLIENT;
		} else {
			_clientType = ToolbarPlugin.NOTES_CLIENT;
		}

		// for each toolbar set in the list
		// add the contribution
		int numSets = toolbarInfo.getToolbarSets().size();
		// The header is opened once; the closing tag is added only when at least one set is
		// contributed.
		cA.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><plugin>");
		for (int i = 0; i < numSets; ++i) {

			ToolbarSet toolbarSet = (ToolbarSet) toolbarInfo.getToolbarSets()
					.get(i);

			// drop the old contribution so the set gets contributed again
			if (toolbarSet.getReloadNeeded()) {
				// Removing the old contribution by its id and marking the set ADD makes this pass
				// contribute it again.
				RemoveActionsFromRegistry.removeSingle(toolbarSet
						.getContributionId());
				
			    ToolbarPlugin.getCurrentWorkbenchWindow();
				
				toolbarSet.setReloadNeeded(false);
				toolbarSet.setLastContribution(ADD);

			}

			// For a set id "Std", the extension id, the set's contribution id and the remembered
			// removal id are all "com.ibm.notes.client.toolbar.Std".
			cControlSet.append("<extension id=\"");
			String setID = toolbarSet.getId();
			cControlSet.append(TOOLBAR_PLUGIN_ID + "." + setID + "\"");
			toolbarSet.setContributionId(TOOLBAR_PLUGIN_ID + "." + setID);
			_lastContributionIds.add(TOOLBAR_PLUGIN_ID + "." + setID);
			cControlSet.append(" point= \"").append(PLATFORM_ACTIONSET_ID)
					.append("\"><controlSet ");
			// The name is escaped because it is placed inside an XML attribute value.
			String toolbarName = Util.XMLEscape(toolbarSet.getName(), true);

			// persistent sets get a label, the others a tooltip
			if (toolbarSet.isPersistent()) {
				cControlSet.append("label=" + '"').append(toolbarName)
						.append('"');
			} else {
				cControlSet.append("tooltip=" + '"').append(toolbarName)
						.append('"');

				// if visible then grab the alias and check
				// if we are in Edit mode.
				if ((toolbarSet.getVisible()) && ((toolbarSet.getClientType() == ToolbarPlugin.NOTES_CLIENT))) {
					String alias = toolbarSet.getAlias();
					if (ToolbarLogger.get().isLoggable(Level.FINE)) {
						ToolbarLogger.get().log(Level.FINE,
								"Context sensitive toolbar:" + alias);
					}
					if ((EDIT_DOCUMENT_ALIAS.equals(alias))
							|| (EDIT_TABLE_ALIAS.equals(alias))
							|| (DESIGN_FORM_ALIAS.equals(alias))
							|| (DESIGN_VIEW_ALIAS.equals(alias))
							|| (DESIGN_FOLDER_ALIAS.equals(alias))
							|| (DESIGN_TABLE_ALIAS.equals(alias))
							|| (DESIGN_NAVIGATOR_ALIAS.equals(alias))
							|| (DESIGN_LAYOUT_RAGION_ALIAS.equals(alias))
							|| (DESIGN_ELEMENTS_ALIAS.equals(alias))) {

						_bEditMode = true;

					}
				}
			}
			// Every controlSet is emitted hidden, whatever the set's visible flag says.
			cControlSet.append(" visible=" + '"' + "false" + '"');
			cControlSet.append(" id=\"").append(
					TOOLBAR_CONTRIB_ID + "." + setID + "\">");

			// for each item in the set ...
			int itemSize = toolbarSet.getItemList().size();
			for (int j = 0; j < itemSize; ++j) {
				ToolbarItem toolbarItem = (ToolbarItem) toolbarSet
						.getItemList().get(j);

				// Items named like this are only recorded in the map; they produce no control XML
				// and their pending changes are not applied.
				if (toolbarItem.getName().indexOf("Close All Open Window Tabs") != -1) {
					closeTabsMap.put(toolbarItem.getID(),toolbarItem);
				} else {

					// A modified item adds its id to the matching change lists; the marker is then
					// cleared so the same changes are not applied again.
					if ((toolbarItem.getLastContribution() != null)
							&& (toolbarItem.getLastContribution()
									.equals(MODIFIED))) {
						toolbarItem.applyChanges(_tEnabled, _tDisabled,
								_tChecked, _tUnchecked, _tPopupChanged,
								_tImageChanged, _tSelectChange);
						toolbarItem.setLastContribution(null);
					}

					// format and append control xml
					cControlSet.append(" <control class=\"");

					// The item alias takes priority, with the item name as a fallback for choosing
					// the class.
					String cxmlitemType = toolbarItem.getAlias();
					controlString = "toolbarPath=\"";
					if (cxmlitemType == null) {
						cxmlitemType = toolbarItem.getName();
					}

					// The first matching test picks the class, so the order of these tests decides
					// the result for aliases that match several of them.
					if (cxmlitemType
							.indexOf("NEMTB_WNDTYPE_ADDRESSCONTROL") != -1) {
						cControlSet
								.append("com.ibm.workplace.noteswc.toolbar.contributions.AddressComboContribution"
										+ "\" " + controlString);

					} else if (cxmlitemType.indexOf(FONT) != -1) {

						cControlSet
								.append("com.ibm.workplace.noteswc.toolbar.contributions.FontFaceComboContribution"
										+ "\" " + controlString);

					} else if (cxmlitemType.indexOf(SIZE) != -1) {

						cControlSet
								.append("com.ibm.workplace.noteswc.toolbar.contributions.FontSizeComboContribution"
										+ "\" " + controlString);

					} else if (cxmlitemType
							.indexOf("NEMTB_WNDTYPE_LANGUAGECONTROL") != -1) {
						cControlSet
								.append("com.ibm.workplace.noteswc.toolbar.contributions.LanguageComboContribution"
										+ "\" " + controlString);

					} else if (cxmlitemType.indexOf(ADDRESS) != -1) {

						cControlSet
								.append("com.ibm.workplace.noteswc.toolbar.contributions.LabelContribution"
										+ "\" " + controlString);

					} else if (cxmlitemType.indexOf(LANGUAGE) != -1) {

						cControlSet
								.append("com.ibm.workplace.noteswc.toolbar.contributions.LabelContribution"
										+ "\" " + controlString);

					} else if (toolbarItem.getDropDownType()) {
						cControlSet
								.append("com.ibm.workplace.noteswc.toolbar.contributions.DropDownItemContribution"
										+ "\" " + controlString);

					} else if (toolbarItem.getSpacerWidth() > 0) {
						cControlSet
								.append("com.ibm.workplace.noteswc.toolbar.contributions.SpacerControlContribution"
										+ "\" " + controlString);

					} else if (cxmlitemType != null
							&& toolbarItem.getCommandId() <= 0
							&& toolbarItem.getImageOffset() <= 0
							&& toolbarItem.getIcon() == null
							&& cxmlitemType
									.indexOf("NEMTB_ITEMTYPE_Separator") == -1) {
						cControlSet
								.append("com.ibm.workplace.noteswc.toolbar.contributions.LabelContribution"
										+ "\" " + controlString);
					} else {

						// Every other item becomes a toolbar action.
						cControlSet
								.append("com.ibm.workplace.noteswc.toolbar.contributions.ToolBarActionContribution"
										+ "\" " + controlString);

					}

					// swap the spaces in the alias with underscores
					
					String alias = Util.XMLEscape(toolbarSet.getAlias().replace(
							' ', '_'), true);

					if (alias == null) {
						if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
							ToolbarLogger.get()
									.finest(
											"toolbarSet.getName returned null, defaulting to unknown");
						}
						alias = UNKNOWN;
					}
					
					// All non-persistent sets share one notesContextSensitive group, while each
					// persistent set gets a path built from its alias.
					if (toolbarSet.isPersistent() == false) {
						cControlSet
								.append("BEGIN_GROUP/com.ibm.notes.client.toolbar.contributions."
										+ "notesContextSensitive"
										+ "/toolGroup\" id=\"");
					} else {

						/*
						 * group should look like "<alias>/com.ibm.notes.client.toolbar.contributions.<alias>/toolGroup",
						 * except for Universal and Editing which go into BEGIN_GROUP
						 */
						if (alias.equals(UNIVERSAL)) {
							// For alias "Universal" the path is
							// "BEGIN_GROUP/com.ibm.notes.client.toolbar.contributions.Universal/toolGroup";
							// for "Mail" it is
							// "Mail/com.ibm.notes.client.toolbar.contributions.Mail/toolGroup".
							cControlSet
									.append("BEGIN_GROUP/com.ibm.notes.client.toolbar.contributions.");
						} else if (alias.equals(EDITING)) {
							cControlSet
									.append("BEGIN_GROUP/com.ibm.notes.client.toolbar.contributions.");

						} else {
							cControlSet.append(alias + "/"
									+ TOOLBAR_CONTRIB_ID
									+ ".contributions.");
						}

						cControlSet.append(alias + "/toolGroup\" id=\"");
					}
					// The item id becomes the control id; the later lookups in setToolStates use
					// this same id.
					cControlSet.append(toolbarItem.getID() + "\" > </control>");
					closeTabsMap.put(toolbarItem.getID(),
							toolbarItem);
				}
			}

			// close off xml
			cControlSet.append(" </controlSet> </extension>");

			// if any of these have changed, add

			if (((toolbarSet.getLastContribution() == ADD))) {
				cA.append(cControlSet);
				actionsToAdd++;
				toolbarSet.setLastContribution(null);
			}
			// The buffer is emptied so the next set starts a fresh extension.
			cControlSet.setLength(0);
		} // for

		// The tool map is replaced with this run's items, and the updated clone becomes the shared
		// toolbar info.
		toolbarInfo.setToolMap(closeTabsMap);
		ToolbarPlugin.setToolbarInfo(toolbarInfo);

		// The registry is called only when at least one set was appended.
		if (actionsToAdd > 0) {

			// finish off the plugin string and call the registry
			cA.append("</plugin>");
			AddActionToRegistry g = new AddActionToRegistry();
			g.AddAction(cA.toString());
			// A false result on the registry helper only leads to logging; the run continues.
			if (!g._rtc) {

				if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
					ToolbarLogger.get().finest(
							"FormatDynamicContributions : error adding actions "
									+ g._rtc);
					ToolbarLogger.get().finest(
							"FormatDynamicContributions : Contribution was: "
									+ cControlSet.toString());

				}
			} else {
				// added
				if (ToolbarLogger.get().isLoggable(Level.FINEST)) {
					ToolbarLogger.get().finest(
							"FormatDynamicContributions : just added toolsets");
					ToolbarLogger.get().finest(
							"Contribution was: " + cControlSet.toString());

				}
			}

		}

		// Ids of every set seen in this run are published, whether or not they were added.
		ToolbarPlugin.setLastContributionIds(_lastContributionIds);

		// nothing was added: only refresh the toolbar set visibility
		if (actionsToAdd <= 0) {
			PerspectiveActions.setToolbarSetVisibility();
		} else {
			ToolBarExtensionChangeHandler.getInstance();
		}

		// iterate through the toolbaractions that need a change and set
		// set the state
		if ((_tEnabled.size() > 0) || (_tDisabled.size() > 0)
				|| (_tChecked.size() > 0) || (_tUnchecked.size() > 0)
				|| (_tPopupChanged.size() > 0) || (_tImageChanged.size() > 0)
				|| (_tSelectChange.size() > 0)) {
			setToolStates();
		}

	} // formatDynamicContributionsII()

	/**
	 * setToolStates - applies the collected enabled, checked, text, image and
	 * selection changes to the contributions in a UI job
	 * 
	 */

	public static void setToolStates() {
		// The job works on copies of the static change lists taken when it is scheduled. All SWT
		// controls are touched only on the UI thread.
		final ArrayList _tEnabled = new ArrayList(FormatDynamicContributions._tEnabled);
		// These locals shadow the static fields, so inside the job every list name refers to the
		// snapshot.
		final ArrayList _tDisabled = new ArrayList(FormatDynamicContributions._tDisabled);
		final ArrayList _tChecked = new ArrayList(FormatDynamicContributions._tChecked);
		final ArrayList _tUnchecked = new ArrayList(FormatDynamicContributions._tUnchecked);
		final ArrayList _tPopupChanged = new ArrayList(FormatDynamicContributions._tPopupChanged);
		final ArrayList _tImageChanged = new ArrayList(FormatDynamicContributions._tImageChanged);
		final ArrayList _tSelectChange = new ArrayList(FormatDynamicContributions._tSelectChange);
		// All control access happens in runInUIThread; lists are handled in a fixed order: enable,
		// disable, check, uncheck, text, image, selection.
		UIJob job = new UIJob("Setting toolbar action states" + " UIJOB") {

			public IStatus runInUIThread(IProgressMonitor monitor) {
				try {
					IWorkbenchWindow window = null;

					IAction currAction = null;
					Control currControl = null;
					ToolbarItem currItem = null;

					// handle enabled
					if (_tEnabled.size() > 0) {
						// Each enabled id is looked up both as an action and as a control, since
						// one item can have either.
						window = ToolbarPlugin.getCurrentWorkbenchWindow();
						for (int l = 0; l < _tEnabled.size(); ++l) {
							currAction = ControlSetActionContribution.getAction(
									window, (String) _tEnabled.get(l));
							if (currAction != null) {
								if (!currAction.isEnabled()) {
									currAction.setEnabled(true);
								}
							}
							currControl = ControlSetActionControlContribution
									.getControl(window,
											(String) _tEnabled.get(l));
							// existsInList becomes true when the control was already enabled; its
							// entries are then kept instead of reloaded.
							boolean existsInList = false;
							if ((currControl != null)
									&& (!currControl.isDisposed())) {
								if (!currControl.isEnabled()) {
									currControl.setEnabled(true);
								} else {
									existsInList = true;
								}

								// The item comes from the plugin's current toolbar info, the clone
								// stored by the last run.
								currItem = ToolbarPlugin.getDefault()
										.getToolbarInfo().getToolbarItem(
												(String) _tEnabled.get(l));
								// Spacer controls skip all combo handling.
								if (currItem.getSpacerWidth() <= 0) {// not dealing with a
											// spacer

									if (currControl.getClass().getName().equals(FontStyleCombo.class.getName())) {

										FontStyleCombo currCtl = (FontStyleCombo) currControl;
										if (currItem.getOptionValueList() != null) {

											boolean OKtoSet = false;

											// Entries are reloaded only for a control that has
											// just been enabled.
											if (!existsInList) {
												if (currCtl.getItems()!= null) {
													if(currCtl.getItems().length> 0) {
														currCtl.removeAll();
													}
												         	
												}
												OKtoSet = true;
											}
											if (OKtoSet) {
												for (int x = 0; x < currItem
														.getOptionValueList()
														.size(); x++) {
													String fontNameVal= (String) currItem.getOptionValueList().get(x);
													// Empty font names are skipped.
													if (!fontNameVal.isEmpty()) {
														// these font families are added with the second argument false
														if (fontNameVal.startsWith("STIX")
															|| fontNameVal.startsWith("Noto")
															|| fontNameVal.startsWith("Diwan Kufi")
                                                        )
															currCtl.add(fontNameVal, false);	
														else
															currCtl.add(fontNameVal);
												    }
												}

											}
											if (currItem.getSelectedValue() != null) {

												int selVal = currItem
														.getOptionValueList()
														.indexOf(
																currItem
																		.getSelectedValue());
												if (selVal != -1) {

													// the recently used fonts come first in the list,
													// so load them before adjusting the index
													if (!currCtl.isRecentlyUsedFontLoaded())
														currCtl.populateRecentlyUsedFonts();

													// Synchronize the Recently used fonts
													currCtl.syncRecentFonts();
													// With 3 recently used fonts and the value at index
													// 2 of the option list, the combo index is 3 + 1 + 2
													// = 6, past the recent fonts and one further entry.
													int indexSelVal = currCtl.sizeOfRecentlyUsedFonts() + 1+ selVal ;
													currCtl.select(indexSelVal);


												} else {
													// A value missing from the options selects the entry
													// just after the "All Fonts" label.
													int indexSelVal =currCtl.indexOf(allFontsLabel)+ 1;
													currCtl.select(indexSelVal);
												}
											} else {
												int indexSelVal =currCtl.indexOf(allFontsLabel) + 1;
												currCtl.select(indexSelVal);
											}
										}
									}else if (currControl instanceof Combo) {
										Combo currCtl = (Combo)currControl;

										if (currItem.getOptionValueList() != null) {
											
											boolean OKtoSet=false;
											if (!existsInList) {
												if (currCtl.getItems() != null) {
													if (currCtl.getItems().length > 0) {
														currCtl.removeAll();
													}

												}
												OKtoSet = true;
											}
											// if the option values are different now - then name has changed and
											// we must reset the options list to the new ones
											if (!currItem.getOptionValues().equals(
													currItem.getLastOptionValues())
													&& (currItem.getCommandId() == 1074921483
													|| currItem.getName().equals(
															"NEMTB_WNDTYPE_LANGUAGECONTROL"))) {
												currCtl.removeAll();
												OKtoSet = true;
											}
											if (OKtoSet) {
												for (int x = 0; x < currItem
														.getOptionValueList()
														.size(); x++) {
													currCtl.add((String) currItem
															.getOptionValueList().get(x));
												}

											}
											if (currItem.getSelectedValue() != null) {
												int selVal = currItem
														.getOptionValueList()
														.indexOf(
																currItem
																		.getSelectedValue());
												// The combo is reselected only when its index
												// differs; a missing or null value selects the first
												// entry.
												if (selVal != -1) {
													if (currCtl.getSelectionIndex() != selVal) {
														currCtl.select(selVal);
													}
												} else {
													currCtl.select(0);
												}
											} else {
												currCtl.select(0);

											}

										}
									}
								} // not dealing with a spacer

							} // control not disposed or null

						}// for

					}// handle enabled

					// handle disabled
					if (_tDisabled.size() > 0) {
						// Labels are never disabled; actions are disabled whether or not a control
						// exists.
						window = ToolbarPlugin.getCurrentWorkbenchWindow();
						for (int l = 0; l < _tDisabled.size(); ++l) {
							currAction = ControlSetActionContribution.getAction(
									window, (String) _tDisabled.get(l));
							if (currAction != null) {
								currAction.setEnabled(false);
							}
							currControl = ControlSetActionControlContribution
									.getControl(window,
											(String) _tDisabled.get(l));
							if ((currControl != null)
									&& (!currControl.isDisposed())
									&& (!(currControl instanceof Label))) {
								currControl.setEnabled(false);
							}
						}
					}// handle disabled

					// handle checked
					if (_tChecked.size() > 0) {
						// Checked state applies only to actions, not to controls.
						window = ToolbarPlugin.getCurrentWorkbenchWindow();
						for (int l = 0; l < _tChecked.size(); ++l) {
							currAction = ControlSetActionContribution.getAction(
									window, (String) _tChecked.get(l));
							if (currAction != null) {
								currAction.setChecked(true);
							}
						}// for

					}// handle checked

					// handle unchecked
					if (_tUnchecked.size() > 0) {
						window = ToolbarPlugin.getCurrentWorkbenchWindow();
						for (int l = 0; l < _tUnchecked.size(); ++l) {
							currAction = ControlSetActionContribution.getAction(
									window, (String) _tUnchecked.get(l));
							if (currAction != null) {
								currAction.setChecked(false);
							}
						}// for

					}// handle unchecked

					// handle popuptext
					if (_tPopupChanged.size() > 0) {
						// The tooltip includes the accelerator; the text is the popup text, or the
						// item name when that text is null or empty.
						window = ToolbarPlugin.getCurrentWorkbenchWindow();
						for (int l = 0; l < _tPopupChanged.size(); ++l) {
							String popupId = (String) _tPopupChanged.get(l);
							ToolbarItem popupItem = ToolbarPlugin
									.getToolbarInfo().getToolbarItem(popupId);
							currAction = ControlSetActionContribution.getAction(
									window, popupId);
							if (currAction != null) {
								currAction.setToolTipText(
										popupItem.getPopupTextWithAccelerator());
								if ((popupItem.getPopupText()!=null) && (popupItem.getPopupText().length() >0)) {
		  							currAction.setText(popupItem.getPopupText());
								} else {
								  currAction.setText(popupItem.getName());
								}
							}
						}// for
					}// handle popuptext

					// handle imageChanged
					if (_tImageChanged.size() > 0) {
						// Images are looked up by the command id string and "tb:" plus the offset;
						// for example, command 42 with offset 7 uses "42" and "tb:7". Both the
						// enabled and disabled images are replaced.
						window = ToolbarPlugin.getCurrentWorkbenchWindow();
						for (int l = 0; l < _tImageChanged.size(); ++l) {
							String imageId = (String) _tImageChanged.get(l);
							ToolbarItem imageItem = ToolbarPlugin.getToolbarInfo()
									.getToolbarItem(imageId);
							currAction = ControlSetActionContribution.getAction(
									window, imageId);
							if (currAction != null) {
								ImageEntry ie = ToolbarPlugin.getDefault()
										.getImageProviderService().getImageEntry(
												java.lang.Integer
														.toString(imageItem
																.getCommandId()),
												"tb:" + imageItem.getImageOffset());

								currAction.setImageDescriptor(ie
										.getImageDescriptor());
								currAction
										.setDisabledImageDescriptor(ie
												.getDisabledImageDescriptor());
							}
						}// for
					}// handle imageChanged

					// handle change in selectValue of controls like font
					// colorPicker and fontsize controls
					if (_tSelectChange.size() > 0) {
						// The font color command gets a new icon from its selected integer value;
						// every other id is treated as a combo that is fully rebuilt and
						// reselected.
						window = ToolbarPlugin.getCurrentWorkbenchWindow();
						for (int l = 0; l < _tSelectChange.size(); ++l) {
							String slectId = (String) _tSelectChange.get(l);
							ToolbarItem slectItem = ToolbarPlugin.getToolbarInfo()
									.getToolbarItem(slectId);
							if (slectItem.getCommandId() == ToolBarActionContribution.COMMON_CMD_FONT_COLOR) {
								currAction = ControlSetActionContribution
										.getAction(window, slectId);
								if (currAction != null) {
									ImageEntry ie = ToolBarActionContribution
											.getColorPickerImageEntry(slectItem
													.getSelectedIntValue());
									currAction.setImageDescriptor(ie
											.getImageDescriptor());
								}

							} else { // for combos
								Combo currCtl = null;
								currCtl = (Combo) ControlSetControlContribution
										.getControl(window, slectId);

								if ((currCtl != null)
										&& (slectItem.getOptionValueList() != null)) {
									if (!currCtl.isDisposed()) {
										currCtl.removeAll();
										for (int x = 0; x < slectItem
												.getOptionValueList().size(); x++) {
											currCtl.add((String) slectItem
													.getOptionValueList().get(x));
										}
										if (slectItem.getSelectedValue() != null) {
											int selVal = slectItem
													.getOptionValueList().indexOf(
															slectItem
																	.getSelectedValue());

											if (selVal != -1) {
												currCtl.select(selVal);
											} else {
												currCtl.select(0);
											}
										} else {
											currCtl.select(0);
										}
									}
								}
							} // for combos

						}// for
						// After the selection updates, focus returns to the font face combo whose
						// id was recorded; the id is then cleared so this happens only once.
						if (FontFaceComboContribution.selectedToolItemId != null
								&& !FontFaceComboContribution.selectedToolItemId
										.isEmpty()) {
							((FontStyleCombo) ControlSetActionControlContribution
							.getControl(window,
									FontFaceComboContribution.selectedToolItemId))
							.setFocus();
							FontFaceComboContribution.selectedToolItemId = null;
						}
					}// handle selectChange

				} catch (Exception e) {
					// Any exception stops the remaining updates, and the job still reports OK.
					if (ToolbarLogger.get().isLoggable(Level.SEVERE)) {
						ToolbarLogger.get().finest(
								getClass() + " exception thrown : " + e.getMessage());
					}
				}
				return Status.OK_STATUS;
			}// runInUIThread
		};

		// It runs as a system job and is not shown to the user.
		job.setSystem(true);
		job.setUser(false);
		job.schedule();
	}

	/**
	 * Intentionally does nothing.
	 */
	public void selectionChanged(IAction action, ISelection selection) {

	}// selectionChanged

	/**
	 * Holds no resources to release.
	 */
	public void dispose() {
	}

	// remembers the workbench window used as parent for dialogs
	public void init(IWorkbenchWindow window) {
		// Must be called before handleEvent, which uses this window's shell.
		_window = window;
	}

	public void handleEvent(Event event) {

		// Shows an information dialog containing the event's text.
		MessageDialog.openInformation(_window.getShell(), "StatupTasks",
				"and event was raised " + event.text);
	}

}// class
