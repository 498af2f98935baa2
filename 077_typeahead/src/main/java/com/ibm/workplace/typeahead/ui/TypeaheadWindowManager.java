package com.ibm.workplace.typeahead.ui;

import com.ibm.workplace.typeahead.people.EmailTypeaheadController;
import com.ibm.workplace.typeahead.people.IEmailTypeaheadController;
import com.ibm.workplace.typeahead.people.IPerson;
import com.ibm.workplace.typeahead.people.IPersonTypeaheadController;
import com.ibm.workplace.typeahead.people.PersonTypeaheadController;
import com.ibm.workplace.typeahead.people.SearchDataTypeaheadController;
import com.ibm.workplace.typeahead.services.IService;
import com.ibm.workplace.typeahead.services.IServiceTypeaheadController;
import com.ibm.workplace.typeahead.services.Service;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.services.ServiceTypeaheadController;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/*
 * A class for managing global auto complete behaviors including: - querying and displaying
 * people typeahead window - querying and displaying business card - querying and displaying directory 
 * profile details 
 * An employer is expected to display a single popup shell inside the popup and delegate the task
 * of querying the services to this class as the person switches back and forth between the typeahead
 * window and the business card window
 */
public abstract class TypeaheadWindowManager implements ITypeaheadWindowManager {

	/**
	 * Main people controller. Its current selection decides which side window, if any, can be
	 * shown.
	 */
	private IPersonTypeaheadController _typeaheadController;
	
	
	//controller used for searching. This sometimes is different from the calendar controller becuase calendar 
	//searches require a last selection pointer to be maintained. 
	private IPersonTypeaheadController _typeaheadControllerForSearch ;

	private IEmailTypeaheadController _emailController;

	private IServiceTypeaheadController  _serviceController;

	/**
	 * True while arrow keys should go to the email side window instead of the main list.
	 */
	private boolean _isEmailWindowActive = false;
	
	//there are times we need to remember if we are in the email window even if that window closed
	private boolean _isEmailWindowExisted = false;
	
	/**
	 * True while arrow keys should go to the service side window instead of the main list.
	 */
	private boolean _isServiceWindowActive = false;
		
	//default set of options used when showing the email and service side windows
	private TypeaheadOptions  _typeaheadOptions = new TypeaheadOptions();
	
	
	/* 
	 * The behavior of the controller can be customized via the TypeaheadOptions
	 * 
	 * @see    TypeaheadOptions     
	 */
	
	public TypeaheadWindowManager() {
		
		initControllers();
	}
	
	public TypeaheadWindowManager(IPersonTypeaheadController personTypeaheadController, IEmailTypeaheadController emailController,
			IServiceTypeaheadController serviceController) {
		
		_typeaheadController = personTypeaheadController;
		_emailController=emailController;
		_serviceController=serviceController;
	}
	
	/*
	 * This user does not create the controllers as they should be created internally. 
	 * 
	 */
	void initControllers() {
		
		// These anonymous subclasses send final selections and remote searches to this manager's
		// abstract methods, so subclasses handle them in one place.
		_typeaheadController = new PersonTypeaheadController(this) {
			
			/*
			 * this method is called when the typeahead is closing and a final selection should be made. 
			 */
			public void handleSelection(Object selectedObject) {
				
				TypeaheadWindowManager.this.handleFinalSelection(selectedObject);
			}
			/*
			 * This method is called when the typeahead controller should send a remote refresh to the server. The 
			 * controller will use async calls and pass the searchString. This splits the text box on semicolons and returns only 
			 * the last string in the chain
			 */
			public void searchRemotelyAndShowResults(String lastStringInChain, int eventType, String eventData) {
				
				TypeaheadWindowManager.this.searchRemotelyAndShowFinalResults(lastStringInChain, eventType, eventData);
			}
			
			
		};
		
		_typeaheadControllerForSearch = new SearchDataTypeaheadController(this) {
			public void handleSelection(Object selectedObject) {
				
				TypeaheadWindowManager.this.handleFinalSelection(selectedObject);
			}
			/*
			 * This method is called when the typeahead controller should send a remote refresh to the server. The 
			 * controller will use async calls and pass the searchString. This splits the text box on semicolons and returns only 
			 * the last string in the chain
			 */
			public void searchRemotelyAndShowResults(String lastStringInChain, int eventType, String eventData) {
				
				TypeaheadWindowManager.this.searchRemotelyAndShowFinalResults(lastStringInChain, eventType, eventData);
			}
			
		};
		
		// The email controller only forwards selections. It never triggers a remote search.
		_emailController = new EmailTypeaheadController(this) {
			public void handleSelection(Object selectedObject) {
				
				TypeaheadWindowManager.this.handleFinalSelection(selectedObject);
			}
			
		};
		
		// The service controller only forwards remote searches. Its selections are read through
		// getCurrentSelection.
		_serviceController = new ServiceTypeaheadController(this) {
			/*
			 * This method is called when the typeahead controller should send a remote refresh to the server. The 
			 * controller will use async calls and pass the searchString. This splits the text box on semicolons and returns only 
			 * the last string in the chain
			 */
			public void searchRemotelyAndShowResults(String lastStringInChain, int eventType, String eventData) {
				
				TypeaheadWindowManager.this.searchRemotelyAndShowFinalResults(lastStringInChain, eventType, eventData);
			}
		};
	}

