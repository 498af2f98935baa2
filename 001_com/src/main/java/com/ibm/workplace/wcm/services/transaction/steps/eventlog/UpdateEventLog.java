/*
 * Builds transaction steps that record changes to items, libraries, versions and projects in the
 * event log. Each static factory creates a step, fixes a pair of item type and item state, and
 * stores the object, identities and libraries that event needs. execute then reads that type and
 * state to choose a JPAEventLogService call: saveVersion, save, remove or move. When
 * deployment.subscriberOnly reads true, execute skips the service. The identity handed to the
 * service comes from the stored object when it is a Controllable, otherwise from the identity
 * field, so factories that store no Controllable set that field directly.
 */
package com.ibm.workplace.wcm.services.transaction.steps.eventlog;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Date;
import java.util.logging.Level;

public class UpdateEventLog extends AbstractTransactionStep implements EventLogTransactionStep 
{	
	public static final String CLASS_NAME = UpdateEventLog.class.getName();

	public enum Type
	{
		PUBLISHED, DRAFT, VERSION, LIBRARY, CONTENT_LINK, DELETION_SUMMARY 
	}

    /**
     * Read for the service only when the stored object is not a Controllable; set by draftRemoved,
     * itemPurged and the three version factories.
     */
    private Identity<Controllable> m_identity = null; 
    private Object m_object = null; // whatever it is... we will work it out in the factory methods.
    /**
     * Set by the publish, restart, create, remove and move factories, but execute only traces it
     * and never passes it to the service.
     */
    private Identity m_parent = null;
    /**
     * Source library; reaches the service only as the current library in the MOVED branch,
     * otherwise it is only traced.
     */
    private Library m_library = null;
    /**
     * Target parent and target library, set only by itemMoved and draftMoved and read only in the
     * MOVED branch of execute.
     */
    private Identity m_newParent = null;
    private Library m_newLibrary = null;
    /**
     * Drives the outer switch in execute: VERSION has its own handling and every other value falls
     * into the controllable branch. A step built without a factory leaves it null, and switching
     * on null throws NullPointerException.
     */
    private Type m_itemType;
    /**
     * Drives the inner switch in execute and so picks which service method runs.
     */
    private ItemState m_ItemState;
    /**
     * Set only by itemPublished and only ever traced.
     */
    private Identity m_projectIdRef = null;

    /**
     * Protected so steps are normally obtained through the static factories, which always set both
     * type and state.
     */
    protected UpdateEventLog()
    {        
        // no-op.
    }
    
    /**
     * PUBLISH_DOC with type PUBLISHED; execute saves the item, and the parent and project identity
     * are kept for tracing only.
     */
    public static final UpdateEventLog itemPublished(
			Controllable item,
			Library library,
			Identity parent,
			Identity projContextId
			)
	{
		UpdateEventLog controllablePublished = new UpdateEventLog();
		
		controllablePublished.setItemState(ItemState.PUBLISH_DOC);
		controllablePublished.setItemType(Type.PUBLISHED);
		controllablePublished.setParent(parent);
		controllablePublished.setObject(item);
		controllablePublished.setLibrary(library);
		controllablePublished.setProjectIdentityReference(projContextId);

		return controllablePublished;
	}

    /**
     * RESTART_DOC is filed under type DRAFT; execute saves the item just as for a publish.
     */
    public static final UpdateEventLog itemRestarted(
            Controllable item,
            Library library,
            Identity parent)
    {
        UpdateEventLog controllableRestarted = new UpdateEventLog();
        
        controllableRestarted.setItemState(ItemState.RESTART_DOC);
        controllableRestarted.setItemType(Type.DRAFT);
        controllableRestarted.setParent(parent);
        controllableRestarted.setObject(item);
        controllableRestarted.setLibrary(library);

        return controllableRestarted;
    }

    /**
     * UPDATED under DRAFT; execute routes it to save with the draft as the Controllable.
     */
    public static final UpdateEventLog draftUpdated(
			Controllable item,
			Library library)
	{
		UpdateEventLog draftUpdated = new UpdateEventLog();
		
		draftUpdated.setItemState(ItemState.UPDATED);
		draftUpdated.setItemType(Type.DRAFT);
		draftUpdated.setObject(item);
		draftUpdated.setLibrary(library);

		return draftUpdated;
	}

	/**
	 * No object is stored, so execute resolves the identity from the field and calls remove with
	 * PURGED.
	 */
	public static final UpdateEventLog draftRemoved(
			Identity id)
	{
		UpdateEventLog draftRemoved = new UpdateEventLog();
		
		draftRemoved.setItemState(ItemState.PURGED);
		draftRemoved.setItemType(Type.DRAFT);
		draftRemoved.setIdentity(id);

		return draftRemoved;
	}

