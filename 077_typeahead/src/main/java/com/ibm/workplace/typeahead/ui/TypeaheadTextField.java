/*
 * Wraps an SWT Text widget so that each edit schedules a background job, which reads the text on
 * the UI thread, asks an ITypeaheadWindowManager for matches and opens its popup under the field.
 * Key, shell move/resize and focus listeners steer or close that popup. Enter, or a callback from
 * the manager, routes the chosen item through handleSelection, which writes it back into the
 * field, expands a directory in a job, toggles a filter, opens an app URL or reuses a recent
 * search. When the class writes text itself it sets _applyingTypeaheadText, so the modify event
 * that follows starts no new lookup. Every job shares one static scheduling rule, so no two of
 * them run at the same time.
 */
package com.ibm.workplace.typeahead.ui;

import com.ibm.notes.java.ui.NotesUIWorkspace;
import com.ibm.rcp.managedsettings.ManagedSettingsScope;
import com.ibm.rcp.search.ui.internal.SearchPlugin;
import com.ibm.rcp.search.ui.internal.bar.SearchBarContribution;
import com.ibm.workplace.typeahead.TypeaheadPlugin;
import com.ibm.workplace.typeahead.people.IEmail;
import com.ibm.workplace.typeahead.people.IPerson;
import com.ibm.workplace.typeahead.people.SearchDataTypeaheadController;
import com.ibm.workplace.typeahead.services.IService;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.utils.SearchBarTypeaheadUtils;

import java.util.ArrayList;

import lotus.domino.NotesException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Smart aware text field.
 *
 */
public class TypeaheadTextField implements ModifyListener {
	
	/** * Attributes. */

	/** * Control for the text field. */
	Text _field;

	/** * Parent shell. */
	Shell _parent = null;

	/** * Are we currently applying typeahead text? */
	private boolean _applyingTypeaheadText = false;

	/** * Controller's key listener. */
	private TypeaheadTextFieldKeyListener _keyListener = null;

	/** * Controller's window control listener. */
	private TypeaheadTextFieldShellControlListener _shellControlListener = null;

	/** * Controller's window focus listener. */
	private TypeaheadTextFieldFocusListener _focusListener = null;

	/** * Text field's content. */
	private String _text = null;
	
	/**
	 * Placeholder put back when focus leaves an empty field and cleared when focus returns;
	 * modifyText never opens the popup while the field shows it.
	 */
	private String _defaultString;
	
	/**
	 * Assigned at the end of the constructor; every listener and job goes through it, and it is
	 * disposed together with the field.
	 */
	private ITypeaheadWindowManager _controller;

	/**
	 * Passed to every setNameFragment and makePopUp call and read for the popup width limit;
	 * setTypeaheadOptions replaces the object outright.
	 */
	private TypeaheadOptions _typeaheadOptions = new TypeaheadOptions();

	/** * Running on Mac OS X? */
	private boolean isMac = Platform.getOS().equals( "macosx" ); //$NON-NLS-1$

	/**
	 * When true, lookups use mode 3, and this check wins over bIsSearchUIField.
	 */
	private boolean bIsSubject = false;
	
	/**
	 * When true, lookups use mode 4, selections are written with a "label: " prefix, selectedType
	 * is parsed from prefixes, and a completed selection runs the search bar search.
	 */
	private boolean bIsSearchUIField = false;
	
	public boolean isSubject() {
		return bIsSubject;
	}

	public boolean isSearchUIField() {
		return bIsSearchUIField;
	}

	/**
	 * @param bIsSubject
	 */
	public void setBIsSubject(boolean bIsSubject) {
		this.bIsSubject = bIsSubject;
	}
	/**
	 * @param bIsSearchUIField
	 */
	public void setBIsSearchUIField(boolean bIsSearchUIField) {
		this.bIsSearchUIField = bIsSearchUIField;
	}
	
