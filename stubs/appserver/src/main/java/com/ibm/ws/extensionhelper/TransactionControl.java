/* Stand-in for the application server's transaction control: preinvoke begins (or joins) a transaction,
   postinvoke completes it, handleException rolls it back. */
package com.ibm.ws.extensionhelper;

public interface TransactionControl {
    TxHandle preinvoke() throws Exception;

    TxHandle preinvoke(boolean forceLocal, boolean forceGlobal) throws Exception;

    void postinvoke(TxHandle handle) throws Exception;

    void handleException(TxHandle handle);
}
