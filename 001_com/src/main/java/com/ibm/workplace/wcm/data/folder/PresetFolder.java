/*
 * Marks a folder as preset: it keeps Folder's state and persistence constructor and overrides only
 * isPresetFolder, answering true where Folder answers false.
 */
package com.ibm.workplace.wcm.data.folder;

import com.selmevio.util.PersistencyConstructorArgument;

/**
 * A Folder that reports itself as a preset folder.
 */
public class PresetFolder extends Folder
    {

    private static final long serialVersionUID = 1L;

    public PresetFolder()
        {}

    /**
     * Constructor.
     **/
    public PresetFolder(final PersistencyConstructorArgument persistencyArg)
        {
        super(persistencyArg);
        }




    @Override
    public boolean isPresetFolder()
        {
        return true;
        }

    }
