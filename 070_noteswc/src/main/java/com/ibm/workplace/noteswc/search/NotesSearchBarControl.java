/*
 * Hosts a native search bar (the nested SearchBar) inside an application search control and
 * connects it to SearchBarResponse in both directions: search text, the database key and
 * visibility go out, mostly through background jobs, and commands come back through runCommand. A
 * static table maps native window handles to controls so a handle can be resolved to its control,
 * and an entry is dropped when the control is disposed. The control must be built and then given
 * createPartControl before most methods act, since _bar stays null until then. Queries started
 * here are remembered so their echoed query commands do not notify listeners a second time.
 */
package com.ibm.workplace.noteswc.search;

import com.ibm.rcp.jface.action.SActionContributionItem;
import com.ibm.rcp.search.engines.data.SearchQuery;
import com.ibm.rcp.search.ui.controls.ApplicationSearchControl;
import com.ibm.workplace.noteswc.NotesBootstrap;
import com.ibm.workplace.noteswc.NotesWcLogger;
import com.ibm.workplace.noteswc.NoteswcPlugin;
import com.ibm.workplace.noteswc.swt.NotesControl;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * <CODE>NotesSearchBarControl</CODE> is the search control bar
 * which appears in the RCP
 *
 */
public class NotesSearchBarControl extends ApplicationSearchControl
{
	private static final String COM_IBM_NOTES_CLIENT = "com.ibm.notes.client";
	private static final String PLATFORM_PLUGIN = "platform:/plugin/";
	/**
	 * Length of the "platform:/plugin/" prefix, 17 characters, used to find where the plugin id
	 * starts.
	 */
	private static final int URL_PREFIX_LENGTH = PLATFORM_PLUGIN.length();
	/**
	 * Shared by every instance and keyed by the native handle boxed as a Long; Hashtable
	 * synchronizes each call.
	 */
	private static final Hashtable _table = new Hashtable();
	/**
	 * Trimmed texts of queries this control started; each echoed query command removes one
	 * matching entry.
	 */
	private Vector _queryList = new Vector();

	/**
	 * Does nothing for a null bar, a bar without a SearchBar or a zero handle; a second bar with
	 * the same handle replaces the first entry.
	 */
	protected static void putBar(NotesSearchBarControl bar){
		Hashtable table;
		if (bar != null && bar._bar != null){
			long id = bar._bar.getHandleNative();
			if (id != 0){
				Long key = new Long(id);
				table = _table;
				table.put(key, bar);				
			}
		}
	}
	/**
	 * Returns null when no control is registered for the handle.
	 */
	protected static NotesSearchBarControl getBar(long hwnd){
		Hashtable table = _table;
		Long h = new Long(hwnd);
		return (NotesSearchBarControl)table.get(h);
	}
	
	/**
	 * Returns the removed control, or null if the handle was not registered.
	 */
	protected static NotesSearchBarControl removeBar(long hwnd){
		Hashtable table;
		table = _table;
		Long h = new Long(hwnd);
		return (NotesSearchBarControl)table.remove(h);
	}
	
	/**
	 * A height of -1 means no height has been reported yet; in that state the bar measures zero
	 * high.
	 */
	static class SearchBar extends NotesControl{
		NotesSearchBarControl _parent;
		private String _key;
		private int _height;
		
		public SearchBar(NotesSearchBarControl parent, String key){
			super(parent, 0, 0L);
			_parent = parent;
			_height = -1;
			setDatabaseKey(key);
		}
		
    public void setHeight(int height){
		  _height = height;
	  }
	  
	  public int getHeight() {
	    return _height;
    }
    
	  /**
	   * Returns true whatever super.forceFocus returned, and reports the focus change only once a
	   * key is set.
	   */
	  @Override
    public boolean forceFocus(){
  	super.forceFocus();
  	if (_key != null){
			SearchBarResponse.setFocus(_key);
		}
  	return true;
  }
  @Override
	public Point computeSize(int width, int height, boolean changed){
  	return getRect();
  }
	/**
	 * For example, with a parent 400 wide and a reported height of 28 this gives (400, 28); a
	 * disabled bar or an unreported height gives (400, 0).
	 */
	private Point getRect(){
		if (!isEnabled()){
			return new Point(getParent().getSize().x, 0);
		}
		else{
			if (_height == -1) {
	      return new Point(getParent().getSize().x, 0);
	    }
	    else {
        return new Point(getParent().getSize().x, _height);
      }
		}
	}
	final void refresh(){
		layout();
		_parent.refresh();
	}
	@Override
  public boolean isEnabled(){
  	if (_key == null){
  		return false;
  	}
  	else if (isDisposed() || isDisposing()){
  		return false;
  	}
  	return true;
  }
	@Override
  public boolean isVisible(){
		if (_key == null){
  		return false;
  	}
		if (isDisposed() || isDisposing()){
  		return false;
  	}
		if (getHeight() > 0) {
      return true;
    }
		return false;
  }
	@Override
  public void activate(){
	}
	@Override
  public void deactivate(){
	}
	@Override
  public synchronized int closeControl(){
		long id = getHandleNative();
		if (id != 0){
			// need to remove the frame from the PlatformUI
			if ("win32".equalsIgnoreCase(Platform.getOS())) {
	      NotesBootstrap.getNotesBootstrap().showWindow(id, 23);
	      NotesBootstrap.getNotesBootstrap().setParent(id, 0);
	    }
			setHandleNative(0);
		}
		return 1;
	}

