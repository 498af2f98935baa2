/*
 * Builds a RoomDetail for one room from the resource module. After initialiseLmsApiCall, the room
 * is looked up by oid and its own fields and contact details are copied. When the room names a
 * location that the module finds, the location's name, directions and address are added. A
 * MethodCheckException from the module becomes an LmsSecurityException and a
 * SystemBusinessException an LmsServiceException; both keep the NLS id.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.learning.lms.data.common.Address;
import com.ibm.workplace.learning.lms.data.common.ContactInformation;
import com.ibm.workplace.learning.lms.data.resource.RoomDetail;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.ResourceServiceDelegate;

/**
 * A POJO implementation of the resource service's delegate over the resource module.
 */
public class ResourceServiceImpl extends BaseServiceImpl implements ResourceServiceDelegate {
  private ResourceModule resourceModule;

  public ResourceServiceImpl() throws LmsServiceException {
    super();
  }

  protected void initServices() throws LmsServiceException {
    // Set once here and used by the lookups in getRoomDetails.
    resourceModule = (ResourceModule) locateService("com.ibm.workplace.elearn.module.ResourceModule");
  }

  /**
   * @return the room with its location's address and the room's contact
   * @throws LmsServiceException error.ROOM_OID_LOOKUP_FAILED when no room has the oid
   */
  public RoomDetail getRoomDetails(String roomId) throws LmsSecurityException, LmsServiceException {
    initialiseLmsApiCall();
    try {
      // A null oid skips the lookup and is reported like an unknown room.
      RoomBean room = roomId == null ? null : resourceModule.findRoomByOID(roomId);
      if (room == null) {
        throw new LmsServiceException("error.ROOM_OID_LOOKUP_FAILED", new Object[] { roomId });
      }
      RoomDetail detail = new RoomDetail();
      detail.setRoomOid(room.getOid());
      detail.setRoomName(room.getName());
      detail.setPhoneNumber(room.getPhoneNum1());
      // A null capacity is reported as 0.
      detail.setRoomCapacity(room.getCapacity() == null ? 0 : room.getCapacity().intValue());
      detail.setEquipment(room.getEquipmentArray());
      // Contact fields are taken from the room itself, so the contact is set even when the room
      // has no location.
      ContactInformation contact = new ContactInformation();
      contact.setContactName(room.getContactName());
      contact.setContactEmail(room.getContactEmail());
      contact.setContactPhone(room.getContactPhone());
      contact.setContactComments(room.getContactComment());
      detail.setContactInformation(contact);
      // The location is optional. A null location oid skips the lookup, and with no location the
      // location name, directions and address stay unset on the detail.
      LocationBean location = room.getLocationOid() == null ? null : resourceModule.findLocationByOID(room.getLocationOid());
      if (location != null) {
        detail.setLocationName(location.getName());
        detail.setDirections(location.getDrivingDirections());
        Address address = new Address();
        address.setAddressLine1(location.getAddrLine1());
        address.setAddressLine2(location.getAddrLine2());
        address.setCity(location.getCity());
        address.setState(location.getState());
        address.setPostalCode(location.getZipcode());
        address.setCountry(location.getCountry());
        detail.setAddress(address);
      }
      return detail;
    } catch (MethodCheckException e) {
      throw new LmsSecurityException(e.getNLSID(), e);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }
}
