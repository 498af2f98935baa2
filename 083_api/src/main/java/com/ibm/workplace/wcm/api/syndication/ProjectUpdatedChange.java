package com.ibm.workplace.wcm.api.syndication;

import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.extensions.syndication.ChangeMapper;
import com.ibm.workplace.wcm.api.extensions.syndication.ProjectUpdated;
import com.ibm.workplace.wcm.domain.syndication.Identifier;
import com.ibm.workplace.wcm.domain.syndication.UpdatedBean;
import com.ibm.workplace.wcm.util.function.Function;

public class ProjectUpdatedChange extends AbstractProjectChange<UpdatedBean> implements ProjectUpdated {

    /**
     * Create an immutable change based on the given bean. The idMapper is responsible for replacing Identifiers with DocumentIds. The
     * Library of the DocumentIds is already in the correct local, remote specific format.
     * 
     * @param bean     the bean to wrap with this object.
     * @param idMapper the mapping strategy for converting to the appropriate DocumentId.
     */
    public ProjectUpdatedChange(UpdatedBean bean, Function<Identifier, DocumentId<?>> idMapper) {
        super(bean, idMapper);
    }

    @Override
    public <T> T map(ChangeMapper<T> mapper) {
        // Passing this selects the ProjectUpdated overload of ChangeMapper.map, because Java picks
        // overloads from the declared type at this call site.
        return mapper.map(this);
    }

}
