/*
 * Holds any number of Room elements under a Rooms element, with indexed, whole-array and count
 * access to them.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class RoomsElement extends BaseElement {
    private static final long serialVersionUID = 1;
    public static final String ELEMENT_ROOMS = "Rooms"; //$NON-NLS-1$

    public RoomsElement() {
        // Set the element name
        changeLocalName(ELEMENT_ROOMS);
        // Add the room element
        addElement(RoomElement.ELEMENT_ROOM, RoomElement.class, -1);
    }

    // Property accessor methods
    public RoomElement getRoomElement(int elementNumber) {
        return (RoomElement) basicGet(RoomElement.ELEMENT_ROOM, elementNumber);
    }

    public void setRoomElement(int elementNumber, RoomElement element) {
        basicSet(RoomElement.ELEMENT_ROOM, elementNumber, element);
    }

    public RoomElement[] getRoomElement() {
        List result = basicGet(RoomElement.ELEMENT_ROOM);
        // Copies the child list into a typed array of the list's size, so no children gives a
        // zero-length array.
        return (RoomElement[]) basicToArray(result, new RoomElement[result.size()]);
    }

    public void setRoomElement(RoomElement[] element) {
        // Replaces all Room children at once with the array's contents.
        basicSet(RoomElement.ELEMENT_ROOM, basicToList(element));
    }

    public int getRoomElementCount() {
        // The count is the size of the current child list.
        return basicGet(RoomElement.ELEMENT_ROOM).size();
    }
}