	/**
	 * Return the controller used for search
	 * 
	 * @return Object the search typeahead controller
	 */
	
	public Object getTypeaheadControllerForSearch() {
		return _typeaheadControllerForSearch;
	}
	
	/**
	 * Hovering in the main or search list rebuilds the side windows for the newly hovered entry.
	 * Hovering inside a side window only gives it keyboard focus.
	 */
	public void selectionChangedOnMouseMove(IQueryListController listController) {
		
		if(listController == _typeaheadController || listController == _typeaheadControllerForSearch) {
			
			boolean isEmailWindowHiding = false;
			boolean wasEmailActive = _isEmailWindowActive;
			// Cleared first because showOtherEmailsIfAny(false) reopens the window without taking
			// focus, so focus goes back to the main list.
			_isEmailWindowActive = false;
			if(_emailController.isVisible()) {
				isEmailWindowHiding = true;
				_emailController.closePopUp();
			}
			boolean isEmailWindowShowing = showOtherEmailsIfAny(false);
			
			// Records whether an email window is shown after the move. isEmailWindowOpen reports
			// this, not the live visibility.
			_isEmailWindowExisted = isEmailWindowShowing;
			
			// Notify when visibility flips, or when the window stays shown but had focus before,
			// so the listener learns focus left it.
			if(isEmailWindowHiding!=isEmailWindowShowing || (isEmailWindowShowing && wasEmailActive == true)) {
				onEmailWindowStateChange(isEmailWindowShowing, false);
			}
			
			boolean isServiceWindowHiding = false;
			boolean wasServiceActive = _isServiceWindowActive;
			_isServiceWindowActive = false;
			if(_serviceController.isVisible()) {
				isServiceWindowHiding = true;
				_serviceController.closePopUp();
			}
			boolean isServiceWindowShowing = showOtherServicesIfAny(false);

			//fire notification if service window is being shown or hidden or the window is at least still shown and
			//it was active before ( we can lose focus of teh service popup when we move between people in the people list)
			if(isServiceWindowHiding!=isServiceWindowShowing || (isServiceWindowShowing && wasServiceActive == true)) {
				onServiceWindowStateChange(isServiceWindowShowing, false);
			}

		}
		else if(listController == _emailController) {
			// Hovering an email entry gives that window keyboard focus. It also counts as having
			// existed.
			_isEmailWindowActive = true;
			_isEmailWindowExisted = true;
		}
		else if(listController == _serviceController) {
			_isServiceWindowActive = true;
		}
		
	}
	
