/*
 * Read-only view of a learning object, exposing its code, description, language, rank, title,
 * numeric type and oid.
 */
package com.ibm.workplace.learning.portlet;

public abstract interface LearningObjectProperties
{
  public abstract String getCode();

  public abstract String getDescription();

  public abstract String getLanguage();

  public abstract String getRank();

  public abstract String getTitle();

  public abstract Integer getType();

  public abstract String getOid();
}