	/**
	 * The item is dereferenced to pick the type, so it must not be null: a draft yields DRAFT,
	 * anything else PUBLISHED. Either way execute saves it.
	 */
	public static final UpdateEventLog itemCreated(
			Controllable controllable,
			Identity parentIdentity,
			Library fromLibrary)
	{
		UpdateEventLog controllableCreated = new UpdateEventLog();
		controllableCreated.setItemState(ItemState.CREATED);
		if (controllable.isDraft()){
	        controllableCreated.setItemType(Type.DRAFT);
		}else{
	        controllableCreated.setItemType(Type.PUBLISHED);
		}
		controllableCreated.setObject(controllable);
		controllableCreated.setParent(parentIdentity);
		controllableCreated.setLibrary(fromLibrary);

		return controllableCreated;
	}

	public static final UpdateEventLog itemUpdated(
			Controllable updated,
			Library library)
	{
		UpdateEventLog controllableUpdated = new UpdateEventLog();

		controllableUpdated.setItemState(ItemState.UPDATED);
		controllableUpdated.setItemType(Type.PUBLISHED);
		controllableUpdated.setObject(updated);
		controllableUpdated.setLibrary(library);

		return controllableUpdated;
	}

	/**
	 * DELETED leads execute to remove, using the reference extracted from the item; the third
	 * argument is stored as the parent and only traced.
	 */
	public static final UpdateEventLog itemRemoved(
			Controllable updated,
			Library library,
			Identity content)
	{
		UpdateEventLog controllableUpdated = new UpdateEventLog();

		controllableUpdated.setItemState(ItemState.DELETED);
		controllableUpdated.setItemType(Type.PUBLISHED);
		controllableUpdated.setObject(updated);
		controllableUpdated.setLibrary(library);
		controllableUpdated.setParent(content);

		return controllableUpdated;
	}

	/**
	 * Type DELETION_SUMMARY falls into the default branch, so execute passes the summary to save
	 * through a cast to Controllable.
	 */
	public static final UpdateEventLog deletionSummaryCreated(
			DeletionDocumentSummary summary)
	{
		UpdateEventLog summaryCreated = new UpdateEventLog();

		summaryCreated.setItemState(ItemState.CREATED);
		summaryCreated.setItemType(Type.DELETION_SUMMARY);
		summaryCreated.setObject(summary);

		return summaryCreated;
	}

	/**
	 * execute calls move with the item's reference, the new parent, the source library and the
	 * target library; the old parent is only traced.
	 */
	public static final UpdateEventLog itemMoved(
			Controllable item, // what is being moved
			Identity from,
			Library fromLibrary,
			Identity to,
			Library toLibrary)
	{
		UpdateEventLog controllableMoved = new UpdateEventLog();

		controllableMoved.setItemState(ItemState.MOVED);
		controllableMoved.setItemType(Type.PUBLISHED);
		controllableMoved.setObject(item);
		controllableMoved.setParent(from);
		controllableMoved.setLibrary(fromLibrary);
		controllableMoved.setNewParent(to);
		controllableMoved.setNewLibrary(toLibrary);

		return controllableMoved;
	}

	/**
	 * Same fields as itemMoved, filed under DRAFT; the MOVED branch does not distinguish the two
	 * types.
	 */
	public static final UpdateEventLog draftMoved(
			Controllable item, // what is being moved
			Identity from,
			Library fromLibrary,
			Identity to,
			Library toLibrary)
	{
		UpdateEventLog draftMoved = new UpdateEventLog();

		draftMoved.setItemState(ItemState.MOVED);
		draftMoved.setItemType(Type.DRAFT);
		draftMoved.setObject(item);
		draftMoved.setParent(from);
		draftMoved.setLibrary(fromLibrary);
		draftMoved.setNewParent(to);
		draftMoved.setNewLibrary(toLibrary);

		return draftMoved;
	}

	/**
	 * Identity only, no object; execute removes it with state PURGED.
	 */
	public static final UpdateEventLog itemPurged(Identity id)
	{
		UpdateEventLog controllablePurged = new UpdateEventLog();

		controllablePurged.setItemState(ItemState.PURGED);
		controllablePurged.setItemType(Type.PUBLISHED);
		controllablePurged.setIdentity(id);
		return controllablePurged;
	}
	
	/**
	 * The library is the stored object; CREATED makes execute pass it to save through a cast to
	 * Controllable.
	 */
	public static final UpdateEventLog libraryCreated(
			Library lib)
	{
		UpdateEventLog libCreated = new UpdateEventLog();
		
		libCreated.setItemState(ItemState.CREATED);
		libCreated.setItemType(Type.LIBRARY);
		libCreated.setObject(lib);

		return libCreated;
	}

