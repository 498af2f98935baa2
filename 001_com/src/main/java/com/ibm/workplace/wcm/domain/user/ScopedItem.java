/*
 * A JPA entity for the WCM_SCOPED_ITEM table, with one row for each item a user keeps under a
 * scope key. The named queries select rows by user and scope key, optionally narrowed to a set of
 * controllable types or to one controllable id. Two more select by controllable id alone or by
 * library id alone, across every user. The three-argument constructor fills the identifying
 * fields; type, library, access date and memento are set afterwards through setters.
 */
package com.ibm.workplace.wcm.domain.user;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * An item a user keeps in one of the property sets (favorite items, recent items, favorite
 * locations). A favorite location keeps the md5 of its memento as its id and the memento itself.
 */
@Entity
@Table(name = "WCM_SCOPED_ITEM")
@NamedQueries({
   // A row matches only when both its userName and scopeKey equal the bound USER and KEY
   // parameters.
   @NamedQuery(name = "SCOPED_ITEMS_BY_KEY",
               query = "SELECT i FROM ScopedItem i WHERE i.userName = :USER AND i.scopeKey = :KEY"),
   @NamedQuery(name = "SCOPED_ITEMS_BY_KEY_AND_TYPES",
               query = "SELECT i FROM ScopedItem i WHERE i.userName = :USER AND i.scopeKey = :KEY"
                     + " AND i.controllableType IN :TYPES"),
   @NamedQuery(name = "SCOPED_ITEMS_BY_KEY_AND_ID",
               query = "SELECT i FROM ScopedItem i WHERE i.userName = :USER AND i.scopeKey = :KEY"
                     + " AND i.controllableId = :ID"),
   @NamedQuery(name = "SCOPED_ITEMS_BY_ID",
               query = "SELECT i FROM ScopedItem i WHERE i.controllableId = :ID"),
   @NamedQuery(name = "SCOPED_ITEMS_BY_LIBRARY",
               query = "SELECT i FROM ScopedItem i WHERE i.libraryId = :LIBRARY")
})
public class ScopedItem
{
   @Id
   private String id;

   private String userName;

   private String scopeKey;

   private String controllableId;

   private String controllableType;

   private String libraryId;

   // Mapped as a timestamp, so the time of day is kept with the date.
   @Temporal(TemporalType.TIMESTAMP)
   private Date lastAccessedDate;

   // Mapped as a large object, so the memento text is not held to an ordinary column length.
   @Lob
   private String mementoJSON;

   public ScopedItem()
   {
   }

   public ScopedItem(String p_userName, String p_scopeKey, String p_controllableId)
   {
      // Each construction draws a new random UUID, so constructing the same user, scope key and
      // item twice gives two different ids.
      id = UUID.randomUUID().toString();
      userName = p_userName;
      scopeKey = p_scopeKey;
      controllableId = p_controllableId;
   }

   public String getControllableId()
   {
      return controllableId;
   }

   public String getControllableType()
   {
      return controllableType;
   }

   public void setControllableType(String type)
   {
      controllableType = type;
   }

   public String getLibraryId()
   {
      return libraryId;
   }

   public void setLibraryId(String p_libraryId)
   {
      libraryId = p_libraryId;
   }

   public Date getLastAccessedDate()
   {
      return lastAccessedDate;
   }

   public void setLastAccessedDate(Date date)
   {
      lastAccessedDate = date;
   }

   public String getMementoJSON()
   {
      return mementoJSON;
   }

   public void setMementoJSON(String memento)
   {
      mementoJSON = memento;
   }

   public String toString()
   {
      return "ScopedItem[" + userName + ", " + scopeKey + ", " + controllableId + ", " + controllableType + "]";
   }
}