	/**
	 * Same rules as selectionChangedOnMouseMove, applied when the pointer re-enters the current
	 * entry.
	 */
	public void sameSelectionOnMouseEnter(IQueryListController listController) {
		if(listController == _typeaheadController || listController == _typeaheadControllerForSearch) {
			
			boolean isEmailWindowHiding = false;
			boolean wasEmailActive = _isEmailWindowActive;
			_isEmailWindowActive = false;
			if(_emailController.isVisible()) {
				isEmailWindowHiding = true;
				_emailController.closePopUp();
			}
			boolean isEmailWindowShowing = showOtherEmailsIfAny(false);
			_isEmailWindowExisted = isEmailWindowShowing;
			if(isEmailWindowHiding!=isEmailWindowShowing || (isEmailWindowShowing && wasEmailActive == true)) {
				onEmailWindowStateChange(isEmailWindowShowing, false);
			}
			
			boolean isServiceWindowHiding = false;
			boolean wasServiceActive = _isServiceWindowActive;
			_isServiceWindowActive = false;
			if(_serviceController.isVisible()) {
				isServiceWindowHiding = true;
				_serviceController.closePopUp();
			}
			boolean isServiceWindowShowing = showOtherServicesIfAny(false);
			//fire notification if service window is being shown or hidden or the window is at least still shown and
			//it was active before ( we can lose focus of teh service popup when we move between people in the people list)
			if(isServiceWindowHiding!=isServiceWindowShowing || (isServiceWindowShowing && wasServiceActive == true)) {
				onServiceWindowStateChange(isServiceWindowShowing, false);
			}

		}
		else if(listController == _emailController) {
			_isEmailWindowActive = true;
			_isEmailWindowExisted = true;
		}
		else if(listController == _serviceController) {
			_isServiceWindowActive = true;
		}
	}
	
	/**
	 * Shows the service side window only when a ServiceExpander is selected and there are two or
	 * more services. Zero, one or null services return false and show nothing. A true
	 * isInitialShowing means keyboard entry, so the window also takes focus.
	 */
	boolean showOtherServicesIfAny(boolean isInitialShowing) {
		boolean result = false;
		if(_typeaheadController.getCurrentSelection() instanceof ServiceExpander ) {
			//we should showing the services window
			if(_typeaheadController.getServices() != null &&  _typeaheadController.getServices().length > 1) {
				
				//refresh the directory
				result = true;
				if(isInitialShowing) {
					_isServiceWindowActive = true;
				}
				// Each service instance is wrapped in a new Service, and the list is rebuilt on
				// every call.
				List services = new ArrayList();
				for(int i=0; i<_typeaheadController.getServices().length; i++) {
					IService service = new Service();
					service.setServiceInst(_typeaheadController.getServices()[i]);
					service.setServiceName(_typeaheadController.getServices()[i].getServiceName());
					services.add(service);
				}
			
				_serviceController.setServices(services);
			
				//position the service window relative to the typeahead window
				Point loc = _typeaheadController.getLocationForSideWindow();
				_serviceController.setPosition(loc , 0);
				_serviceController.setInitialSelection(isInitialShowing);
				_serviceController.makePopUp(_typeaheadOptions);
			}
		}
		return result;
	}

	/**
	 * Shows the other emails of the selected IPerson. Any other selection, or a null or empty
	 * email list, returns false and leaves the window closed.
	 */
	boolean showOtherEmailsIfAny(boolean isInitialShowing) {
		boolean result = false;
		IPerson person = null;
		List otherEmails = null;
		Object lastSelection = _typeaheadController.getCurrentSelection();			
		if(lastSelection instanceof IPerson)  {	
			person = ((IPerson)lastSelection);
			if(person!=null) {
				otherEmails = person.getOtherEmails();
			}
		}
		
		
		if(otherEmails!=null && otherEmails.isEmpty()==false) {
				
			// Only a keyboard-driven opening moves focus into the email window.
			if(isInitialShowing) {
				_isEmailWindowActive = true;
				_isEmailWindowExisted = true;
			}
			_emailController.setEmails(otherEmails);
			Point loc = _typeaheadController.getLocationForSideWindow();
			_emailController.setPosition(loc, 0);
			_emailController.setInitialSelection(isInitialShowing);
			_emailController.makePopUp(_typeaheadOptions);
			result = true;
		}
		return result;
	}
	/**
	 * The user pressed the down arrow
	 */
	
	public void downArrowPressed() {
		// Key routing order: the active email window, then the active service window, then the
		// main list.
		if(_isEmailWindowActive == true ) {
			_emailController.setSelection(1);
		}
		else if(_isServiceWindowActive == true ) {
			_serviceController.setSelection(1);
		}
		else {
			setSelection(1);
		}
	}
	
	/**
	 * The user pressed the up arrow
	 */
	 
