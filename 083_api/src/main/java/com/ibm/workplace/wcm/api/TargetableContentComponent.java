package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

/**
 * A component that an authoring template can make the target of its content.
 */
public interface TargetableContentComponent extends ContentComponent
{
    public TargetableContentComponent getTargetComponent();

    public void setTargetComponent(TargetableContentComponent p_cmpnt) throws ComponentNotFoundException, IllegalTypeChangeException;
}
