/*
 * Contract for turning core objects of type A into persistent entities of type B and finding those
 * entities again. Transformers are registered through add, and the canHandle overloads test an
 * identity, class or object. The lookup, existence and removal methods resolve an identity within
 * a virtual portal context.
 */
package com.ibm.workplace.wcm.factory;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.transformers.Transformer;

public interface EntityFactory<A, B> {
	 
	public void add(Transformer<A, B> transformer);
	 
    public boolean canHandle(Identity<?> idenity);
    public boolean canHandle(Class<?> klazz);
    public boolean canHandle(Object object);

	public B update(A wcmCoreObject, B entity);
	
	public B update(A wcmCoreObject);
	
	public B create(A wcmCoreObject);
	
	public <E extends B> Class<E> getEntityClass();
	/**
	 * E is inferred from the caller, so the returned Class is typed to the requested subtype of B.
	 */
	public <E extends B> Class<E> getEntityClass(Class<E> requestedClass);
	public void remove(Identity<?> identity, ItemState state, VirtualPortalContext context);
	public Object getEntityId(Identity<?> identity, VirtualPortalContext context);
	public <E extends B> E getEntity(Identity<?> identity, VirtualPortalContext context, Class<E> requestedClass, TransactionContext txContext);
	public Object getEntity(Identity<?> identity, VirtualPortalContext context);
	public boolean exists(Identity<?> identity, VirtualPortalContext context);
	public void createMoveMarker(ControllableEntry<?> controllableEntry);

}
