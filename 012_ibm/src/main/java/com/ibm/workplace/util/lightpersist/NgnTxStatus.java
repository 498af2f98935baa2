package com.ibm.workplace.util.lightpersist;

import com.ibm.ws.LocalTransaction.LocalTransactionCoordinator;

import javax.transaction.Transaction;

/**
 * An Ngn transaction keeps track of which transactions
 * we started, and which transactions we suspended.  This
 * is recorded in an object rather than discovered during
 * transaction completion.
 */
class NgnTxStatus
{
    /**
     * The started flags and the suspended references are independent; a suspension is recorded
     * only by a non-null reference.
     */
    boolean startedGlobalTran = false;
    boolean startedLocalTran = false;
    LocalTransactionCoordinator suspendedLocalTran = null;
    // Plain J2EE Transaction interface
    Transaction suspendedGlobalTran = null;

    /**
     * Create an object to track how the container started and
     * stopped transactions
     *
     * @param startedGlobalTransaction true if we started a global transaction
     * @param startedLocalTransaction true if we started a local transaction
     * @param suspendedGlobalTransaction global transaction we suspended
     * @param suspendedLocalTransaction local transaction we suspended
     */
    NgnTxStatus(boolean startedGlobalTransaction, boolean startedLocalTransaction,
        Transaction suspendedGlobalTransaction, LocalTransactionCoordinator suspendedLocalTransaction)
    {
        startedGlobalTran = startedGlobalTransaction;
        startedLocalTran = startedLocalTransaction;
        suspendedGlobalTran = suspendedGlobalTransaction;
        suspendedLocalTran = suspendedLocalTransaction;
    }

  /** Did we start the global transaction **/
  boolean globalTranWasStarted()
  {
      return startedGlobalTran;
  }

  /** Did we start the local transaction **/
  boolean localTranWasStarted()
  {
      return startedLocalTran;
  }

  /** Did we suspend the global transaction **/
  boolean globalTranWasSuspended()
  {
      return (suspendedGlobalTran != null);
  }

  /** Did we suspend the local transaction **/
  boolean localTranWasSuspended()
  {
      return (suspendedLocalTran != null);
  }

  /** Return the local transaction we suspended **/
  LocalTransactionCoordinator getSuspendedLocalTran()
  {
      return suspendedLocalTran;
  }

  /** Return the global transaction we suspended **/
  Transaction getSuspendedGlobalTran()
  {
      return suspendedGlobalTran;
  }

  /**
   * For example "TXStart:true, LTCStart:false, TXSuspend:false, LTCSuspend:true".
   */
  public String toString()
  {
      return "TXStart:" + globalTranWasStarted() + ", LTCStart:" + localTranWasStarted() +
          ", TXSuspend:" + globalTranWasSuspended() + ", LTCSuspend:" + localTranWasSuspended();
  }
}
