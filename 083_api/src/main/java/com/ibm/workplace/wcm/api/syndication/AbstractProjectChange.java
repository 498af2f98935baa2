/*
 * Wraps a change bean and resolves its document id through the supplied mapper, which is private
 * here, so subclasses reach it only through getId.
 */
package com.ibm.workplace.wcm.api.syndication;

import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.extensions.syndication.ProjectChange;
import com.ibm.workplace.wcm.domain.syndication.ChangeBean;
import com.ibm.workplace.wcm.domain.syndication.Identifier;
import com.ibm.workplace.wcm.util.function.Function;

/**
 * Abstract base class for {@link ProjectChange}
 */
public abstract class AbstractProjectChange<B extends ChangeBean> implements ProjectChange {

	/** Bean that is wrap */
	protected final B bean;
	
	/** Operation mapping id */
	private final Function<Identifier, DocumentId<?>> idMapper;

	public AbstractProjectChange(B bean, Function<Identifier, DocumentId<?>> idMapper) {
		super();
		this.bean = bean;
		this.idMapper = idMapper;
	}
	
	/**
	 * The bean serves as the identifier handed to the mapper.
	 */
	@Override
	public DocumentId<?> getId() {
		return idMapper.map(bean);
	}

	@Override
	public String getName() {
		return bean.getName();
	}
}
