package com.selmevio.deployment;

import com.selmevio.pluto.control.AbstractControl;
import com.selmevio.pluto.control.ControlSummary;
import com.selmevio.util.PersistencyConstructorArgument;

/**
 * Controls deployment property settings of an object.
 */
public class DeploymentControl extends AbstractControl
{
    /**
     * Starts true, so an object stays deployable until setDeployable(false) is called. This also
     * holds after the persistence constructor, because field initializers run after super(pca).
     */
    private boolean m_deployable = true;


    /**
     * Create a new control instance.
     */
    public DeploymentControl() {}

    /**
     * Create a new control instance.
     */
    private DeploymentControl(PersistencyConstructorArgument pca)
    {
        super(pca);
    }

    /**
     * Sets whether the object is deployable. The default value is true.
     *
     * @param deployable if true then object is deployable.
     */
    public void setDeployable(boolean deployable)
    {
        m_deployable = deployable;
        // Marks the control dirty even when the value did not change.
        setDirty(true);
    }

    /**
     * Indicates whether the object is deployable.
     *
     * @return true if object is deployable.
     */
    public boolean isDeployable()
    {
        return m_deployable;
    }

    /*
     * @see com.selmevio.pluto.control.AbstractControl#getControlSummary()
     */
    public ControlSummary getControlSummary()
    {
        // No summary available for this control.
        return null;
    }
}
