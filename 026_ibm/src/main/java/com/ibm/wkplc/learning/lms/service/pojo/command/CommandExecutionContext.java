package com.ibm.wkplc.learning.lms.service.pojo.command;

/**
 * The context a command runs another one in. SetUserResultsCommand declares one for the enrollment
 * it runs and runs it directly, in the command queue's own transaction, so no member is called.
 */
public interface CommandExecutionContext {
}
