package com.selmevio.pluto.control;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MessageManager simple class to keep a list of messages.
 * A message is a typed string with an enum specifying the type of message.
 */
public class MessageContainer { 

	/**
	 * Serves as an enumeration for the messages supported by the message manager.
	 */
	public enum MessageType {Error, Warning, Info}
	
	/**
	 * Private internal message class to store string and type together.
	 */
	private static class Message {
		/**
		 * Not final because TypeMapper.to reassigns the type. Since the type is part of hashCode,
		 * a Message must never be changed while it still sits in a set that is in use.
		 */
		private MessageType m_type;
		private String m_message;
		
		Message(final MessageType type, final String msg) {
			m_type = type;
			m_message = msg;
		}

		@Override 
		public String toString() {
			StringBuffer sb = new StringBuffer();
			// Each message renders as, e.g., "Error : text" followed by a newline.
			sb.append(m_type).append(" : ").append(m_message).append("\n");
			return sb.toString();
		}
		
		@Override
		public int hashCode() {
			// Identity is text plus type, so adding the same text twice under one type keeps a
			// single entry.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((m_message == null) ? 0 : m_message.hashCode());
			result = prime * result + ((m_type == null) ? 0 : m_type.hashCode());
			return result;
		}
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Message other = (Message) obj;
			if (m_message == null) {
				if (other.m_message != null)
					return false;
			} else if (!m_message.equals(other.m_message))
				return false;
			if (m_type != other.m_type)
				return false;
			return true;
		}
	}
	
	/**
	 * One set per type, created lazily by getMessages; iteration order within a set is
	 * unspecified.
	 */
	private Map<MessageType, Set<Message>> m_messages = new HashMap<MessageContainer.MessageType, Set<Message>>();
	public void addMessage(final MessageType type, final String msg) {
		// Null or empty text is dropped silently, so no empty message is ever stored.
		if (msg == null || msg.isEmpty()) {
			return;
		}
		add(new Message(type, msg));
	}
	
	public void info(final String msg) {
		addMessage(MessageType.Info, msg);
	}
	
	public void warning(final String msg) {
		addMessage(MessageType.Warning, msg);
	}

	public void error(final String msg) {
		addMessage(MessageType.Error, msg);
	}

	/**
	 * @return list of error messages
	 */
	public List<String> getErrors() {
		return getMessageStrings(MessageType.Error);
	}
	
	/**
	 * @return list of warning messages
	 */
	public List<String> getWarnings() {
		return getMessageStrings(MessageType.Warning);
	}

	/**
	 * @return list of info messages
	 */
	public List<String> getInfos() {
		return getMessageStrings(MessageType.Info);
	}
	
	/**
	 * @param type of messages you are interested in
	 * @return return list of messages for this type
	 */
	private List<String> getMessageStrings(MessageType type) {
		List<String> result = new ArrayList<String>();
		// getMessages creates an empty entry as a side effect, which containsMessageType treats as
		// no messages.
		for (Message msg : getMessages(type)) {
			result.add(msg.m_message);
		}
		return result;
	}

	private void add(Message msg) {
		getMessages(msg.m_type).add(msg);
	}

	/**
	 * Adds all messages in the given container to this one.
	 * @param otherContainer
	 */
	public void addAll(MessageContainer otherContainer) {
		if (otherContainer == null) {
			return;
		}
		for (Map.Entry<MessageType, Set<Message>> entry : otherContainer.m_messages.entrySet()) {
			// Adds copies of the Message objects, not the same ones; identical messages already
			// present collapse into one.
			for (Message msg : entry.getValue()) {
				getMessages(entry.getKey()).add(new Message(msg.m_type, msg.m_message));
			}
		}
	}

	/**
	 * @return true if a message of MessageType.Error is stored in this container
	 */
	public boolean containsErrors() {
		return containsMessageType(MessageType.Error);
	}
	
	/**
	 * @return true if a message of MessageType.Warning is stored in this container
	 */
	public boolean containsWarnings() {
		return containsMessageType(MessageType.Warning);
	}

	/**
	 * @return true if a message of MessageType.Error or MessageType.Warning is stored in this container
	 */
	public boolean containsErrorsOrWarnings() {
		return containsErrors() || containsWarnings();
	}

	/**
	 * @param type of message 
	 * @return true if a message of given type is stored here
	 */
	private boolean containsMessageType(MessageType type) {
		// Reads the map directly so the check creates no entry; an empty set counts as absent.
		Set<Message> messageSet = m_messages.get(type);
		return (messageSet != null && !messageSet.isEmpty());
	}

	/**
	 * Allows to transform a type of message into another. The start message type is defined here.
	 * @param type which start type you are looking for.
	 * @return A TypeMapper instance
	 */
	public TypeMapper map(MessageType type) {
		// TypeMapper is an inner class, so it changes this container's messages.
		return new TypeMapper(type);
	}
	
	/**
	 * Class is used to map between message types.
	 */
	public class TypeMapper {
		
		MessageType m_fromType;
		
		private TypeMapper(MessageType fromType) {
			m_fromType = fromType;
		}
		
		/**
		 * Maps all messages from type passed to map method to the type passed here.
		 * @param toType into which type to map all the messages
		 */
		public void to(MessageType toType) {
			// The source set is detached from the map before the types change, so its altered hash
			// codes are never used. When fromType equals toType, a fresh set is created and
			// nothing is lost.
			Set<Message> messages = getMessages(m_fromType);
			m_messages.remove(m_fromType);
			for (Message msg : messages) {
				msg.m_type = toType;
			}
			// Duplicates merge here: mapping Warning "x" to Error when Error already holds "x"
			// leaves a single Error "x".
			getMessages(toType).addAll(messages);
		}
	}
	
	private Set<Message> getMessages(MessageType type) {
		Set<Message> result = m_messages.get(type);
		if (result == null) {
			result = new HashSet<MessageContainer.Message>();
			m_messages.put(type, result);
		}
		return result;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Output order is Error, then Warning, then Info, following the enum declaration.
		MessageType[] messageTypes = MessageType.values();
		for (MessageType type : messageTypes) {
			for (Message msg : getMessages(type)) {
				sb.append(msg);
			}
		}
		return sb.toString();
	}
}
