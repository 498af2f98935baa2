package com.ibm.workplace.db.persist;

import java.sql.Connection;

/**
 * Keeps track of the connections that are open, to find those that are never closed.
 */
public interface ConnectionTracker
{
    void trackConnectionOpen(Connection conn);

    void trackConnectionClose(Connection conn);
}
