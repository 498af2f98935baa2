/*
 * Operation specialised to a TransactionContext; perform takes that context and returns a T.
 */
package com.ibm.workplace.wcm.domain;

import com.ibm.workplace.wcm.jpa.Operation;
import com.ibm.workplace.wcm.jpa.TransactionContext;

public interface AtomicAction<T> extends Operation<T, TransactionContext> {

	T perform(TransactionContext context);

}
