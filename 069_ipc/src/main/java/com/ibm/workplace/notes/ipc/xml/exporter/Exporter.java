/*
 * Declares the contract for writing an object to a retrievable, resettable OutputStream.
 */
package com.ibm.workplace.notes.ipc.xml.exporter;

import java.io.IOException;
import java.io.OutputStream;

public interface Exporter {

	public OutputStream getStream();

	public void resetStream() throws IOException;

	abstract public OutputStream export(Object obj) throws IOException;

}
