/*
 * Exception for a rejected move that carries the identities of the item and of its destination,
 * and serves its localized text by delegating to a supplied Localized message.
 */
package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;
import com.selmevio.util.SelmevioException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Locale;

@SuppressWarnings("unchecked")
public class InvalidMoveException extends SelmevioException implements Localized{

	private static final long serialVersionUID = 1L;
	private final Localized m_msg;
    private final Identity<?> m_itemToMove;
    private final Identity<?> m_destination;

	
	/**
	 * No message or cause reaches the superclass, so the text lives only in msg; a null msg makes
	 * the Localized methods throw NullPointerException.
	 */
	public InvalidMoveException(Localized msg, Identity<?> itemIdToMove, Identity<?> destinationId) {
        m_msg = msg;
        m_itemToMove = itemIdToMove;
        m_destination = destinationId;
	}

	public Identity<?> getItemId() {
		return m_itemToMove;
	}
	
	
	public Identity<?> getDestination() {
		return m_destination;
	}

	@Override
	public String getTitle(Locale locale) {
		return m_msg.getTitle(locale);
	}

	@Override
	public ListModel<Locale> getLocales() {
		return m_msg.getLocales();
	}

	@Override
	public String getDescription(Locale locale) {
		return m_msg.getTitle(locale);
	}
}
