/*
 * Holds the result of one diagnostic check: its name, whether it passed, and a troubleshooting
 * hint. Instances sort by name, which also decides duplicates in the TreeSet that checkStatus
 * builds.
 */
package com.ibm.workplace.presence.doctor;

public class TestResultDescriptor implements Comparable {
	@Override
	public int compareTo(Object o) {
		return getName().compareTo(((TestResultDescriptor) o).getName());
	}

	public TestResultDescriptor(String name, boolean pass, String description) {
		super();
		this._Name = name;
		this._Pass = pass;
		this._description = description;
	}

	private String _Name;
	private boolean _Pass;
	private String _description;

	public String getDescription() {
		return _description;
	}

	public String getName() {
		return _Name;
	}

	public boolean isPass() {
		return _Pass;
	}
};
