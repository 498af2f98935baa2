/*
 * Callback for objects that want to hear about master updates through UpdateMasterEvent.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.permissions.MethodCheckException;

public interface MasterEventListener  {

    void onMasterUpdate(UpdateMasterEvent event) throws MethodCheckException,SystemBusinessException, ApplicationBusinessException;
}