	/**
	 * Holds only Listener instances, because the add method checks the type before adding.
	 */
	private final ArrayList _typeaheadSelectionListener = new ArrayList();

	/**
	 * Most recently scheduled modify job; the next edit cancels it, so a burst of keystrokes ends
	 * in a lookup for the latest text.
	 */
	private Job _LastModifyJob = null;

	/**
	 * Zero means the preference has not been read yet; it is loaded lazily on the second edit and
	 * read again on later edits while it stays zero.
	 */
	private int _TypeaheadDelay = 0;
	
	/**
	 * Fallback in milliseconds when the preference node has no TypeDownDelay value.
	 */
	private static int DEFAULT_TYPEAHEAD_DELAY = 200; 
	
	/**
	 * Reset and re-parsed from the text prefix in every modify job, and set directly when a
	 * selection writes prefixed text.
	 */
	private int	  selectedType = 0; //0-people and subject, 1-people, 2-subject
	private String  peopleString;
	private String  subjectString;

	/**
	 * The localized labels are looked up once here and later matched as "label:" prefixes of the
	 * field text.
	 */
	public TypeaheadTextField(Composite composite, int style) {
		peopleString = SearchPlugin.getResourceString("serach.people"); //$NON-NLS-1$;
		subjectString = SearchPlugin.getResourceString("serach.subject"); //$NON-NLS-1$;
		_field = new Text(composite, style);
		_parent = composite.getShell();

		_field.addModifyListener(this);

		_keyListener = new TypeaheadTextFieldKeyListener();

		_field.addKeyListener(_keyListener);

		_shellControlListener = new TypeaheadTextFieldShellControlListener();

		// Attached to the shell rather than the field, so moving or resizing the whole window
		// closes the popup.
		_field.getParent().getShell().addControlListener(_shellControlListener);

		_focusListener = new TypeaheadTextFieldFocusListener();

		_field.addFocusListener(_focusListener);

		// Disposes the manager together with the widget.
		_field.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (_controller != null && _controller != null) {
					_controller.dispose();
				}
			}
		});
		
		// Email/service window state changes and the no-results case are ignored; a final
		// selection is routed to handleSelection and a remote search request to
		// handleRemoteSearchAndShowResults.
		_controller = new TypeaheadWindowManager() {
			protected void onEmailWindowStateChange(boolean shown, boolean wasShown) {
				//do nothing
			}

			protected void onServiceWindowStateChange(boolean shown, boolean wasShown) {
				//do nothing
			}

			protected void handleFinalSelection(Object selection) {
				handleSelection(selection);
			}

			/**
			 * This method searches remotely, and shows the results.
			 */
			protected void searchRemotelyAndShowFinalResults(String name,  int type, String serviceName) {
				handleRemoteSearchAndShowResults(name, type, serviceName);
			}
			
			public void onSelectNoResults() {
				//do nothing
			}
		};
	}

	/**
	 * * ModifyListener methods
	 */

	public void modifyText(ModifyEvent event) {
		// Text written by a selection raises a modify event; the flag swallows that event and
		// resets itself, so the next user edit triggers a lookup again.
		if (_applyingTypeaheadText) {
			_applyingTypeaheadText = false;
			return;
		}
		
		// run executes on a worker thread, so every widget access below goes through syncExec on
		// the display.
		final Job job = new TypeaheadTextFieldJob(
		"TypeaheadTextField.modifyText") {
			protected IStatus run(final IProgressMonitor monitor) {
				try {
					// Reset before the text is read, so a field outside the search UI always ends
					// this job with type 0.
					selectedType = 0;
					_controller.setParent(_parent);
					
					// Closes any old popup and snapshots the text into _text; if the field is
					// disposed, _text keeps its previous value. For example, with peopleString
					// "People", the text "People:abc" gives selectedType 1.
					getDisplay().syncExec(new Runnable() {
	
						public void run() {
							_controller.closePopUp();
							
							if (!_field.isDisposed()) {
								_text = _field.getText();
								
								if(bIsSearchUIField){
									if(_text.startsWith(peopleString+":"))
										selectedType = 1;
									else if(_text.startsWith(subjectString+":"))
										selectedType = 2;
									else 
										selectedType = 0;
								}
							}
						
                        	// Sets the anchor before the lookup, from the screen position and
                        	// height computed below.
                        	_controller.setPosition(
                        			getPosition(), 
                        			getHeight(), 
                        			_typeaheadOptions.getLimitWidth());
						}
	
					});
	
					// In server-first mode without an excluded directory search, short text stops
					// here with the popup already closed: "ab" (length 2) returns, while "abc"
					// goes on to the lookup. A null _text also goes on.
					if (TypeaheadPlugin.showServerFirst() && !_typeaheadOptions.isExcludeSearchInDir() && (_text != null && _text.length() < 3)) {
						return Status.OK_STATUS;
					}
					
					// Mode 3 is used for subject fields, 4 for search UI fields and 1 otherwise;
					// the subject check comes first.
					if(isSubject())
						_controller.setNameFragment(_text, true, 3, "", false, _typeaheadOptions);
					else
						if(isSearchUIField())
							_controller.setNameFragment(_text, true, 4, "", false, _typeaheadOptions);
						else
							_controller.setNameFragment(_text, true,  1, "", false, _typeaheadOptions); //$NON-NLS-1$
	
					// Positions the popup again, since the field may have moved during the lookup,
					// and opens it unless the field is disposed or still shows the placeholder.
					getDisplay().syncExec(new Runnable() {
	
						public void run() {
                        	_controller.setPosition(
                        			getPosition(), 
                        			getHeight(), 
                        			_typeaheadOptions.getLimitWidth());
	
							if (!_field.isDisposed()
									&& !_field.getText().equals(_defaultString)) {
								_controller.makePopUp(_typeaheadOptions);
							}
						}
	
					});
					return Status.OK_STATUS;
				} catch (Exception e) {
					return Status.CANCEL_STATUS;
				}
			}
		};
		// A system job is kept out of the progress UI.
		job.setSystem(true);
		// The first edit in the field's life is scheduled at once. Each later edit cancels the
		// previous job and waits for the delay; with the default of 200 ms, keystrokes less than
		// 200 ms apart leave only the last one's lookup pending.
		if (_LastModifyJob != null) {
			if (_TypeaheadDelay == 0) {
				// If the node is null, the delay stays 0 and the read is retried on the next edit.
				IEclipsePreferences prefs = new ManagedSettingsScope().getNode("com.ibm.notes.desktopsets"); //$NON-NLS-1$
				if (prefs != null){
					_TypeaheadDelay = prefs.getInt("TypeDownDelay",	//$NON-NLS-1$
						DEFAULT_TYPEAHEAD_DELAY);
				}
			}
			_LastModifyJob.cancel();
			job.schedule(_TypeaheadDelay);
			_LastModifyJob = job;
		} else {
			job.schedule();
			_LastModifyJob = job;
		}
	}
	
	/**
	 * This method searches remotely, and shows the results.
	 */
	public void handleRemoteSearchAndShowResults(final String name,final int type, final String serviceName) {
		// If the current selection is a service, this searches it, shows the results on the UI
		// thread and selects a lone result through handleSelection. Any other selection is passed
		// to directorySearchSelected instead.
		final TypeaheadTextFieldJob job = new TypeaheadTextFieldJob("TypeaheadTextField.handleSelection ServiceExpander") { //$NON-NLS-1$
			protected IStatus run(IProgressMonitor monitor) {
				if (_controller.getCurrentSelection() instanceof IService) {
					// actually search in that directory.  Directory searches are done synchronously
					_controller.searchDirectory((IService) _controller
							.getCurrentSelection(), type, true, false);
					
					// Read after searchDirectory returns, so the count reflects this search.
					final ServiceQueryResult[] results = _controller.getServiceQueryResults();
					getDisplay().syncExec(new Runnable() {
						public void run() {
							_controller.setPosition(getPosition(),
									getHeight(), _typeaheadOptions
											.getLimitWidth());
							_controller.showDirectorySearchResult();
						}
					});
					
					// a single result is selected right away
					if (results != null && results.length == 1) {
						final Object selection = _controller.getCurrentSelection();
						getDisplay().syncExec(new Runnable() {
							public void run() {
								handleSelection(selection);
							}
						});
					}
				} else {
						_controller.directorySearchSelected(_controller
							.getCurrentSelection());
				}
							
				return Status.OK_STATUS;
			}
		};

		job.setSystem(true);
		job.schedule();
	}	

	public Text getField() {
		return _field;
	}

	public Shell getParent() {
		return _parent;
	}

	/**
	 * @param parent
	 */
	public void setParent(Shell parent) {
		_parent = parent;
	}

	/**
	 * Jobs run off the UI thread, where getCurrent returns null, so the default display is used
	 * for syncExec there.
	 */
	private Display getDisplay() {
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		return display;
	}

	/**
	 * @param selection
	 */
	private void handleSelection(Object  selection ) {
    //Unwrap the selected object from a query result
	final Object selectionObj;
	// A result whose data is an IPerson is unwrapped to the person, and a SUBJECT or FILTER result
	// to its getResult string; any other result is passed on still wrapped.
	if(selection instanceof ServiceQueryResult){
		Object result = ((ServiceQueryResult)selection).getData();
		if (result instanceof IPerson)
			selectionObj = result;
		else if (((ServiceQueryResult)selection).getType() == ServiceQueryResult.TYPE.SUBJECT || ((ServiceQueryResult)selection).getType() == ServiceQueryResult.TYPE.FILTER){
			selectionObj = ((ServiceQueryResult)selection).getResult();
		}
		else
			selectionObj = selection;
	}
	else
		selectionObj = selection;

	//We have a Person or Email selection
	if (selectionObj!=null && ((selectionObj instanceof IPerson) || (selectionObj instanceof IEmail))) {
		// Writes the display name or email on the UI thread, prefixed with "label: " in the search
		// UI (for example "People: name") and marking the type as people. The flag is raised
		// first, so the write starts no lookup.
		getDisplay().syncExec(new Runnable() {
			public void run() {
				// Display selected name in field
				_applyingTypeaheadText = true;
				if(selectionObj instanceof IPerson)
					if (bIsSearchUIField){
						_field.setText(peopleString+ ": "+((IPerson)selectionObj).getDisplayName()); //$NON-NLS-1$
						selectedType = 1;
					}else
						_field.setText(((IPerson)selectionObj).getDisplayName());
				else 
					if (bIsSearchUIField){
						_field.setText(peopleString+ ": "+((IEmail)selectionObj).getEmail()); //$NON-NLS-1$
						selectedType = 1;
					}else
						_field.setText(((IEmail)selectionObj).getEmail());
			}
	   });
	   
	} else if((selectionObj instanceof ServiceExpander) || (selectionObj instanceof IService)) {
		
		// Services and expanders are expanded through directorySearchSelected in a job, off the UI
		// thread.
		final TypeaheadTextFieldJob job = new TypeaheadTextFieldJob("TypeaheadTextField.handleSelection ServiceExpander OR Service") {
			protected IStatus run(IProgressMonitor monitor) {
				
				// SPECIAL: selected object is a directory service to be expanded remotely			
				_controller.directorySearchSelected(selectionObj);
		
		    	return Status.OK_STATUS;

			}
		};
		job.setSystem(true);
		job.schedule();	
	} else{
		//Filter selected: toggle its check state
		if (selectionObj!=null && ((ServiceQueryResult)selection).getType() == ServiceQueryResult.TYPE.FILTER) {
			// A filter flips its check state and refreshes the search controller only in the
			// search UI. The original selection is cast because selectionObj here is the unwrapped
			// result string.
			if (bIsSearchUIField){
				if (!((ServiceQueryResult)selection).isChecked())
					((ServiceQueryResult)selection).setChecked(true);
				else
					((ServiceQueryResult)selection).setChecked(false);
				//Refresh the search results
				getDisplay().syncExec(new Runnable() {
					public void run() {
						if (_controller.getTypeaheadControllerForSearch() instanceof SearchDataTypeaheadController)
							((SearchDataTypeaheadController)_controller.getTypeaheadControllerForSearch()).refresh();
					}
				});
			}
		}
		//Subject Selected
		if (selectionObj!=null && ((ServiceQueryResult) selection)
				.getType() == ServiceQueryResult.TYPE.SUBJECT) {
				
			// Closes the popup, then sets the text only when the unwrapped subject is a String,
			// adding the subject label in the search UI.
			getDisplay().syncExec(new Runnable() {
				public void run() {
				    _controller.closePopUp();
					_applyingTypeaheadText = true;
					if(selectionObj instanceof String)
						if (bIsSearchUIField){
							_field.setText(subjectString+ ": "+selectionObj.toString()); //$NON-NLS-1$
							selectedType = 2;
						}else
							_field.setText(selectionObj.toString()); 
				}
			 });
		 
		}
		
		//Applications Selected
		if (selectionObj!=null && ((ServiceQueryResult) selection)
				.getType() == ServiceQueryResult.TYPE.APP) {
			// The result string is used as a key into the recent apps map, and the mapped value is
			// opened as a URL; a NotesException is printed and only sets ok to false.
			getDisplay().syncExec(new Runnable() {
				public void run() {
				   _controller.closePopUp();
					IStatus  status1 = Status.OK_STATUS;
					String title = SearchBarTypeaheadUtils.getRecentApps().get(((ServiceQueryResult) selection).getResult());
					boolean ok = true;
					String url = title;
					
					NotesUIWorkspace workspace = new NotesUIWorkspace();

					try 
					{
						workspace.openUrl( url );
					} 
					catch (NotesException e) 
					{
						e.printStackTrace();
						ok = false;
					}

					if ( !ok ) 
						status1 = Status.CANCEL_STATUS;
				}
			});
		}
		
		//Recent search selected
		if (selectionObj!=null && ((ServiceQueryResult) selection)
				.getType() == ServiceQueryResult.TYPE.RECENTSEARCH) {
			    
				// The field text is replaced only in the search UI, but selectedType is parsed
				// from the result's prefix in either case and keeps its value if neither prefix
				// matches.
				getDisplay().syncExec(new Runnable() {
					public void run() {
					   _controller.closePopUp();
						_applyingTypeaheadText = true;
						if(bIsSearchUIField){
							_field.setText(((ServiceQueryResult)selection).getResult());
						}
						if(((ServiceQueryResult)selection).getResult().startsWith(peopleString+":"))
							selectedType = 1;
						else if(((ServiceQueryResult)selection).getResult().startsWith(subjectString+":"))
							selectedType = 2;
						
					}
				});
		}
	}
	
	// Listeners receive the unwrapped object, for example the IPerson rather than its query
	// result.
	if (selectionObj!=null) {
			notifyTypeaheadSelectionListener(selectionObj);
	}
    // getCurrentSelection reads the manager again rather than the argument. The first search bar
    // contribution searches and marks Enter as handled unless that selection is null or a FILTER
    // result, so toggling a filter neither searches nor closes the popup.
    if(bIsSearchUIField){
    	SearchBarContribution[] sbc = SearchPlugin.getDefault().getSearchBarContributions();
    	int j = sbc.length;
    	if(getCurrentSelection() != null && 
    	 (!(getCurrentSelection() instanceof ServiceQueryResult) ||
    	  !((ServiceQueryResult)getCurrentSelection()).getType().equals(ServiceQueryResult.TYPE.FILTER))){
			   sbc[0].doSearch();
			   sbc[0].setEnterKeyProcessed(true);
		}
		   
    }
    	
	// The popup closes on the same condition as the search above.
	if ((_controller != null) && _controller.isVisible()) {
		if(getCurrentSelection()!= null && (!(getCurrentSelection() instanceof ServiceQueryResult) ||
    	   !((ServiceQueryResult)getCurrentSelection()).getType().equals(ServiceQueryResult.TYPE.FILTER))){
    		_controller.closePopUp();
		}
	}
}


	/**
	 * The field location is relative to its parent; toDisplay turns it into screen coordinates.
	 * The result is null when the field is gone.
	 */
	private Point getPosition() {
		Point p = null;
		if (_field != null && !_field.isDisposed() && _field.getParent() != null) {
			p = _field.getParent().toDisplay(_field.getLocation());
		}
		return p;
	}

	/**
	 * macOS uses the full widget height; other platforms use the client height plus one border
	 * width, for example 20 + 2 = 22. The result is 0 when the field is disposed.
	 */
	private int getHeight() {
		int h = 0;
		if (_field != null && !_field.isDisposed() && (_field.getClientArea() != null)) {
			if (isMac) {
				h = _field.getSize().y;
			} else {
				h = _field.getClientArea().height 
				+ _field.getBorderWidth();
			}
		}
		return h;
	}

	/** * Internal classes. */

	/**
	 *  Navigates and selects in the popup from the keyboard.
	 */
	protected class TypeaheadTextFieldKeyListener extends
			KeyAdapter implements KeyListener {

		/**
		 * Acts only while the popup is visible. stateMask must equal exactly CTRL, so
		 * Ctrl+Shift+Up counts as a plain Up. Plain arrows move the popup selection and set doit
		 * false so the caret stays put, while Ctrl+arrow scrolls and lets the key through.
		 */
		public void keyPressed(KeyEvent e) {
			super.keyPressed(e);
			if (_controller.isVisible()) {
				if (e.keyCode == SWT.ARROW_UP) {
					if (e.stateMask == SWT.CTRL) {
						_controller.scrollUpPressed();
					} else {
						_controller.upArrowPressed();
						e.doit = false;
					}
				} else if (e.keyCode == SWT.ARROW_DOWN) {
					if (e.stateMask == SWT.CTRL) {
						_controller.scrollDownPressed();
					} else {
						_controller.downArrowPressed();
						e.doit = false;
					}
				} else if (e.keyCode == SWT.ARROW_RIGHT) {
					// Right acts only with the caret at the end, for example at position 3 in
					// "abc".
					if (_field.getCaretPosition() == _field.getText().length()) {
						_controller.rightArrowPressed();
					}
				} else if (e.keyCode == SWT.ARROW_LEFT) {
					// Left is consumed only when the manager reports that it handled it.
					if (_controller.leftArrowPressed()) {
						e.doit = false;
					}
				} else if (e.keyCode == SWT.CR) {
					// Enter passes the highlighted entry to handleSelection.
					handleSelection(_controller.getCurrentSelection());
				}
			}
		}
	}

	/**
	 *  Closes the popup when the shell is moved or resized.
	 */
	protected class TypeaheadTextFieldShellControlListener
			implements ControlListener {
		/**
		 * Both resize and move close a visible popup, because its screen anchor is no longer
		 * valid.
		 */
		public void controlResized(ControlEvent event) {
			if (_controller != null) {
				if (_controller.isVisible()) {
					_controller.closePopUp();
				}
			}
		}

		public void controlMoved(ControlEvent event) {
			if (_controller != null) {
				if (_controller.isVisible()) {
					_controller.closePopUp();
				}
			}
		}
	}

	/**
	 *  Closes the popup on focus loss and handles the default string.
	 */
	protected class TypeaheadTextFieldFocusListener extends FocusAdapter
			implements FocusListener {

		/**
		 * Restoring the placeholder raises a modify event and a lookup job, but that job's final
		 * step sees the placeholder text and opens no popup.
		 */
		public void focusLost(FocusEvent e) {
			if (_controller != null) {
				if (_controller.isVisible()) {
					_controller.closePopUp();
				}
			}
			if ((_field.getText() == null || _field.getText().length() == 0)
					&& _defaultString != null) {
				_field.setText(_defaultString);
			}
		}

		/**
		 * Clearing the placeholder also raises a modify event, so a lookup runs for the empty
		 * text.
		 */
		public void focusGained(FocusEvent e) {
			if (_field.getText().equals(_defaultString)) {
				_field.setText(""); //$NON-NLS-1$
			}
		}
	}

	/**
	 * General typeahead field job.
	 */
	private static abstract class TypeaheadTextFieldJob extends Job {
		/**
		 * Every typeahead job gets the same rule and INTERACTIVE priority.
		 */
		public TypeaheadTextFieldJob(String name) {
			super(name);
			setRule(TYPEAHEAD_TEXT_FIELD_RULE);
			setPriority(Job.INTERACTIVE);
		}
	}

	/** * Rule to avoid contention problems. */
	private static final ISchedulingRule TYPEAHEAD_TEXT_FIELD_RULE = new ISchedulingRule() {
		// The rule contains and conflicts only with itself; it is static, so jobs from all fields
		// run one at a time.
		public boolean contains(ISchedulingRule rule) {
			if (rule == this) {
				return true;
			}
			return false;
		}

		public boolean isConflicting(ISchedulingRule rule) {
			if (rule == this) {
				return true;
			}
			return false;
		}
	};

	public void setDefaultString(String _defaultString) {
		this._defaultString = _defaultString;
	}
	public String getDefaultString() { return _defaultString;}
	
	public void closePopUp() {
		if (_controller != null) {
			_controller.closePopUp();
		}
	}
	
	public Object getCurrentSelection(){
		return _controller.getCurrentSelection();
	}

	/**
	 * Disable key listener.
	 */
	public void disableKeyListener() {
			_field.removeKeyListener(_keyListener);
	}

	/**
	 * Enable key listener.
	 */
	public void enableKeyListener() {
			_field.addKeyListener(_keyListener);
	}

	
	/**
	 * Callers set this just before writing text themselves, so the next modify event is skipped.
	 */
	public void setApplyingTypeaheadText() {
		_applyingTypeaheadText = true;
	}
	
	public TypeaheadOptions getTypeaheadOptions() {
		return _typeaheadOptions;
	}

	public void setTypeaheadOptions(TypeaheadOptions options) {
		_typeaheadOptions = options;
	}

	public void addTypeaheadSelectionListener(Listener listener){
		// The type check also rejects null.
		if( listener instanceof Listener){
			_typeaheadSelectionListener.add(listener);
		}
	}
	
	public void removeTypeaheadSelectionListener(Listener listener){
		if( listener instanceof Listener){
			_typeaheadSelectionListener.remove(listener);
		}
	}

	public void notifyTypeaheadSelectionListener(Object selection){
		// toArray takes a snapshot, so a listener can add or remove listeners during notification.
		// Each listener gets its own Event, with the selection in data and every other field left
		// at its default.
		Object[] listeners = _typeaheadSelectionListener.toArray();
		for( int listenerIndex = 0; listeners!=null && listenerIndex < listeners.length; listenerIndex++ ){
			if( listeners[listenerIndex] instanceof Listener ){
				final Event event = new Event();

				event.data = selection;

				((Listener) listeners[listenerIndex]).handleEvent(event);
			}
		}
	}
	
	public int  getSelectedType(){
		return selectedType;
	}
	
	public void  setSelectedType(int selectedType){
		this.selectedType = selectedType;
	}
}
