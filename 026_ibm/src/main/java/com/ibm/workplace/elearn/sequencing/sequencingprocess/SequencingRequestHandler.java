package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.deliveryprocess.DeliveryRequest;

import java.util.logging.Logger;

/**
 * SequencingRequestHandler interface.
 * 
 */
public interface SequencingRequestHandler
{
   /** Logger. */
   Logger LOGGER = Logger.getLogger(SequencingRequestHandler.class.getName());
   
   /** handleRequest method name. */
   String METHOD_HANDLE_REQUEST = "handleRequest";
   
   /**
    * Performs a sequencing request process.
    *
    * @param   request The SequencingRequest object that contains the current GlobalState object.
    * @return  A DeliveryRequest object containing the identified candidate activity and
    *          an indication of the resultant action of the request process.
    * @throws  SequencingException If the sequencing request fails or is not allowed.
    */
   DeliveryRequest handleRequest(SequencingRequest request) throws SequencingException;
}
