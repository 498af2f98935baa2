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
import org.eclipse.swt.custom.StyledText;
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
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * This class creates an enhanced version of a text field. It uses a popup window 
 * to allow typeahead guesses to be made from a potential list of names.
 */
public class TypeaheadStyleTextField
{
    private ITypeaheadWindowManager _controller;
    StyledText                     _field;
    Shell                          _parent        = null;

    private boolean                _applyingTypeaheadText = false;
    private TypeaheadTextFieldKeyListener      _keyListener   = null;
    private TypeaheadTextFieldShellControlListener _shellControlListener = null;
    private TypeaheadTextFieldFocusListener    _focusListener = null;
    private String _text = null;
    private String          _defaultString;
    
    private TypeaheadOptions _typeaheadOptions = new TypeaheadOptions();
    private boolean isMac = Platform.getOS().equals(
					   Platform.OS_MACOSX);
    private boolean bIsSubject =false;
    private boolean bIsSearchUIField = false;
    
    
    

	/**
     * Gets if the field is subject field.
     *
     * @return true, if is subject
     */
    public boolean isSubject() {
		return bIsSubject;
	}

    /**
     * Checks if is search ui field.
     *
     * @return true, if is search ui field
     */
    public boolean isSearchUIField() {
		return bIsSearchUIField;
	}

	/**
	 * Sets the b is subject.
	 * 
	 * @param bIsSubject
	 *            the bIsSubject to set
	 */
	public void setBIsSubject(boolean bIsSubject) {
		this.bIsSubject = bIsSubject;
	}

	

	/**
	 * Sets the b is search u i field.
	 * 
	 * @param bIsSearchUIField
	 *            the bIsSearchUIField to set
	 */
	public void setBIsSearchUIField(boolean bIsSearchUIField) {
		this.bIsSearchUIField = bIsSearchUIField;
	}

	private final ArrayList _typeaheadSelectionListener = new ArrayList();
    
    
    private Job _LastModifyJob = null;
    private int _TypeaheadDelay = 0;
    /**
     * This is the delay in milliseconds passed to Job.schedule when the managed setting does not
     * give one.
     */
    private static int  DEFAULT_TYPEAHEAD_DELAY  = 200;
    private int selectedType = 0;
    
    private String peopleString = SearchPlugin.getResourceString("serach.people");
    private String subjectString = SearchPlugin.getResourceString("serach.subject");
    
    

    /**
     * Creates a typeahead text field.
     * 
     * @param parent
     * @param style
     */
    public TypeaheadStyleTextField(Composite parent, int style)
    {
        _field = new StyledText (parent, style);
        _parent = parent.getShell();
        _keyListener = new TypeaheadTextFieldKeyListener();
        _field.addKeyListener(_keyListener);
        _shellControlListener = new TypeaheadTextFieldShellControlListener();
        _field.getParent().getShell().addControlListener( _shellControlListener );
        _focusListener = new TypeaheadTextFieldFocusListener ();
        _field.addFocusListener (_focusListener );
        // Disposing the field also disposes the popup controller.
        _field.addDisposeListener (new DisposeListener()  {

			public void widgetDisposed(DisposeEvent e) {
				
				if (_controller != null) {
					_controller.dispose();
				}
			}
            
        } );
        // The controller is created after the listeners are registered, which is why the dispose,
        // shell and focus paths check it for null.
        _controller = new TypeaheadWindowManager(){

			@Override
			protected void handleFinalSelection(Object result) {
				handleSelection(result);
			}

			@Override
			protected void searchRemotelyAndShowFinalResults(String query,
					int maxResponses, String dbName) {
				handleRemoteSearchAndShowResults(query, maxResponses, dbName);
			}

			@Override
			protected void onEmailWindowStateChange(boolean visible,
					boolean bCurrentVisibileState) {
			}

			@Override
			protected void onServiceWindowStateChange(boolean visible,
					boolean bCurrentVisibileState) {
			}

			@Override
			public void onSelectNoResults() {
				
			}
			
		};
    }
    
