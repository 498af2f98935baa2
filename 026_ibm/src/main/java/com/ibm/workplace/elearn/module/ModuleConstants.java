/*
 * Holds one string constant, which LearningPlanModuleImpl inherits by implementing this interface.
 */
package com.ibm.workplace.elearn.module;

public interface ModuleConstants {
    public static final String MODULE_RESOURCES = "com.ibm.workplace.elearn.module.Module";
}
