package com.ibm.workplace.elearn.model;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class ModelLogMgr {
    /**
     * Created once when the class loads and shared by every caller of get().
     */
    private static LogMgr _logger = Log.get(ModelLogMgr.class);

    /**
     * Prevents instantiation of this singleton class.
     */
    private ModelLogMgr() {
    }

    /**
     * Returns the singleton logger to use for the model.
     */
    public static final LogMgr get() {
        return _logger;
    }
}
