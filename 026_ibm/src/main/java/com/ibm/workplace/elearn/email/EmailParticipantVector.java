package com.ibm.workplace.elearn.email;

import com.ibm.workplace.elearn.user.User;

import java.io.Serializable;
import java.util.Vector;

/**
 * A class that maintains a Vector of Users who are the
 * participants in the conversation.
 */
public class EmailParticipantVector implements EmailConstants, Serializable {

    private static final long serialVersionUID = 1828702801469426658L;

    /**
     * Holds User objects in insertion order, keeping duplicates and nulls as added; capacity
     * starts at 20 and grows as needed.
     */
    private Vector mVector = null;

    public EmailParticipantVector() {
        mVector = new Vector(20);
    }

    /**
     * Add a participant.
     * @param szParticipant the participant.
     */
    public void add( User szParticipant ) {
        mVector.add( szParticipant );
    }

    /**
     * Method to retrieve the participant at a particular index of the
     * Vector.
     * @param iIndex index into the participant Vector.
     * @return the participant at the supplied index.
     */
    public User get( int iIndex ) {
        // An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException.
        return (User)mVector.get( iIndex );
    }

    /**
     * Method to delete the specified participant from the Vector.
     * @param szParticipant the participant.
     */
    public void removeParticipant( User szParticipant ) {
        // Removes only the first entry equal to the argument and does nothing if none matches.
        mVector.remove( szParticipant );
    }

    /**
     * Method to determine the size of the Vector.
     * @return an integer specifying the number of participants
     * stored in the Vector.
     */
    public int size() {
        return mVector.size();
    }
}
