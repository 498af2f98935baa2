package com.ibm.workplace.elearn.module;

/**
 * Has the same onVCEvent signature as VCEventListener but is a separate type with its own service
 * name. Implementing one does not satisfy the other.
 */
public interface VCNotifier
{

  public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.VCNotifier";

  /**
   * Receive a VC notification.
   * @param event a VC event such as create/update/delete.
   * @throws Exception
   */
  void onVCEvent(VCEvent event) throws Exception;

}
