/*
 * Represents one update from a syndication summary, holding its UpdatedBean and identifier mapper
 * through AbstractChange.
 */
package com.ibm.workplace.wcm.api.syndication;

import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.extensions.syndication.ChangeMapper;
import com.ibm.workplace.wcm.api.extensions.syndication.Updated;
import com.ibm.workplace.wcm.domain.syndication.Identifier;
import com.ibm.workplace.wcm.domain.syndication.UpdatedBean;
import com.ibm.workplace.wcm.util.function.Function;

public class UpdatedChange extends AbstractChange<UpdatedBean> implements Updated {
	public UpdatedChange(UpdatedBean aBean, Function<Identifier, DocumentId<?>> mapper) {
		super(aBean, mapper);
	}

	@Override
	public <T> T map(ChangeMapper<T> mapper) {
		return mapper.map(this);
	}

}