    /**
     * Used by developers to initiate a modification of the text field, usually
     * as a response to a modification.
     *
     */
    public void modifyText()
    {
        // A change made by the typeahead itself sets this flag first. The flag is cleared here and
        // the change is ignored, unless the search bar's filter button was clicked, in which case
        // the search still runs.
        if ( _applyingTypeaheadText )
        {
            //This was caused by the typeahead itself changing the text,
        	//ignore it.
            _applyingTypeaheadText  = false;
            if (!SearchBarContribution.filterButtonClicked)
            	return;
        }

        // possibly time-consuming calculations are done in a Job to 
        // avoid lengthy delays in typing
        Job job = new TypeaheadTextFieldJob("TypeaheadTextField.modifyText") {
        	
        	protected IStatus run(IProgressMonitor monitor) {
        		try {
        			// The type is reset for every run and then worked out again from the prefix.
        			// "<people>:" gives 1, "<subject>:" gives 2, and anything else gives 0. This
        			// only applies to the search bar field.
        			selectedType = 0;
        			_controller.setParent(_parent);
        			// StyledText must only be touched on the UI thread, so the text is read and
        			// the popup is closed through syncExec. If the field is disposed, _text keeps
        			// its previous value.
        			getDisplay().syncExec(new Runnable() {
        				public void run() {
        					_controller.closePopUp();
        					if (!_field.isDisposed()) {
        						_text = _field.getText();
        						if (bIsSearchUIField) {
        							// The prefix is the localized label followed by a colon, the
        							// same form handleSelection writes with a following space.
        							if(_text.startsWith(peopleString+":"))
        								selectedType = 1;
        							else if(_text.startsWith(subjectString+":"))
        								selectedType = 2;
        							else
        								selectedType = 0;
        						}
        					}
    				        _controller.setPosition(getPosition(),
                                                getHeight(), _typeaheadOptions.getLimitWidth());
                        }
                    });
    				/*
                     * Since showserverfirst is turned on, only initiate search if string is 3 characters or greater.
                     * Ignore this restriction if we are in the local addressbook or search.
                     */
    				if( TypeaheadPlugin.showServerFirst() && !(_typeaheadOptions.isExcludeSearchInDir()) && _text != null && _text.length()<3) 
    					return Status.OK_STATUS;
    				// mode 3: subject field, 4: search bar field, 1: plain field
    				_controller.setNameFragment(_text, true, 
    						isSubject() ? 3 :(isSearchUIField()? 4 : 1), "", false, _typeaheadOptions);
                    
                    getDisplay().syncExec(new Runnable() {
                        public void run()
                        {
                            _controller.setPosition(getPosition(),
                                                    getHeight(), _typeaheadOptions.getLimitWidth());
                            if (_field.isDisposed())
                                return;
                            String fieldText = _field.getText();
                            // The placeholder text is never treated as a query, so showing it does
                            // not open the popup.
                            if (fieldText.equals(_defaultString))
                            {
                                return;
                            }
                            else
                            {
                                _controller.makePopUp(_typeaheadOptions);
                            }
                        }
                    });
    				return Status.OK_STATUS;
        		} 
        		catch (Exception e) 
        		{
        			// Any failure in the lookup ends the job quietly with no popup shown.
        			return Status.CANCEL_STATUS;
        		}
        		
        	}
        };
        // A system job does not show up in the progress UI.
        job.setSystem(true);
        
        // This debounces typing. The first call runs at once. Each later call cancels the previous
        // job if it has not started yet, then waits the delay before running. The delay is read
        // once from the managed "TypeDownDelay" setting, in milliseconds, and defaults to 200. If
        // the node is missing or the setting is 0, the delay stays 0 and the read is tried again
        // on the next call.
        if (_LastModifyJob != null) {
        	//Check how long user wants us to wait from the Typedown settings
        	if (_TypeaheadDelay == 0) {
        		ManagedSettingsScope scope = new ManagedSettingsScope();
        		IEclipsePreferences node = scope.getNode("com.ibm.notes.desktopsets");
        		if (node != null)
        			_TypeaheadDelay = node.getInt("TypeDownDelay",DEFAULT_TYPEAHEAD_DELAY);
        	}
			_LastModifyJob.cancel(); //Cancel the last job that has not executed yet since a second request has
									//interrupted it.
			job.schedule(_TypeaheadDelay);
			_LastModifyJob = job;
		}
		else
		{
			job.schedule();
			_LastModifyJob = job;
		}
        
    }
    
