package com.ibm.workplace.util.oid;

import com.ibm.workplace.util.lightpersist.DataBackendException;

import java.sql.Connection;

/**
 * IdGenerator defines the interface used to create local ids for
 * persisted objects.
 */
public interface IdGenerator {

  /**
   * Initializes the IdGenerator with a connection.
   *
   * @param connection the connection to be used for init.
   */
  public abstract void init(Connection connection);

  /**
   * Obtains a unique id which will be used to identify an object in
   * the persisted facility being used.
   *
   * @return a long value which serves as an id for persisted objects.
   *
   * @throws DataBackendException if a failure in the underlying data store occurs
   */
  public abstract long getID() throws DataBackendException;

  /**
   * Determines whether a long value provided is a possible id in the
   * context of this id generator.
   *
   * @param id the long id value to be tested
   *
   * @return true if this value could have come from this id generator
   *
   * @throws DataBackendException if a failure in the underlying data store occurs
   */

  public abstract boolean canConflict(long id) throws DataBackendException;

  /**
   * A string description of the id generator.
   */
  public abstract String toString();

  /**
   * A printable description of the id generator which
   * would allow it to be shared externally.
   */
  public abstract String toExternalString();

}
