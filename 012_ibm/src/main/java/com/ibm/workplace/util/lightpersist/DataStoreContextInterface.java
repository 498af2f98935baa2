package com.ibm.workplace.util.lightpersist;

/**
 * LightPersist persistence service.
 */

public interface DataStoreContextInterface 
{

   /**
    * {@link DataStoreContext} implementations hold open transactions to the underlying
    * data store. Call commit() to cause these transactions to end (close). A fresh
    * transaction will be begun when you call any method in the Engine API that 
    * requests data, or when you get an instance of the DataConnector API.
    */
   public void commit() throws PersistenceException;

   /**
    * {@link DataStoreContext} implementations hold open transactions to the underlying
    * data store. Call {@link #rollback rollback()} to cause these transactions to end (roll back). A fresh
    * transaction will be begun when you call any method in the Engine API that requests
    * data, or when you get an instance of the DataConnector API.
    *
    */
   public void rollback() throws PersistenceException;
   
        /**
         * Start a transaction by begining a new TxHandle. This should be called before 
         * the first call to {@link #getDataConnector getDataConnector()}.
         * Always make sure to call {@link #commit() commit()} or {@link #rollback rollback()} before the 
         * {@link DataStoreContext} object itself is deleted by garbage collection.
         * In the rare case where you call {@link #begin begin()} but then do not need a {@link DataConnector} 
         * for this transaction, be sure to call {@link #rollback rollback()} in order to clean
         * up the {@link TxHandle} object.
         * If you begin a transaction, get a {@link DataConnector} instance, use it, and then commit or rollback your
         * changes before you start the next transaction the, you need not call <code>begin()</code> 
         * a second time. The {@link DataConnector} will be automatically closed, and a fresh transaction
         * will be started for it.
         */
        public void begin() throws PersistenceException;

        /**
         * Close the DataStoreContext and give up database connection resource(s).
         */
        public void close() throws PersistenceException;
   
   /**
    * Debug code for transaction tracing. DataStoreContextBase uses positive values to dump stack
    * traces; DataStoreContextJdbc only stores the value.
    */
   public void mark(int debugCode);
   
   /**
    * Returns a connector on the named resource. In DataStoreContextBase this also starts a
    * transaction if none is open.
    */
   public DataConnector getDataConnector(String resName) throws PersistenceException;
        
        /**
         * Start a forced transaction demarcation.
         */
        public void startForcedTransaction(boolean started, boolean markRollbackOnly);
        
        /**
         * End a forced transaction demarcation.
         */
        public void endForcedTransaction();


}
