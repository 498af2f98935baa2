/*
 * Answers library change queries straight from the wrapped change bean, with no id mapping.
 */
package com.ibm.workplace.wcm.api.syndication;

import com.ibm.workplace.wcm.api.extensions.syndication.LibraryChange;
import com.ibm.workplace.wcm.domain.syndication.ChangeBean;

/**
 * Abstract base class for {@link LibraryChange}
 */
public abstract class AbstractLibraryChange<B extends ChangeBean> implements LibraryChange {

	/** Bean that is wrap */
	protected final B bean;
	
	public AbstractLibraryChange(B bean) {
		super();
		this.bean = bean;
	}

	/**
	 * The library id is the bean's raw UUID string, not a mapped document id as for item changes.
	 */
	@Override
	public String getId() {
		return bean.getUuid();
	}

	@Override
	public String getName() {
		return bean.getName();
	}


}
