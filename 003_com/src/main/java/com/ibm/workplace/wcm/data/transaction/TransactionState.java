/*
 * The lifecycle states a DatastoreTransaction records in m_state.
 */
package com.ibm.workplace.wcm.data.transaction;

enum TransactionState
{
	STARTED, JOINED, COMMITTED, ROLLEDBACK, FAILED;
}
