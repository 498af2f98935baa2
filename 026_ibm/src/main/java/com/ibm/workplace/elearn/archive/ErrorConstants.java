/*
 * Holds four archive task string codes as interface constants, so classes refer to them by name
 * rather than by literal.
 */
package com.ibm.workplace.elearn.archive;

public interface ErrorConstants {
   public static final String ERROR_ARCHIVE_TASK_RUN         = "LS_ART0001";
   public static final String ERROR_ARCHIVE_TASK_ENROLLMENT  = "LS_ART0002";
   public static final String ERROR_ARCHIVE_TASK_PENDING     = "LS_ART0003";
   public static final String ERROR_ARCHIVE_TASK_QUEUE       = "LS_ART0004";
}