	public void upArrowPressed() {
		
		if(_isEmailWindowActive == true ) {
			_emailController.setSelection(-1);
		}
		else if(_isServiceWindowActive == true ) {
			_serviceController.setSelection(-1);
		}
		else {
			setSelection(-1);
		}
	}
	
	public void scrollDownPressed() {
		_typeaheadController.scrollDown(0);
	}
	public void scrollUpPressed() {
		_typeaheadController.scrollUp(0);
	}
	/**
	 * The user pressed the right arrow
	 * 
	 * @return boolean true if a side window was entered or shown
	 */
	
	public boolean rightArrowPressed() {
		boolean result = false;
		
		/*
		 * if a side window is already active do not do anything
		 */
		if(_isEmailWindowActive ==true) {
			// Right arrow does nothing while a side window already has focus.
			return false;
		}
		else if(_isServiceWindowActive == true) {
			return false;
		}
		
		/*
		 * Else if a side window is visible, activate it and push selection down to the next one
		 */
		if(_emailController.isVisible()==true) {
			_isEmailWindowActive = true;
			_isEmailWindowExisted = true;
			_emailController.setSelection(1);
			result = true;
			onEmailWindowStateChange(true, true);
		}
		else if(_serviceController.isVisible() == true) {
			_isServiceWindowActive = true;
			_serviceController.setSelection(1);
			result = true;
			onServiceWindowStateChange(true, true);
		}
		else {
			
			// No side window is visible, so choose one from the selection type. A ServiceExpander
			// opens services; anything else tries other emails.
			Object selection = _typeaheadController.getCurrentSelection();
			if(selection instanceof ServiceExpander) {
				result = showOtherServicesIfAny(true);
				if(result) {
					onServiceWindowStateChange(true, true);
				}
			}
			else {
				//See if there are any other emails I could show in the movement
				result = showOtherEmailsIfAny(true);
				if(result) {
					onEmailWindowStateChange(true, true);
				}
			}
		}
		
		
		return result;
	}
	/**
	 * The user pressed the left arrow
	 * 
	 * @return boolean true if a side window was closed
	 */
	
	public boolean leftArrowPressed() {
		boolean result = false;
		
		// Both windows are checked on their own, so both close if both are visible. The result is
		// true if either one closed.
		if(_emailController.isVisible()) {
			_emailController.closePopUp();
			_isEmailWindowActive = false;
			_isEmailWindowExisted = false;
			
			onEmailWindowStateChange(false, false);
			result = true;
		}
		if(_serviceController.isVisible()) {
			_serviceController.closePopUp();
			_isServiceWindowActive = false;
			onServiceWindowStateChange(false, false);
			result = true;
		}
		return result;
		
	}
	
	/**
	 * Request that the popup is closed. 
	 */
	public void closePopUp() {
		
		// A controller whose business card is active keeps its popup open. The side-window flags
		// are cleared only when a controller actually closes.
		if(_typeaheadController.isBizCardActive() ==false) {
			_typeaheadController.closePopUp();
			_emailController.closePopUp();
			_serviceController.closePopUp();
			_isEmailWindowActive = false;
			_isEmailWindowExisted = false;
			_isServiceWindowActive = false;
		}
		if(_typeaheadControllerForSearch != null && _typeaheadControllerForSearch.isBizCardActive() == false) {
			_typeaheadControllerForSearch.closePopUp();
			_isEmailWindowActive = false;
			_isEmailWindowExisted = false;
			_isServiceWindowActive = false;
		}
	}
	
	/**
	 * The user selected the first option of letting the user continue a search in the directory tree.
	 * 
	 * @param serviceExpander
	 */
	
	public void directorySearchSelected(Object serviceExpander) {
		_typeaheadController.directorySearchSelected(serviceExpander);
		Display.getDefault().syncExec(new Runnable() { //This call needs to be synchronized because most often, this window is shown after the 
											       //textbox content has been altered , after which the textbox is refreshed. This call to close the
												   //service popup will occur before that refresh is complete. So if this call goes asynch, there is a 
												   //very good chance that it will fire after that refresh and therefore the popup will not be closed 
			public void run() {
				_serviceController.closePopUp();
			}										
		});
		
		// Runs after the synchronous close, so the listener is told only once the service popup is
		// gone.
		_isServiceWindowActive=false;
		onServiceWindowStateChange(false, false);
	}
	
