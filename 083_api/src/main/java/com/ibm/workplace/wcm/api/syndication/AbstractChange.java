/*
 * Wraps a syndication change bean and answers ItemChange queries from it, with identifiers turned
 * into document ids through the supplied mapper.
 */
package com.ibm.workplace.wcm.api.syndication;

import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.extensions.syndication.ItemChange;
import com.ibm.workplace.wcm.domain.syndication.ChangeBean;
import com.ibm.workplace.wcm.domain.syndication.Identifier;
import com.ibm.workplace.wcm.util.function.Function;

/**
 * Abstract base class for {@link ItemChange}
 */
abstract class AbstractChange<B extends ChangeBean>  implements ItemChange {
	
	/** Bean that is wrap */
	protected final B bean;
	
	/** Operation mapping id */
	protected final Function<Identifier, DocumentId<?>> idMapper;

	public AbstractChange (B bean, Function<Identifier, DocumentId<?>> idMapper) {
		this.bean 		= bean;
		this.idMapper 	= idMapper;
	}
	
	/**
	 * The bean itself is passed as the identifier, so the mapper resolves the changed item's own
	 * document id.
	 */
	public DocumentId<?> getId() {
		return idMapper.map(bean);
	}
	
	public String getName() {
		return bean.getName();
	}

	public String getLibraryName() {
		return bean.getLibrary();
	}

	/**
	 * A bean with no parent yields null without calling the mapper.
	 */
	public DocumentId<?> getParentId() {
		DocumentId<?> parent = null;
		if (bean.getParent() != null) {
			parent = idMapper.map(bean.getParent());
		}
		return parent;
	}

	public String getNamePath() {
		return bean.getNamePath();
	}	
}
