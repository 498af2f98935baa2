/*
 * Builds a table from each Placement constant's ordinal to a case number from 1 to 4, filled once
 * when the class initializes.
 */
package com.ibm.workplace.wcm.api;

class WCM_Workspace$2 {

  // Maps each Placement constant to its case index in WCM_Workspace's switch
  static final int[] $SwitchMap$com$ibm$workplace$wcm$api$Placement = new int[Placement.values().length];

  static {
    // Each store has its own catch, so a Placement constant absent at run time leaves its slot at
    // 0 without stopping the other stores.
    try {
      $SwitchMap$com$ibm$workplace$wcm$api$Placement[Placement.START.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$ibm$workplace$wcm$api$Placement[Placement.END.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$ibm$workplace$wcm$api$Placement[Placement.BEFORE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$ibm$workplace$wcm$api$Placement[Placement.AFTER.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
