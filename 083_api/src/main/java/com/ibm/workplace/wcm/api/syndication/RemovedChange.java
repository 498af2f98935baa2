/*
 * Wraps a removal bean as a syndication change for visitors; the superclass keeps the bean and the
 * idMapper that turns Identifiers into DocumentIds.
 */
package com.ibm.workplace.wcm.api.syndication;

import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.extensions.syndication.ChangeMapper;
import com.ibm.workplace.wcm.api.extensions.syndication.Removed;
import com.ibm.workplace.wcm.domain.syndication.Identifier;
import com.ibm.workplace.wcm.domain.syndication.RemovedBean;
import com.ibm.workplace.wcm.util.function.Function;

public class RemovedChange extends AbstractChange<RemovedBean> implements Removed {

    public RemovedChange(RemovedBean bean, Function<Identifier, DocumentId<?>> idMapper) {
        super(bean, idMapper);
    }

    @Override
    public <T> T map(ChangeMapper<T> mapper) {
        // Passing this lets the compiler pick the mapper overload matching this change type.
        return mapper.map(this);
    }
}
