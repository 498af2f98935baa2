package com.selmevio.pluto.presentation;

import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitialAssetChooserModel;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;

/**
 * Interface for IDigitalAssetResourcePropertyTemplate.
 *
 */
public interface IDigitalAssetResourcePropertyTemplate {

    // attribute names
    String RESOURCE_SELECTION_MODEL = "RESOURCE_SELECTION_MODEL";
    /**
     * These are attribute key names. As interface fields they are implicitly public static final
     * and are shared by every implementation.
     */
    String RESOURCE_PREFERRED_CHOOSER_NAME = "RESOURCE_PREFERRED_CHOOSER_NAME";
    /**
     * Changing any key string changes the name a value is stored under, so values set under the
     * old name are no longer found by it.
     */
    String RESOURCE_MANAGEMENT_OPTION = "RESOURCE_MANAGEMENT_OPTION";

    /**
     * Get a resource selection model.
     * @return The resource selection model used
     */
    DigitialAssetChooserModel.ResourceSelectionModel getResourceSelectionModel();

    /**
     * Sets the selection model
     * 
     * @param model
     *            One of the values defined in {@link DigitialAssetChooserModel.ResourceSelectionModel}
     */
    void setResourceSelectionModel(DigitialAssetChooserModel.ResourceSelectionModel model);

    /**
     * Is a resource selection model.
     * @param model The selection model to check
     * @return boolean True if compatible
     */
    boolean isResourceSelectionModel(DigitialAssetChooserModel.ResourceSelectionModel model);

    /**
     * Get a resource management setting.
     * @return The resource management setting set
     */
    IDigitalAsset.ResourceManagementOption getResourceManagementOption();

    /**
     * Sets a specific management setting.
     * This decides who can manage resources.
     * 
     * @param col
     *            One of the values defined in {@link IDigitalAsset.ResourceManagementOption}
     */
    void setResourceManagementOption(IDigitalAsset.ResourceManagementOption col);

    /**
     * Get the name of preferred Digital Asset Chooser.
     * 
     * @return The name of this preferred Digital Asset Chooser
     */
    String getPreferredDigitalAssetChooser();

    /**
     * Sets the name of this preferred Digital Asset Chooser.
     * 
     * @param preferredDigitalAssetChooser
     *            The preferred Digital Asset Chooser name
     */
    void setPreferredDigitalAssetChooser(String preferredDigitalAssetChooser);
}
