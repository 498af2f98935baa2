package com.obvelix.connect.connector;

import java.io.Serializable;

/**
 * Interface for communication between elements of the <i>connector module</i>.
 * Messages are used to send data from and to repositories <i>(connectors)</i>.
 * Each repository should implement the Message interface, and the
 * events they process should be instances of this interface.
 */
public interface Message
	extends Serializable
{
}
