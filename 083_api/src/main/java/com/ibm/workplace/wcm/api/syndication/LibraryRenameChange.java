package com.ibm.workplace.wcm.api.syndication;

import com.ibm.workplace.wcm.api.extensions.syndication.ChangeMapper;
import com.ibm.workplace.wcm.api.extensions.syndication.LibraryRenamed;
import com.ibm.workplace.wcm.domain.syndication.MovedBean;

public class LibraryRenameChange extends AbstractLibraryChange<MovedBean> implements LibraryRenamed {

    /**
     * Create an immutable change based on the given bean.
     * 
     * @param bean the bean to wrap with this object.
     */
    public LibraryRenameChange(MovedBean bean) {
        super(bean);
    }

    @Override
    public <T> T map(ChangeMapper<T> mapper) {
        // Passing this selects the ChangeMapper overload for LibraryRenamed, so every change class
        // keeps its own map override.
        return mapper.map(this);
    }

    @Override
    public String getPreviousName() {
        return bean.getPreviousName();
    }

}
