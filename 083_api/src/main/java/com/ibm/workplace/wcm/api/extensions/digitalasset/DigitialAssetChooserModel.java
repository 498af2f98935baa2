package com.ibm.workplace.wcm.api.extensions.digitalasset;

/**
 * The model of a digital asset chooser.
 */
public interface DigitialAssetChooserModel
{
    /**
     * How resources are selected in the chooser.
     */
    public enum ResourceSelectionModel
    {
        Default
    }
}