    /**
     * This method handles searching remotely from the text field.
     * @param query The current query.
     * @param maxResponses Passed on to the directory search of the selected service.
     * @param serviceName The service name; not used here.
     */
    public void handleRemoteSearchAndShowResults (final String query, final int maxResponses, final String serviceName)
    {
        TypeaheadTextFieldJob job = new TypeaheadTextFieldJob("TypeaheadTextField.handleSelection ServiceExpander") {
            
            protected IStatus run(IProgressMonitor monitor)
            {
                //Perform a search on the selected service.
                
            	if (_controller.getCurrentSelection() instanceof IService) {
            		_controller.searchDirectory((IService) _controller.getCurrentSelection(), maxResponses, true, false);
            		
	                    ServiceQueryResult[] results = _controller.getServiceQueryResults();
	                    
	                    getDisplay().syncExec(new Runnable() {
	                        public void run()
	                        {
	                            _controller.setPosition(getPosition(),
	                                                    getHeight(), _typeaheadOptions.getLimitWidth());
	                            _controller.showDirectorySearchResult();
	                        }
	                    });
	          
		                // If the directory returned a single result, select it right away
		                // so that the user does not have to select it again.
		                if (results != null && results.length == 1) {
		                	final Object o = _controller.getCurrentSelection();
		                	getDisplay().syncExec(new Runnable() {
		                		public void run()
		                		{
		                			handleSelection(o);
		                		}
		                	});
		                }
            	}
            	else
            	{
            		_controller.directorySearchSelected(_controller.getCurrentSelection());
            	}
                return Status.OK_STATUS;
            }
        };
        
        job.setSystem(true);
        job.schedule();
        
    }

    /**
     * Used by developers to access the physical text field allowing
     * them to call specific SWT methods as needed.
     *
     * @return field
     */
    public StyledText getField()
    {
        return _field;
    }
    /**
     * Used by developers to access the parent shell.
     *
     * @return parent
     */
    public Shell getParent()
    {
        return _parent;
    }
    
    /**
     * Used by developers to access the parent shell.
     * @param parent
     */
    public void setParent (Shell parent)
    {
        _parent = parent;
    }
    
    /** Gets the currently reigning display */
    private Display getDisplay()
    {
        // Display.getCurrent() is null on non-UI threads such as job threads, so this falls back
        // to the default display.
        Display display = Display.getCurrent();
        if ( display == null ) display = Display.getDefault();
        return display;
    }
    
