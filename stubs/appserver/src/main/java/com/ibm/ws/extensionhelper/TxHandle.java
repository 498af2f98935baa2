/* Stand-in for the application server's handle of a transaction begun by TransactionControl.preinvoke. */
package com.ibm.ws.extensionhelper;

public class TxHandle {
}