	/**
	 * Return the person who selected
	 * 
	 * @return Object ( IPerson, IDirectoryServiceInstResult.IDirectoryPerson, IService in case of directory search) 
	 */
	
	public Object getCurrentSelection() {
		// Selection priority: the active email window, then the active service window, then the
		// main list, and finally the search list when the main list has nothing selected.
		if(_isEmailWindowActive == true) {
			return _emailController.getCurrentSelection();
		}
		else if(_isServiceWindowActive == true) {
			return _serviceController.getCurrentSelection();
		}
		Object selection = _typeaheadController.getCurrentSelection();
		if(selection == null && _typeaheadControllerForSearch != null) {
			selection = _typeaheadControllerForSearch.getCurrentSelection();
		}
		return selection;
		
	}
	
	/**
	 * Return the person who selected in the search dropdown
	 * 
	 * @return Object ( IPerson, IDirectoryServiceInstResult.IDirectoryPerson) 
	 */
	
	public Object getCurrentSelectionForSearch() {
		return _typeaheadControllerForSearch.getCurrentSelection();
	}
	
	/**
	 * Set the current selection for search
	 * 
	 * @param Object ( IPerson, IPublicPerson etc ) - the selection for search
	 */
	
	public void setCurrentSelectionForSearch(Object selectedObject) {
		// The selection is only applied when the search controller is a
		// SearchDataTypeaheadController. Otherwise the call does nothing.
		if(_typeaheadControllerForSearch instanceof SearchDataTypeaheadController) {
			((SearchDataTypeaheadController)_typeaheadControllerForSearch).setCurrentSelection(selectedObject);
		}
		
	}

	/**
	 * All typeaheads result from text so we need the string to get the text
	 * 
	 * @return String 
	 */	
	public String getSearchText() {
		
		return _typeaheadController.getSearchText();
	}
	/**
	 * Some typeahead can be controlled by a direct remote search. 
	 * 
	 * @return boolean 
	 */	
	public boolean isLocalLookupEmpty() {
		
		return _typeaheadController.isLocalLookupEmpty();
	}
	
	public boolean isVisible() {
		
		boolean result = false;
		// Either controller may be null. The manager counts as visible if either list popup is
		// visible.
		if(_typeaheadController!= null) {
			result =  _typeaheadController.isVisible();
		}
		if(_typeaheadControllerForSearch!= null && result == false) {
			result =  _typeaheadControllerForSearch.isVisible();
		}
		return result;
		
	}
	public void makePopUp(TypeaheadOptions options) {
		
		// Flags are reset before opening, so a new popup always starts with focus in the main list
		// and no side window recorded.
		_isEmailWindowActive = false;
		_isEmailWindowExisted = false;
		_isServiceWindowActive = false;
		_typeaheadController.makePopUp(options);
		if(_typeaheadControllerForSearch != null) {
			_typeaheadControllerForSearch.makePopUp(options);
		}
	}
	
	public void setNameFragment(String nameFragment,boolean isFinal, int requestType, String searchBook,boolean appendAtEnd, TypeaheadOptions options) {
		
		//instead of appending the query, set the query on the appropriate typeahead
		//request type 4 is a search data request
		if(requestType == 4) {
			_typeaheadControllerForSearch.setNameFragment(nameFragment, isFinal, requestType, searchBook, appendAtEnd, options!=null ? options : new TypeaheadOptions());
		}
		else {
			_typeaheadController.setNameFragment(nameFragment,isFinal, requestType,searchBook,appendAtEnd , options!=null ? options : new TypeaheadOptions());
		}
		
		// The email controller always gets appendAtEnd false. A null options argument becomes a
		// fresh default TypeaheadOptions for each controller. The service controller receives no
		// options.
		_emailController.setNameFragment(nameFragment,isFinal, requestType,searchBook,false, options!=null ? options : new TypeaheadOptions());
		_serviceController.setNameFragment(nameFragment,isFinal, requestType,searchBook,appendAtEnd );
		
		
	}	
	public void setPosition(Point position, int eventFilter) {
		_typeaheadController.setPosition(position, eventFilter);
		
	}
	
