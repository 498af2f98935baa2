/*
 * Makes a taxonomy a controllable object that creates its own lifecycle events. Its added, removed
 * and updated factory methods wrap this instance in the matching Taxonomy event, giving listeners
 * events typed to Taxonomy.
 */
package com.selmevio.pluto.taxonomy;

import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.domain.type.ControllableType;

public class Taxonomy extends AbstractControllable implements ControllableType<Taxonomy> {

	private static final long serialVersionUID = 1L;

	public Taxonomy() {
		super();
	}

	/**
	 * Only code inside this class can use this constructor; it passes the
	 * PersistencyConstructorArgument to the superclass.
	 */
	private Taxonomy(PersistencyConstructorArgument pca) {
		super(pca);
	}

	public AddedEvent createAddedEvent(Object source) {
		return new TaxonomyAddedEvent(source, this);
	}

	public RemovedEvent createRemovedEvent(Object source) {
		return new TaxonomyRemovedEvent(source, this);
	}

	public UpdatedEvent createUpdatedEvent(Object source, Controllable oldValue) {
		// The old value is cast to Taxonomy, so another controllable type throws
		// ClassCastException.
		return new TaxonomyUpdatedEvent(source, (Taxonomy) oldValue, this);
	}

	public Class<Taxonomy> getControllableType() {
		return Taxonomy.class;
	}
}
