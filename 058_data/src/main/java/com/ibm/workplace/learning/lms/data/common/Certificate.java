/*
 * Holds a certificate catalog entry as plain mutable state layered on CatalogEntry, where every
 * setter stores its argument unchanged and every getter returns it, with no validation or derived
 * values.
 */
package com.ibm.workplace.learning.lms.data.common;

public class Certificate extends CatalogEntry {

   private String certificateOid;
   private boolean renewable;
   /**
    * Any int is accepted here; this class enforces no range or fixed set of status codes.
    */
   private int certificateStatus;
   private Course requirements[];
   private GroupRequirement groupRequirements[];
   private String language;
   private String collaboration;

   public String getCollaboration() {
      return collaboration;
   }

   public void setCollaboration(String string) {
      collaboration = string;
   }

   public String getLanguage() {
      return language;
   }

   public void setLanguage(String string) {
      language = string;
   }

   public String getCertificateOid() {
      return certificateOid;
   }

   public boolean isRenewable() {
      return renewable;
   }

   public void setCertificateOid(String string) {
      certificateOid = string;
   }

   public void setRenewable(boolean b) {
      renewable = b;
   }

   public int getCertificateStatus() {
      return certificateStatus;
   }

   public void setCertificateStatus(int b) {
      certificateStatus = b;
   }

   public GroupRequirement[] getGroupRequirements() {
      return groupRequirements;
   }

   public void setGroupRequirements(GroupRequirement[] requirements) {
      groupRequirements = requirements;
   }

   public Course[] getRequirements() {
      return requirements;
   }

   /**
    * The caller's array is kept itself, not a copy, so later edits to it, or to the array
    * getRequirements returns, change this certificate's requirements; null is stored as given.
    */
   public void setRequirements(Course[] requirements) {
      this.requirements = requirements;
   }

}