    /**
     * This method handles a selection from the window
     * @param result an object of type IEmail, IPerson, ServiceQueryResult or
     * unspecified
     *
     */
    private void handleSelection(Object result)
    {
        // A ServiceQueryResult is unwrapped first. Person data gives the IPerson. SUBJECT and
        // FILTER give their result text. Any other type is kept as the ServiceQueryResult itself.
        final Object selectionObj;
        if (result instanceof ServiceQueryResult) {
            Object data = ((ServiceQueryResult) result).getData();
            if (data instanceof IPerson) {
                selectionObj = data;
        	}
            else if ( (((ServiceQueryResult) result).getType() == ServiceQueryResult.TYPE.SUBJECT) ||
            		(((ServiceQueryResult) result).getType() == ServiceQueryResult.TYPE.FILTER)){
            	// Set to subject string
            	selectionObj = ((ServiceQueryResult) result).getResult(); 
            }
            else{
                selectionObj = result;
            }
        }
        else {
            selectionObj = result;
        }
        
        if (selectionObj != null && (selectionObj instanceof IPerson || selectionObj instanceof IEmail))
        {
        	getDisplay().syncExec(new Runnable(){
                public void run()
                {
                    // This is set before setText so that the modifyText call caused by the change
                    // does not start a new search.
                    _applyingTypeaheadText = true;
                	if (selectionObj instanceof IPerson)
                	{
                		if(bIsSearchUIField){
                			_field.setText(peopleString+": "+((IPerson)selectionObj).getDisplayName());
                			selectedType = 1;
                		}
                		else
                			_field.setText(((IPerson)selectionObj).getDisplayName());
                	}
                    else
                    {
                    	if(bIsSearchUIField){
                			_field.setText(peopleString+": "+((IEmail)selectionObj).getEmail());
                			selectedType = 1;
                		}
                    	else
                    		_field.setText(((IEmail)selectionObj).getEmail());
                    }
                }
        	});
        }
        else if ((selectionObj instanceof ServiceExpander) || (selectionObj instanceof IService))
        {
            // in the case a ServiceExpander is returned, this means that the result is the name of 
            // a directory service. So now go ahead and do a search against that directory
            TypeaheadTextFieldJob job = new TypeaheadTextFieldJob("TypeaheadTextField.handleSelection ServiceExpander OR Service") {
                
                protected IStatus run(IProgressMonitor monitor)
                {
                    _controller.directorySearchSelected(selectionObj);
                    return Status.OK_STATUS;
                }
            };
            
            job.setSystem(true);
            job.schedule();
            
        }
        else if(selectionObj!=null && (((ServiceQueryResult)result).getType() == ServiceQueryResult.TYPE.FILTER)&& bIsSearchUIField)
        {
        	// A filter entry toggles its checked state and refreshes the search controller. The
        	// popup stays open so more filters can be toggled, and the close at the end of this
        	// method skips FILTER.
        	if(!((ServiceQueryResult)result).isChecked())
        		((ServiceQueryResult)result).setChecked(true);
        	else
        		((ServiceQueryResult)result).setChecked(false);
           	getDisplay().syncExec(new Runnable() {
        		public void run()
    			{
        			if(_controller.getTypeaheadControllerForSearch() instanceof SearchDataTypeaheadController) {
        				((SearchDataTypeaheadController) _controller.getTypeaheadControllerForSearch()).refresh();
        			}
    			}
        	});
        }
        else if(selectionObj!=null && (((ServiceQueryResult)result).getType() == ServiceQueryResult.TYPE.SUBJECT) )
        {
        	getDisplay().syncExec(new Runnable(){
                public void run()
                {
                	_controller.closePopUp();
                	_applyingTypeaheadText = true;
                	if (selectionObj instanceof String)
                	{
                		if(bIsSearchUIField){
                			_field.setText(subjectString+": "+selectionObj.toString());
                			selectedType = 2;
                		}		
                		else
                			_field.setText(selectionObj.toString());
                	}
                }
        	});
        }
        else if(selectionObj!=null && (((ServiceQueryResult)result).getType() == ServiceQueryResult.TYPE.APP))
        {
        	getDisplay().syncExec(new Runnable(){
                public void run()
                {
                	_controller.closePopUp();
                	IStatus status = Status.OK_STATUS;
                	// The URL to open is looked up in the recent-apps map, keyed by the result
                	// text.
                	String urlToOpen = SearchBarTypeaheadUtils.getRecentApps().get(((ServiceQueryResult)result).getResult());
            
                	boolean noErrors = true;
                	NotesUIWorkspace ws = new NotesUIWorkspace();
                	try {
						ws.openUrl(urlToOpen);
					} catch (NotesException e) {
						e.printStackTrace();
						noErrors = false;
					}
					if (!noErrors) {
						status = Status.CANCEL_STATUS;
					}
                }
        	});
        }
        else if(selectionObj!=null && (((ServiceQueryResult)result).getType() == ServiceQueryResult.TYPE.RECENTSEARCH))
        {
        	getDisplay().syncExec(new Runnable(){
                public void run()
                {
                	_controller.closePopUp();
                	_applyingTypeaheadText = true;
                	// Only the search bar field takes the recent search text. selectedType is
                	// still set from its prefix in every case.
                	if(bIsSearchUIField)
                		_field.setText(((ServiceQueryResult)result).getResult());
                	if(((ServiceQueryResult)result).getResult().startsWith(peopleString+":"))
            			selectedType = 1;
                	else if(((ServiceQueryResult)result).getResult().startsWith(subjectString+":"))
                		selectedType = 2;
                }
        	});
    
        }
                
        // broadcast the selection to any listeners that may care
        if (selectionObj != null){
			notifyTypeaheadSelectionListener(selectionObj);
		}
        // In the search bar, any selection other than a filter starts a search at once through the
        // first bar contribution and marks Enter as handled. This relies on at least one
        // contribution being registered.
        if(bIsSearchUIField){
        	SearchBarContribution[] contributions = SearchPlugin.getDefault().getSearchBarContributions();
        	int sizeContribution = contributions.length;
			if(getCurrentSelection()!=null && !(getCurrentSelection() instanceof ServiceQueryResult && ((ServiceQueryResult)getCurrentSelection()).getType().equals(ServiceQueryResult.TYPE.FILTER))){
				contributions[0].doSearch();
				contributions[0].setEnterKeyProcessed(true);
        	}
        }
        
        // Close the typeahead window if a selection has been made.  Of course, it must only be
        // closed if a selection has been made.  Otherwise, this will close the window if the
        // code is invoked at other times when the selection is null.
        if ((_controller != null) && _controller.isVisible() && (getCurrentSelection() != null) && (!(getCurrentSelection() instanceof ServiceQueryResult && ((ServiceQueryResult)getCurrentSelection()).getType().equals(ServiceQueryResult.TYPE.FILTER)))){
            _controller.closePopUp();
        }      

        
    }
    
