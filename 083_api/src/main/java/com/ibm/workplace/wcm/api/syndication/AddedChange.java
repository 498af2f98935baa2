/*
 * Concrete change for an added item; on top of the shared bean lookups it only adds the dispatch
 * to a ChangeMapper.
 */
package com.ibm.workplace.wcm.api.syndication;

import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.extensions.syndication.Added;
import com.ibm.workplace.wcm.api.extensions.syndication.ChangeMapper;
import com.ibm.workplace.wcm.domain.syndication.AddedBean;
import com.ibm.workplace.wcm.domain.syndication.Identifier;
import com.ibm.workplace.wcm.util.function.Function;

/**
 * Item added change
 */
public class AddedChange extends AbstractChange<AddedBean> implements Added {

	public AddedChange(AddedBean bean, Function<Identifier, DocumentId<?>> idMapper) {
		super(bean, idMapper);
	}

	/**
	 * The map overload is chosen at compile time from this class's type, so the mapper gets its
	 * handling for additions.
	 */
	@Override
	public <T> T map(ChangeMapper<T> mapper) {
		return mapper.map(this);
	}

}
