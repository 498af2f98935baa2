package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.ibm.workplace.wcm.data.folder.PresetFolder;

import javax.jcr.Node;

/**
 * Transformer that transforms between PresetFolder domain objects and JCR
 * nodes.
 */
public class PresetFolderTransformer extends AbstractFolderTransformer<PresetFolder> {

    /**
     * Every node handled here is read as a PresetFolder, regardless of its content.
     */
    @Override
    public Class<PresetFolder> getObjectClass(Node node) {
        return PresetFolder.class;
    }
}