    /** Get the current position of the text field */
    private Point getPosition ()
    {
        // This returns null when the field is disposed or has no parent. Callers pass that value
        // straight to setPosition.
        Point position = null;
        if ( _field != null )
        {
            if (_field.isDisposed())
                return position;
            if (_field.getParent() == null)
                return position;
            position = _field.getParent().toDisplay(_field.getLocation());
       
        }
        return position;
    }
    
    /** Get the current height of the text field */
    private int getHeight ()
    {
        int height = 0;
        if ( _field != null )
        {
            if (_field.isDisposed())
                return height;
            if (_field.getClientArea() == null)
                return height;
            // On the Mac the whole widget height is used. Elsewhere the height is the client area
            // plus one border width. For example, a client height of 20 and a border of 2 give 22.
            if(isMac){
            	Point ptMac = _field.getSize();
            	height = ptMac.y;
            }else{
            	height = _field.getClientArea().height + _field.getBorderWidth();
            }
        }
        return height;
    }
    
    /**
     * This class listens for keyboard navigation events while the field has focus.
     * it is responsible for ensuring that the popup behaves as expected with arrow keys
     */
    protected class TypeaheadTextFieldKeyListener extends KeyAdapter implements KeyListener
    {
        
        
        public void keyPressed (final KeyEvent event)
        {
            super.keyPressed(event);
            
            
            // While the popup is visible, navigation keys drive the popup and do not start a new
            // search. Every other key, and every key while the popup is hidden, goes through
            // modifyText.
            if (_controller.isVisible())
            {
                if ( event.keyCode == SWT.ARROW_UP )
                {
                    // The check is an exact match, so Ctrl+Shift+Up is treated as a plain up
                    // arrow.
                    if (event.stateMask == SWT.CTRL)
                    {
                        //This is Ctrl+uparrow invoke scrollUpPressed
                        _controller.scrollUpPressed();
                    }
                    else
                    {
                        //This is just up arrow alone
                        //Move the selection up in the popup.
                        _controller.upArrowPressed();
                        //Keep the key from also moving the caret
                        event.doit = false;
                    }
                }
                else if ( event.keyCode == SWT.ARROW_DOWN )
                {
                    if (event.stateMask == SWT.CTRL)
                    {
                        //This is Ctrl+downarrow invoke scrollDownPressed
                        _controller.scrollDownPressed();
                    }
                    else//This is just down arrow alone
                    {
                        //Move the selection down in the popup.
                        _controller.downArrowPressed();
                        //Keep the key from also moving the caret
                        event.doit = false;
                    }
                }
                else if ( event.keyCode == SWT.ARROW_RIGHT )
                {
                    // The right arrow only accepts the highlighted entry when the caret is past
                    // the last character. For example, with "abc" the caret must be at offset 3.
                    // Otherwise the caret moves as usual.
                    if ( _field.getCaretOffset() == _field.getText().length() )
                    {
                        //If the caret is at the last character now and we hit
                        //an arrow right then we should take it as meaning you're
                        //accepting the current highlighted selection
                        _controller.rightArrowPressed();
                    }
                }
                else if ( event.keyCode == SWT.ARROW_LEFT )
                {
                    //The controller decides whether the left arrow is consumed
                    //by the typeahead.
                    boolean shouldAbort = _controller.leftArrowPressed();
                    if ( shouldAbort )
                    {
                        //Keep the key from also moving the caret
                        event.doit = false;
                    }
                }
                else if ( event.keyCode == SWT.CR )
                {
                    // Enter takes the controller's current selection and does not re-run the
                    // search.
                    handleSelection(_controller.getCurrentSelection());
                }
                else
                {
                    modifyText();
                }
            }
            else
            {
                modifyText();
            }
        }
    }
    