	/**
	 * The show request runs on a system job, so it is kept out of the progress UI and does not run
	 * on the calling thread.
	 */
	public void setDatabaseKey(String key) {
		_key = key;
		Job job = new Job(NotesWcLogger.getResourceString("str.notes.searchbar.show")){
				protected IStatus run(IProgressMonitor monitor){
					SearchBarResponse.show(key);
					return Status.OK_STATUS;
				}
		};
		job.setSystem(true);
		job.schedule();
		
  }
}
	
/**
 * Null until createPartControl runs; most methods below check for that and do nothing.
 */
private SearchBar _bar;
	private String _title;
	private String dbid;
	
	public NotesSearchBarControl(Composite parent, String key){
		super(parent, 0);
		dbid = key;

		// All margins are zero so the native bar fills the composite exactly.
		GridLayout layout = new GridLayout();
		layout.marginBottom = 0;
		layout.marginHeight = 0;
		layout.marginLeft = 0;
		layout.marginRight = 0;
		layout.marginTop = 0;
		layout.marginWidth = 0;
		setLayout(layout);
		GridData container = new GridData(SWT.FILL, 0, true, false);
		container.verticalAlignment = 2;
		container.heightHint = SWT.DEFAULT;
		container.widthHint = SWT.DEFAULT;
		setLayoutData(container);

	}
	
	/**
	 * Lays out this control, then the bar, then the composite three levels up with changed set to
	 * true, so the control needs at least three ancestor composites.
	 */
	public void refresh(){
    
		this.layout();
		
		if (_bar != null){
      _bar.layout();
    }
		
    Composite compParent = this.getParent();
    compParent = compParent.getParent();
    compParent = compParent.getParent();
    compParent.layout(true);
	}
	
	/**
	 * For "platform:/plugin/a.b/icons/x.png" this returns "a.b"; an empty plugin segment fails the
	 * i > 17 test and falls back to the default plugin id.
	 */
	public String getIconPlugin(){
		String url = NoteswcPlugin.getDefault().getThemeSearchViewIconUrl();
		if (url != null && url.startsWith(PLATFORM_PLUGIN)){

			int i = url.indexOf('/', URL_PREFIX_LENGTH);			
			if (i > URL_PREFIX_LENGTH){
				return url.substring(URL_PREFIX_LENGTH, i);
			}
		}
		return COM_IBM_NOTES_CLIENT;
	}
	/**
	 * For "platform:/plugin/a.b/icons/x.png" this returns "icons/x.png", the text after the slash
	 * that ends the plugin id.
	 */
	public String getIconPath(){
		String url = NoteswcPlugin.getDefault().getThemeSearchViewIconUrl();
		if (url != null && url.startsWith(PLATFORM_PLUGIN)){
			
			int i = url.indexOf('/', URL_PREFIX_LENGTH);			
			if (i > URL_PREFIX_LENGTH){
				return url.substring(i + 1);
			}
		}
		return "icons/" + NoteswcPlugin.getResourceString("notes.searchview.image"); //$NON-NLS-1$
	}
	
	/**
	 * Uses the theme's icon when there is one, otherwise the bundled search view image, and scales
	 * it to a square of iconSize.
	 */
	public ImageDescriptor getIcon(){
		ImageDescriptor id = NoteswcPlugin.getDefault().getThemeSearchViewIcon();
		if (id == null){
			id = NoteswcPlugin.imageDescriptorFromPlugin(
					COM_IBM_NOTES_CLIENT,
					"icons/" + NoteswcPlugin.getResourceString("notes.searchview.image"));
		}
		return SActionContributionItem.scale(id,
				SActionContributionItem.iconSize, SActionContributionItem.iconSize);
	}
	
	public String getTitle(){		
		return _title;		
	}
	public void setTitle(String title){
		if (_bar != null){
			_bar.setTitle(title);
		}
		_title = title;
	}

	  /**
	   * Ignored until both the bar and a key exist; the trimmed text is recorded before the job
	   * runs, so the echoed query command can be matched.
	   */
	  public void search(final SearchQuery query) {
	    if ((_bar != null) && (dbid != null)) {
	      if (query.getText() != null) {	      
	        _queryList.add(query.getText().trim());
        }
	      
	      Job job = new Job(NotesWcLogger.getResourceString("str.notes.searchbar.searching")){
	        protected IStatus run(IProgressMonitor monitor){
	          SearchBarResponse.search(dbid, query);
	          return Status.OK_STATUS;
	        }
	      };
	      job.setSystem(true);
	      job.schedule();

	    }
	  }
	
