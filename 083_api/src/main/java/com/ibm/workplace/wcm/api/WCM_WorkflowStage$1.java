/*
 * Builds two lookup tables, filled once when the class is initialized, that turn an enum
 * constant's ordinal into a small case number. One table covers the nine Access levels and the
 * other covers the ENTRY and EXIT action groups. A lookup indexes the table with a constant's
 * ordinal() and reads back its number, where 0 means the constant was not assigned one.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

// $FF: synthetic class
class WCM_WorkflowStage$1 {
   // $FF: synthetic field
   static final int[] $SwitchMap$com$ibm$workplace$wcm$api$WorkflowStage$ACTION_GROUP;
   // $FF: synthetic field
   static final int[] $SwitchMap$com$ibm$workplace$wcm$api$security$Access = new int[Access.values().length];

   static {
      try {
         // Access constants get case numbers 1 to 9 in the order listed, whatever their ordinals
         // are. For example, USER's slot holds 1 and ADMINISTRATOR's slot holds 9.
         $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.USER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         // If the enum loaded at runtime lacks this constant, the error is swallowed and its slot
         // keeps the default 0, so initialization still completes.
         ;
      }

      try {
         $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.CONTRIBUTOR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.EDITOR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.MANAGER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.APPROVER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.PRIVILEGED_USER.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.MARKUP_EDITOR.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.SECURITY_ADMINISTRATOR.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$ibm$workplace$wcm$api$security$Access[Access.ADMINISTRATOR.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
         ;
      }

      // The table is sized from values().length, so every ordinal has a slot and any unlisted
      // constant reads 0.
      $SwitchMap$com$ibm$workplace$wcm$api$WorkflowStage$ACTION_GROUP = new int[WorkflowStage.ACTION_GROUP.values().length];

      try {
         $SwitchMap$com$ibm$workplace$wcm$api$WorkflowStage$ACTION_GROUP[WorkflowStage.ACTION_GROUP.ENTRY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         // EXIT maps to 2, so the two action groups are always told apart from the unset value 0.
         $SwitchMap$com$ibm$workplace$wcm$api$WorkflowStage$ACTION_GROUP[WorkflowStage.ACTION_GROUP.EXIT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