    /**
     * Simple shell control listener used to close the typeahead window when the
     * shell hosting the window resizes or moves.
     *
     */
    protected class TypeaheadTextFieldShellControlListener implements ControlListener
    {
        /**
         * Moving or resizing the shell would leave the popup at a stale screen position, so it is
         * closed instead.
         */
        public void controlMoved(ControlEvent e) {
            if ((_controller != null) && _controller.isVisible()) {
            	_controller.closePopUp();
            }
        }
        
        public void controlResized(ControlEvent e) {
            if ((_controller != null) && _controller.isVisible()) {
            	_controller.closePopUp();
            }
        }
    }
    
    
    /**
     * Simple focus listener used to close typeahead window when it loses focus
     *
     */
    protected class TypeaheadTextFieldFocusListener extends FocusAdapter implements FocusListener
    {
        public void focusLost(FocusEvent e) {
            if ((_controller != null) && _controller.isVisible()) {
            	_controller.closePopUp();
            }
            
            // An empty field shows the placeholder again when focus leaves.
            if ((_field.getText()==null)||(_field.getText().length()==0)){
            	if(_defaultString!=null){
            		_field.setText(_defaultString);
            	}
            }
        }
        
        
        public void focusGained(FocusEvent e) {
        	// The placeholder is cleared before searching, so it is never used as a query.
        	if(_field.getText().equals(_defaultString)){
        		_field.setText("");
        	}
        	modifyText();
        }
    }
    
    
    /**
     * Scheduling rule used by the Jobs to ensure that only one modifyText or
     * similar execution occurs at any one time
     *
     */
    private static final ISchedulingRule TYPEAHEAD_TEXT_FIELD_RULE = new ISchedulingRule()
    {
        // Conflicts are decided by identity only. This static rule therefore makes every
        // TypeaheadTextFieldJob, across all fields, run one at a time.
        public boolean contains (ISchedulingRule rule)
        {
            if ( rule == this ) return true;
            return false;
        }
        
        public boolean isConflicting (ISchedulingRule rule)
        {
            if ( rule == this ) return true;
            return false;
        }
    };
    