	public static final UpdateEventLog libraryUpdated(
			Library lib)
	{
		UpdateEventLog libCreated = new UpdateEventLog();
		
		libCreated.setItemState(ItemState.UPDATED);
		libCreated.setItemType(Type.LIBRARY);
		libCreated.setObject(lib);

		return libCreated;
	}

	/**
	 * EXPUNGED sends execute to remove, which receives the identity resolved by
	 * getIdentity(UpdateEventLog) together with that state.
	 */
	public static final UpdateEventLog libraryRemoved(
			Library lib)
	{
		UpdateEventLog libCreated = new UpdateEventLog();
		
		libCreated.setItemState(ItemState.EXPUNGED);
		libCreated.setItemType(Type.LIBRARY);
		libCreated.setObject(lib);

		return libCreated;
	}
	
	/**
	 * The stored object is the Date, not a Controllable, so the identity comes from the identity
	 * field; execute calls saveVersion with both.
	 */
	public static final UpdateEventLog versionCreated(
			Identity id,
			Date date)
	{
		UpdateEventLog verCreated = new UpdateEventLog();
		
		verCreated.setItemState(ItemState.CREATED);
		verCreated.setItemType(Type.VERSION);
		verCreated.setIdentity(id);
		verCreated.setObject(date);

		return verCreated;
	}
	
	public static final UpdateEventLog versionUpdated(
			Identity id,
			Date date)
	{
		UpdateEventLog verUpdated = new UpdateEventLog();
		
		verUpdated.setItemState(ItemState.UPDATED);
		verUpdated.setItemType(Type.VERSION);
		verUpdated.setIdentity(id);
		verUpdated.setObject(date);

		return verUpdated;
	}
	
	/**
	 * PURGED under VERSION hits the inner default in execute: nothing reaches the service, and
	 * only a FINEST stack trace is logged.
	 */
	public static final UpdateEventLog versionRemoved(
			Identity id,
			Date date)
	{
		UpdateEventLog verRemoved = new UpdateEventLog();
		
		verRemoved.setItemState(ItemState.PURGED);
		verRemoved.setItemType(Type.VERSION);
		verRemoved.setIdentity(id);
		verRemoved.setObject(date);
		return verRemoved;
	}
	
	/**
	 * PROJECT_UPDATED under PUBLISHED goes to save, with the project passed through a cast to
	 * Controllable.
	 */
	public static final UpdateEventLog projectUpdated(
			Project project)
	{
		UpdateEventLog projectUpdated = new UpdateEventLog();
		
		projectUpdated.setItemState(ItemState.PROJECT_UPDATED);
		projectUpdated.setItemType(UpdateEventLog.Type.PUBLISHED);
		projectUpdated.setObject(project);

		return projectUpdated;
	}
	
	/**
	 * Any exception from the service propagates to the caller, and the exit trace is then not
	 * written.
	 */
	public void execute() throws Exception
    {
		if (Trace.doTrace(CLASS_NAME))
		{
		    Trace.entering(CLASS_NAME, "execute", new Object[]{
		    		getItemType(),
		    		getItemState(),
		    		getIdentity(),
		    		getLibrary(),
		    		getProjectIdentityReference(),
		    		getParent()
		    });
		}	

		if (WCMConfig.getBoolean("deployment.subscriberOnly", false))
		{
		    Trace.log(CLASS_NAME, Level.FINER, "Event log has been disabled(subscriber only is true). Ignoring all updates to the event log");
		}
		else
		{
		// The service is looked up on every run, not cached in the step.
		JPAEventLogService svc = WCMServiceManager.getService(JPAEventLogService.class);

		switch (getItemType())
		{
		// Versions keep the Date as their object, so only this branch may cast it to Date.
		case VERSION:
			switch(getItemState())
			{
				case CREATED:
				case UPDATED:
					svc.saveVersion(getIdentity(this), (Date)getObject());
					break;
				// Any version state other than CREATED or UPDATED lands here; the Throwable is
				// built only to carry a stack trace into the log and is never thrown.
				default:
					//If we need to handle these types of events they would be caught here.
					if (Trace.doTrace(CLASS_NAME, Level.FINEST)) {
						Trace.log(CLASS_NAME, Level.FINEST, "Debug Stack Trace for unhandled event log type", new Throwable());
					}
			}
			break;
			// everything else, we can just deal with the controllable.
		default:
			switch ( getItemState() )
			{
				case CREATED:
				case UPDATED:
				case PUBLISH_DOC:
				case ACTIVE:
				case RESTART_DOC:
				case PROJECT_UPDATED:
					svc.save((Controllable) getObject());
					break;
				case PURGED:
				case DELETED:
				case EXPUNGED:
					// The exact state is passed on, so the service receives PURGED, DELETED or
					// EXPUNGED as given.
					svc.remove(getIdentity(this), getItemState());
					break;
				case MOVED:
					// For a move, the identity is resolved from the item, and the old parent is
					// not passed.
					svc.move(getIdentity(this),
							getNewParent(),
							getLibrary(),
							getNewLibrary());
					break;
				default:
					// The warning is written at every trace level; the step's toString supplies
					// the full field dump as argument {3}.
					Trace.warn(CLASS_NAME, "Unhandled Eventlog event of type: {0} with state {1}. turn on trace for {2}=finest to see stack trace. Step is: {3}",
							new Object[]{
							getItemType(),
							getItemState(),
							CLASS_NAME,
							this});
					if (Trace.doTrace(CLASS_NAME, Level.FINEST)) {
						Trace.log(CLASS_NAME, Level.FINEST, "Debug Stack Trace for unhandled event log type", new Throwable());
					}
			}		
		break;
		}
		}
		// Reached on both the disabled and the enabled path, but not when the service throws.
		if (Trace.doTrace(CLASS_NAME))
		{
		    Trace.exiting(CLASS_NAME, "execute");
		}
    }
    
