/*
 * Interface extending TransactionStep with no members of its own; UpdateEventLog implements it.
 */
package com.ibm.workplace.wcm.services.transaction.steps.eventlog;

import com.ibm.workplace.wcm.services.transaction.TransactionStep;

public interface EventLogTransactionStep extends TransactionStep
{
}
