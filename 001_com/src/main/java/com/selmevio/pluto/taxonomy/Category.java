/*
 * Makes a category a controllable object that builds its own lifecycle events. When an item is
 * added, removed or updated, these methods wrap this instance in the matching Category event type,
 * so listeners receive events tied to Category.
 */
package com.selmevio.pluto.taxonomy;

import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.domain.type.ControllableType;

public class Category extends AbstractControllable implements ControllableType<Category> {

	private static final long serialVersionUID = 1L;

	public Category() {
		super();
	}

	/**
	 * Only code inside this class can use this constructor; it hands the
	 * PersistencyConstructorArgument to the superclass.
	 */
	private Category(PersistencyConstructorArgument pca) {
		super(pca);
	}

	public AddedEvent createAddedEvent(Object source) {
		return new CategoryAddedEvent(source, this);
	}

	public RemovedEvent createRemovedEvent(Object source) {
		return new CategoryRemovedEvent(source, this);
	}

	public UpdatedEvent createUpdatedEvent(Object source, Controllable oldValue) {
		// The old value is cast to Category, so passing any other controllable type throws
		// ClassCastException.
		return new CategoryUpdatedEvent(source, (Category) oldValue, this);
	}

	public Class<Category> getControllableType() {
		return Category.class;
	}
}