    /**
     * Returns the raw field; the private getIdentity(UpdateEventLog) is what execute uses to
     * resolve the identity sent to the service.
     */
    public Identity getIdentity()
    {
        return m_identity;
    }

    public void setIdentity(Identity identity)
    {
        m_identity = identity;
    }

	/**
	 * @return the type
	 */
	public Type getItemType()
	{
		return m_itemType;
	}

	/**
	 * @param type the type to set
	 */
	public void setItemType(Type type)
	{
		m_itemType = type;
	}

	public Library getLibrary()
    {
        return m_library;
    }
    public void setLibrary(Library library)
    {
        m_library = library;
    }

    /**
     * @return the newLibrary
     */
    public Library getNewLibrary()
    {
        return m_newLibrary;
    }

    /**
     * @param newLibrary the newLibrary to set
     */
    public void setNewLibrary(Library newLibrary)
    {
        m_newLibrary = newLibrary;
    }

    /**
     * @return the newParent
     */
    public Identity getNewParent()
    {
        return m_newParent;
    }

    /**
     * @param newParent the newParent to set
     */
    public void setNewParent(Identity newParent)
    {
        m_newParent = newParent;
    }

    public Object getObject()
    {
        return m_object;
    }
    
    public void setObject(Object object)
    {
        m_object = object;
    }

    public ItemState getItemState()
    {
        return m_ItemState;
    }

    public void setItemState(ItemState state)
    {
        m_ItemState = state;
    }

    public Identity getParent()
    {
        return m_parent;
    }

    public void setParent(Identity parent)
    {
        m_parent = parent;
    }

    /**
     * @return the project identity reference
     */
    public Identity getProjectIdentityReference()
    {
        return m_projectIdRef;
    }

    /**
     * @param ref the project reference
     */
    public void setProjectIdentityReference(Identity ref)
    {
        m_projectIdRef = ref;
    }
	
	/**
	 * Prefers the stored object's reference over the identity field. For example, versionCreated
	 * stores a Date, so its identity field is returned, while itemRemoved stores a Controllable,
	 * so extractReference is used. A null object fails the instanceof test and also yields the
	 * field.
	 */
	private Identity<?> getIdentity(UpdateEventLog log)
    {
        Identity<?> id = null;
        
        Object oMaybeControllable = log.getObject();
        
        if ( oMaybeControllable instanceof Controllable )
        {
            id = ((Controllable)log.getObject()).extractReference();
        }
        else
        {
            id = log.getIdentity();
        }

        return id;
    }
	
	/**
	 * Dumps all nine fields; the unhandled-event warning in execute relies on it to show the whole
	 * step.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("UpdateEventLog [m_ItemState=").append(m_ItemState);
		builder.append(", m_itemType=").append(m_itemType);
		builder.append(", m_identity=").append(m_identity);
		builder.append(", m_object=").append(m_object);
		builder.append(", m_parent=").append(m_parent);
		builder.append(", m_library=").append(m_library);
		builder.append(", m_newParent=").append(m_newParent);
		builder.append(", m_newLibrary=").append(m_newLibrary);
		builder.append(", m_projectIdRef=").append(m_projectIdRef);
		builder.append("]");
		return builder.toString();
	}

}
