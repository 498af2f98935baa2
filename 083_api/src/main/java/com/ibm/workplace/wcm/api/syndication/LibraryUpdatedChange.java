package com.ibm.workplace.wcm.api.syndication;

import com.ibm.workplace.wcm.api.extensions.syndication.ChangeMapper;
import com.ibm.workplace.wcm.api.extensions.syndication.LibraryUpdated;
import com.ibm.workplace.wcm.domain.syndication.UpdatedBean;

public class LibraryUpdatedChange extends AbstractLibraryChange<UpdatedBean> implements LibraryUpdated {

    /**
     * Creates a LibraryUpdated object with the given UpdatedBean. There is no instance specific data for a library updated change.
     * 
     * @param bean the UpdatedBean representing the change of the library and any child objects.
     */
    public LibraryUpdatedChange(UpdatedBean bean) {
        super(bean);
    }

    @Override
    public <T> T map(ChangeMapper<T> mapper) {
        // The overload is picked from the declared type of this here, so this override cannot be
        // shared in a base class.
        return mapper.map(this);
    }
}
