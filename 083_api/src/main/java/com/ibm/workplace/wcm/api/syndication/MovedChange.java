package com.ibm.workplace.wcm.api.syndication;

import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.extensions.syndication.ChangeMapper;
import com.ibm.workplace.wcm.api.extensions.syndication.Moved;
import com.ibm.workplace.wcm.domain.syndication.Identifier;
import com.ibm.workplace.wcm.domain.syndication.MovedBean;
import com.ibm.workplace.wcm.util.function.Function;

public class MovedChange extends AbstractChange<MovedBean> implements Moved {

    /**
     * Create an immutable change based on the given bean. The idMapper is responsible for replacing Identifiers with DocumentIds. The
     * Library of the DocumentIds is already in the correct local, remote specific format.
     * 
     * @param bean     the bean to wrap with this object.
     * @param idMapper the mapping strategy for converting to the appropriate DocumentId.
     */
    public MovedChange(MovedBean bean, Function<Identifier, DocumentId<?>> idMapper) {
        super(bean, idMapper);
    }

    @Override
    public <T> T map(ChangeMapper<T> mapper) {
        // Dispatches to the Moved overload of ChangeMapper.map, chosen from the declared type of
        // this.
        return mapper.map(this);
    }

    @Override
    public DocumentId<?> getPreviousParentId() {
        // Stays null when the bean records no previous parent, so idMapper is only ever called
        // with a non-null Identifier.
        DocumentId<?> previousParent = null;
        final Identifier previousParentIdentifier = bean.getPreviousParent();
        if (previousParentIdentifier != null) {
            previousParent = idMapper.map(bean.getPreviousParent());
        }
        return previousParent;
    }

    @Override
    public String getPreviousNamePath() {
        return bean.getPreviousNamePath();
    }

    @Override
    public String getPreviousLibraryName() {
        // Reads the library straight from the previous parent Identifier, not from a DocumentId
        // mapped by idMapper.
        final Identifier previousParentIdentifier = bean.getPreviousParent();
        return previousParentIdentifier != null ? previousParentIdentifier.getLibrary() : null;
    }

    @Override
    public String getPreviousName() {
        return bean.getPreviousName();
    }

}