	/**
	 * Move the selection upwards or downwards
	 * 
	 * @param direction
	 */
	public void setSelection(int direction) {
		// Before the selection moves, the visible side window is closed, with email checked first.
		if(_emailController.isVisible()) {
			_emailController.closePopUp();
			onEmailWindowStateChange(false, false);
		}
		else if (_serviceController.isVisible()) {
			_serviceController.closePopUp();
			onServiceWindowStateChange(false, false);
			
		}
		_typeaheadController.setSelection(direction);
		// Both the main and search lists move by the same direction, for example -1 for up and 1
		// for down.
		if(_typeaheadControllerForSearch != null) {
			_typeaheadControllerForSearch.setSelection(direction);
		}
	}	
	
	/**
	 * Set the results of a service query on the typeahead
	 * 
	 * @param results
	 * @param isComplete
	 */
	public void setServiceQueryResults(ServiceQueryResult[] results , boolean isComplete) {
		
		// An open email window is closed before new service results arrive. No state-change
		// notification is sent here.
		if(_emailController.isVisible()) {
			_emailController.closePopUp();
			
		}
		_typeaheadController.setServiceQueryResults(results, isComplete);
	}
	
	/**
	 * Gets the results that were set from the server
	 * 
	 * @return ServiceQueryResult[] of results
	 */	
	public ServiceQueryResult[] getServiceQueryResults() {
		
		return _typeaheadController.getServiceQueryResults();
		
	}	
	/**
	 * If the user selects the directory search option from the typeahead, the typeahead should close
	 */
	public void showDirectorySearchResult() {
		
		_typeaheadController.showDirectorySearchResult();
		_isServiceWindowActive = false;
		onServiceWindowStateChange(false, false);
		
	}
	
	/**
	 * Return the parent shell of this popup , the parent shell is the container of the popup
	 * 
	 * @return Shell 
	 */	
	public Shell getParent() {
		
		return _typeaheadController.getParent();
	}	
	
	/**
	 * Set the parent shell of all popups
	 * 
	 * @param shell
	 */
	
	public void setParent(Shell shell) {
		_typeaheadController.setParent(shell);
		_emailController.setParent(shell);
		_serviceController.setParent(shell);
		if(_typeaheadControllerForSearch != null) {
			_typeaheadControllerForSearch.setParent(shell);
		}
	}
	
	/**
	 * Request a directory search
	 * 
	 * @param service
	 * @param requestId
	 * @param isFinal
	 * @param isContinueMode
	 */
	
	public void searchDirectory(IService service, int requestId, boolean isFinal, boolean isContinueMode) {
		_typeaheadController.searchDirectory(service,requestId, isFinal, isContinueMode);
		
		
		
	}
	/**
	 * Is the email window open
	 * 
	 * @return boolean
	 */
	public boolean isEmailWindowOpen() {
	
		// Stays true after the email window closes. It is cleared by the left arrow, closePopUp,
		// makePopUp, or hovering an entry that has no other emails.
		return _isEmailWindowExisted;
	}
	

	
	void setEmailWindowActive(boolean isActive) {
		
		_isEmailWindowActive = isActive;
	}
	
	protected abstract void handleFinalSelection(Object selectedObject) ;
	
	protected abstract void searchRemotelyAndShowFinalResults(String lastStringInChain, int requestType, String requestData);
	
	protected abstract void onEmailWindowStateChange(boolean isShowing, boolean isInsideWindowContainer) ;
	
	protected abstract void onServiceWindowStateChange(boolean isShowing, boolean isInsideWindowContainer) ;


	public void dispose() {
		_typeaheadController.dispose();
		_emailController.dispose();
		_serviceController.dispose();
		if(_typeaheadControllerForSearch != null) {
			_typeaheadControllerForSearch.dispose();
		}
	}
	
	/**
	 * The same position is applied to both list controllers, each guarded against null.
	 */
	public void setPosition(Point pt, int i, int j) {
		if(_typeaheadController != null ) {
			this._typeaheadController.setPosition(pt, i);
		}
		if(_typeaheadControllerForSearch != null ) {
			this._typeaheadControllerForSearch.setPosition(pt, i);
		}
		
		
	
		
	}
}
