package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Course Management Logger Manager.
 */

public class CourseManagementLogMgr {
    /**
     * Created once when the class loads, named after this class; every caller of get() shares this
     * single logger.
     */
    private static LogMgr _logger = Log.get(CourseManagementLogMgr.class);

    /**
     * Private, so the class is used only through its static get().
     */
    private CourseManagementLogMgr() {

    }

    /**
     * Base logger used by the course management section of the application.
     *
     * @return log manager to sending messages through.
     */
    public static final LogMgr get() {
        return _logger;
    }

}