    /**
     * Internal class used to create a resource locked Job for use by the 
     * TypeaheadTextField
     *
     */
    private static abstract class TypeaheadTextFieldJob extends Job
    {
        public TypeaheadTextFieldJob(String name)
        {
            super(name);
            setRule(TYPEAHEAD_TEXT_FIELD_RULE);
            setPriority(Job.INTERACTIVE);
        }
    }
    
    /**
     * This method should be used to set an element inside the textfield
     * that shows what kind of data should be placed in this text area. For
     * folks who present the page as "Find foo" this will be the text foo
     * that shows through unless someone types something in the field. Once
     * focus is gained then this default message is dropped.
     * @param defaultString
     */
    public void setDefaultString(String defaultString) {
    	this._defaultString = defaultString;
	}
    /**
     * This method gets the default string
     * @return the default string
     */
    public String getDefaultString() {
		return _defaultString;
	}
    
    /**
     * This method closes the typeahead popup window
     */
    public void closePopUp()
    {
        if ( _controller != null ) _controller.closePopUp();
    }

    /**
     * This method returns the object currently selected.
     * @return the current selection
     */
	public Object getCurrentSelection() {
		return _controller.getCurrentSelection();
	}

	public void disableKeyListener() {
		_field.removeKeyListener(_keyListener);
	}

	public void enableKeyListener() {
		_field.addKeyListener(_keyListener);
	}
	
    /**
     * This method is used by developers to mark that the next change to 
     * the text is caused by the typeahead itself so that we don't react
     * to that modification (by re-searching).
     *
     */
    public void setApplyingTypeaheadText()
    {
        _applyingTypeaheadText = true;
    }

    /**
     * Returns the typeaheadOptions that this field is configured to use
     * @return TypeaheadOptions object
     */
	public TypeaheadOptions getTypeaheadOptions() {
		return _typeaheadOptions;
	}

	/**
	 * This method sets the typeaheadOptions that this object will be configured to use.
	 * @param options
	 */
	public void setTypeaheadOptions(TypeaheadOptions options) {
		_typeaheadOptions = options;
	}
    
    /**
     * This method allows a third party to get a message when a typeahead
     * selection has been made. The selected object (for example a person
     * or an email address) is passed as the event data.
     *
     * @param listener an instance of a SWT listener object
     */
    public void addTypeaheadSelectionListener(Listener listener)
    {
    	// instanceof is false for null, so null listeners are never stored. The same listener can
    	// be added more than once, and each removal takes out a single entry.
    	if (listener instanceof Listener) _typeaheadSelectionListener.add(listener);
    }
    
    /**
     * This method removes a Typeahead Listener
     *
     * @param listener
     */
    public void removeTypeaheadSelectionListener(Listener listener)
    {
        if (listener instanceof Listener) _typeaheadSelectionListener.remove(listener);
    }
  
    /**
     * This method makes the SWT event
     * @param result
     */
    public void notifyTypeaheadSelectionListener(Object result)
    {
    	// Dispatch works on a snapshot, so a listener can add or remove listeners while it is
    	// being notified. The selected object is carried only in Event.data.
    	Object listeners[] = _typeaheadSelectionListener.toArray();
    	
    	   for(int i=0;listeners!=null&&i<listeners.length;i++)
    	   {
    		   if (listeners[i] instanceof Listener)
    		   {
    			   Event event = new Event();
    			   event.data = result;
    			   ((Listener) listeners[i]).handleEvent(event);    			    
    		   }
    	   }
    }

	public int getSelectedType() {
		return selectedType;
	}

	public void setSelectedType(int selectedType) {
		this.selectedType = selectedType;
	}  
}
