/*
 * Turns a Library into a LibraryEntry by visiting it: transform or apply calls accept on the
 * library, which calls back into the visit methods, and then the entry this instance holds is
 * returned. The identity callback fills in the name and ID, and links the entry to the virtual
 * portal entry of the current context.
 */
package com.selmevio.pluto.control.visitor;

import com.selmevio.identity.IdentityControl;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

/**
 * Transform a library into a library entry
 * 
 *
 */
public class LibraryEntryTransformer extends ControllableVisitorTransformer<Library, LibraryEntry> {

	public static final String CLASS_NAME = LibraryEntryTransformer.class.getName();
	
	LibraryEntry entry = null;
	
	public LibraryEntryTransformer() {
		super();
		entry = new LibraryEntryImpl();
	}
	
	public LibraryEntryTransformer(LibraryEntry entry) {
		super();
		this.entry = entry;
	}

	/**
	 * Nothing is read here; every field comes from the identity callback.
	 */
	@Override
	public void visit(Library library) {

	}

	@Override
	public void visit(IdentityControl<Library> c) {
		// Falls back to the title when the control has no name.
		entry.setName(c.getName() != null ? c.getName() : c.getTitle());
		entry.setID(c.getID());
        VirtualPortalContext vpc = WCMServiceManager.getService(VirtualPortalMappingService.class).getVirtualPortalContext();
        JPAEventLogService eventLogService = WCMServiceManager.getService(JPAEventLogService.class);
        VirtualPortalEntry vpEntry = eventLogService.getVirtualPortalEntry(vpc);
        entry.setVp(vpEntry);
        // The link to the portal entry is always set, but the library is added to the portal
        // entry's list only when one was found.
        if(vpEntry != null){
        	vpEntry.addLibrary(entry);
        }
	}
	
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.transformers.Transformer#create()
     */
    public LibraryEntryTransformer create() {
       return new LibraryEntryTransformer();
    }

    /**
     * Each call on one instance writes into and returns the same entry object.
     */
    public LibraryEntry transform( Library c ) {
        c.accept( this );
        return entry;
    }

    @Override
    public boolean isTransformable(Class<?> type) {
           return ( Library.class.isAssignableFrom( type ) || LibraryEntry.class.isAssignableFrom( type ) );
    }

    public LibraryEntryTransformer create(LibraryEntry entry) {
       return new LibraryEntryTransformer(entry);
    }

    public LibraryEntry apply(Library c) {
        return transform(c);
    }

}
