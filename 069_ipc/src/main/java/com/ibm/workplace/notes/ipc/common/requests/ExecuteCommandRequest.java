package com.ibm.workplace.notes.ipc.common.requests;

import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;

/**
 * The request that makes the native client run one of its commands, known by its id, with named
 * parameters:
 * <code>&lt;request&gt;&lt;executecommand id="..."&gt;&lt;param name="..." value="..."/&gt;&lt;/executecommand&gt;&lt;/request&gt;</code>
 */
public class ExecuteCommandRequest {

	private static final String REQUEST_ELEMENT = "request"; //$NON-NLS-1$

	private static final String COMMAND_ELEMENT = "executecommand"; //$NON-NLS-1$

	private static final String PARAM_ELEMENT = "param"; //$NON-NLS-1$

	private XMLText _request = new XMLText(REQUEST_ELEMENT);

	private XMLElement _command;

	public ExecuteCommandRequest(int commandId) {
		_command = _request.addChild(COMMAND_ELEMENT);
		_command.addAttr("id", String.valueOf(commandId)); //$NON-NLS-1$
	}

	public void addParameter(String name, String value) {
		XMLElement param = _command.addChild(PARAM_ELEMENT);
		param.addAttr("name", name); //$NON-NLS-1$
		param.addAttr("value", value); //$NON-NLS-1$
	}

	public void addParameter(String name, int value) {
		addParameter(name, String.valueOf(value));
	}

	public String toXmlString() {
		return _request.toString();
	}

	public String toString() {
		return toXmlString();
	}
}
