/*
 * Callback that takes a CompletionEvent; only SystemBusinessException is declared.
 */
package com.ibm.workplace.elearn.module;

public interface CompletionEventListener
{
    public void onCompletion(CompletionEvent event) throws SystemBusinessException;
}