	public void createPartControl(Composite parent){
		// The bar is created with the current key, so the show job is scheduled here.
		_bar = new SearchBar(this, dbid);		
		this.addControlListener(
		    new ControlAdapter() {
		      @Override
		      public void controlResized(ControlEvent e){
		        refresh();
		      }
		    }
		    );
		
		this.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent event){		  
        // Drops this control's handle from the table and clears its messages while the bar's
        // handle can still be read.
        NotesSearchBarControl.removeBar(_bar.getHandleNative());
        SearchBarHandler.clearMessages(_bar.getHandleNative());
      }		  
	  });
		
		addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent event) {
        _bar.activate();
      } 

      public void focusLost(FocusEvent event) {
          _bar.deactivate();        
      }   
    });
		
		refresh();
	}

	@Override
  public boolean setFocus(){
		if (_bar == null){
			return super.setFocus();
		}
		return _bar.setFocus();
	}

	/**
	 * Zero before createPartControl; after it, the height that getRect reports for the bar.
	 */
	public int getControlHeight() {		
		if (_bar == null) {
      return 0;
    }
		
		return _bar.getRect().y;
	}

	public String getDatabaseKey() {
		return dbid;
	}
		
	public void setDatabaseKey(String key) {
		dbid = key;
		if (_bar != null){
			_bar.setDatabaseKey(key);
		}
	}

	@Override
	public boolean traverse(int traversal){
		return super.traverse(traversal);
	}
	
	/**
	 * Enabled only if this widget, its superclass checks and the bar all agree.
	 */
	@Override
  public boolean isEnabled(){
  	if (isDisposed()){
  		return false;
  	}
  	if (!super.isEnabled()){
  		return false;
  	}
  	if (_bar == null) {
      return false;
    }
  	return _bar.isEnabled();
  }
  @Override
  public boolean isVisible(){
  	
  	if (isDisposed()){
  		return false;
  	}
  	if (!super.isVisible()){
  		return false;
  	}
  	if (!getParent().isVisible()){
  		return false;
  	}
  	if (_bar == null) {
      return false;
    }
  	return _bar.isVisible();
  }
	public SearchQuery getQuery(){
		return null;
  }
	public void setQuery(SearchQuery query){
  	return;
  }
  
  /**
   * Applies the visibility to this control and its parent even when nothing changes, but returns
   * false without refreshing in that case; notify is false for changes that came from
   * SearchBarResponse, so they are not sent back.
   */
  private boolean setInternalVisible(boolean visible, boolean notify){
		boolean same = this.isVisible() == visible;
		super.setVisible(visible);
		Composite c = getParent();
		c.setVisible(visible);
		if (same){
			return false;
		}
		if (_bar != null){
			if (visible){
				_bar.activate();
			}
			else{
				_bar.deactivate();
			}
		}
		if (dbid != null && notify){
			SearchBarResponse.setVisible(dbid, visible);
		}
		refresh();		
		return true;
	}
  @Override
  public void setVisible(boolean visible){
  	setInternalVisible(visible, true);
  }

	/**
	 * Command codes: 1 show, 2 hide, 4 query, 5 focus; any other code only goes on to the height
	 * update below.
	 */
	public void runCommand(SearchBarResponse response){

	  if(_bar == null) {
	    return;
	  }

	  switch(response.getCommand()){
	  case 1: // show
	    // When visibility was already as asked, setInternalVisible skipped its refresh, so it is
	    // done here.
	    if (!setInternalVisible(true, false)){
	      refresh();
	    }	    
	    break;
	  case 2: // hide
	    if (!setInternalVisible(false, false)){
	      refresh();
	    }
	    break;

	  case 4: // query
	    String keys = response.getText();	    

	    if (keys != null){	      
	      // only notify listeners for queries that were not started by this control
	      if (!_queryList.remove(keys.trim())) {
	        notifyListeners(new SearchQuery(keys));
	      }
	    }
	    break;
	  case 5: // focus change
	    // Focus moves to the active workbench part; otherwise it moves back one tab stop from this
	    // control.
	    if (response.isViewFocus()) {
	      IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	      if (window != null){
	        IWorkbenchPage page = window.getActivePage();
	        if (page != null){
	          IWorkbenchPart part = page.getActivePart();
	          if (part != null){                
	            part.setFocus();	            
	          }	          
	        }	        	        
	      }
	    }
	    else {   
	      traverse(SWT.TRAVERSE_TAB_PREVIOUS);  
	    }
      break;
	  default:
	    break;
	  }

	  // Applied after every command; a negative height is ignored, and only a changed value
	  // triggers a refresh, so a height of 0 hides the bar.
	  int height = response.getHeight();
	  if (height >= 0){
	    if (height != _bar.getHeight()){
	      _bar.setHeight(height);
	      refresh();
	    }
	  }
	}
}
