package com.ibm.wkplc.learning.lms.service.pojo.command;

/**
 * What a command that runs another one is called back through when that one ends.
 * SetUserResultsCommand declares one for the enrollment it runs and runs it directly, so no member
 * is called.
 */
public interface CommandCallback {
}
