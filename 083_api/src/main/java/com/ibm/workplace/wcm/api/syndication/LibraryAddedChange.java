/*
 * Concrete change for an added library, built from an added bean and passing itself to the
 * mapper's map call.
 */
package com.ibm.workplace.wcm.api.syndication;

import com.ibm.workplace.wcm.api.extensions.syndication.ChangeMapper;
import com.ibm.workplace.wcm.api.extensions.syndication.LibraryAdded;
import com.ibm.workplace.wcm.domain.syndication.AddedBean;

/**
 * Library added change
 */
public class LibraryAddedChange extends AbstractLibraryChange<AddedBean> implements LibraryAdded {

	public LibraryAddedChange(AddedBean bean) {
		super(bean);
	}

	@Override
	public <T> T map(ChangeMapper<T> mapper) {
		return mapper.map(this);
	}

}
