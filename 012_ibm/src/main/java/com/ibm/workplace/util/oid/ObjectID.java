package com.ibm.workplace.util.oid;

import com.ibm.workplace.util.lightpersist.DataBackendException;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The ObjectID is an identifier used to locate a persisted object.
 */
public interface ObjectID extends Serializable {

  /**
   * Returns true if o is an object id to the same persistent resource
   */
  public boolean equals(Object o);

  /**
   * Returns the hashcode for this object.
   */
  public int hashCode();

  /**
   * Returns the internal string representation of the ObjectID.
   */
  public String toString();

  /**
   * Returns the resource type of this ObjectID.
   */
  public ResourceType getResourceType();

  /**
   * Returns a name unique in subspace in which this ObjectID was created.
   * This name is used to distinguish siblings in a subspace.
   */
  public String getUniqueName();

  /**
   * Sets the current unique name of the objectId to name.
   */
  public void setUniqueName(String name)
    throws DataBackendException, DuplicateNameException;

  /**
   * Returns a character delimiter that can be safely used within
   * the unique name.
   */
  public char getDelimiter();

  /**
   * Writes just the unique, local portion of the ObjectID to a String
   * Buffer.
   */
  public void writeLocal(StringBuffer sb);

  /**
   * Writes the entire ObjectID to a StringBuffer.
   */
  public void write(StringBuffer sb);

  /**
   * Parses the string representation of an ObjectID into an internal
   * ObjectID.
   */
  public ObjectID read(String s);

  /**
   * Writes an ObjectID to a prepared stmt.
   */
  public void write(ObjectID source, PreparedStatement ps, int i)
    throws SQLException;

  /**
   * This method allows the creation of an ObjectID from a
   * ResultSet using a ResourceType.
   */
  public ObjectID read(ResultSet rs, int i, ResourceType type)
    throws SQLException;

  /**
   * Writes a multi-line representation to a StringBuffer
   */
  public void dump(StringBuffer sb);
}
