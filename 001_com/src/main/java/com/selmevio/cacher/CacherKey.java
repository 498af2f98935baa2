/*
 * Identifies a cacher by site name and library name and serves as the map key in CacherManager.
 * Two keys are equal only when both names match, and both names must be non-null for equals to
 * work.
 */
package com.selmevio.cacher;

public class CacherKey
{
   private String m_siteName=null;
   private String m_libraryName=null;
   
   public CacherKey(String siteName, String libraryName)
   {
      m_siteName = siteName;
      m_libraryName = libraryName;
   }
   
   public String getSiteName()
   {
      return m_siteName;
   }
   
   public String getLibraryName()
   {
      return m_libraryName;
   }
   
   /**
    * Hashes the "[library]site" text from toString, so equal keys always hash alike; for example
    * library L and site S hash as "[L]S".
    */
   public int hashCode()
   {
      return toString().hashCode();
   }
   
   public boolean equals(Object object)
   {
      boolean ret=false;
      
      if (object instanceof CacherKey)
      {
         CacherKey cacherKey = (CacherKey)object;
         // A null site or library name on the receiver throws NullPointerException here instead of
         // comparing as unequal.
         ret = (m_siteName.equals(cacherKey.getSiteName()) && m_libraryName.equals(cacherKey.getLibraryName()));
      }
      return ret;
   }
   
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      
      sb.append("[");
      sb.append(m_libraryName);
      sb.append("]");
      sb.append(m_siteName);
      return sb.toString();
   }
}
