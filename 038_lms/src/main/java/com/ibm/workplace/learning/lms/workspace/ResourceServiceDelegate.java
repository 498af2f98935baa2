package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.resource.RoomDetail;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * Implementations come from ResourceServiceDelegateFactory; its create() returns plain Delegate,
 * so callers cast the result to this interface before calling getRoomDetails.
 */
public interface ResourceServiceDelegate extends Delegate
{

    /**
     * get roomDetail base on the roomId
     * 
     * @param roomId
     * @throws LmsServiceException
     *                 if service encounter any exception
     * @throws LmsSecurityException
     *                 if security service encounter any exception or actor is not allow to read
     * @return RoomDetail
     */
    public RoomDetail getRoomDetails(String roomId) throws LmsSecurityException, LmsServiceException;
}
