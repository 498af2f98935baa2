/*
 * Stand-in for the desktop mail client host: its directory (the user's address books) as the
 * type-ahead's directory search service. It searches the people of the file that the host names
 * (framework property notes.people.file: one person a line, "Display Name <address>").
 */
package com.ibm.notes.ipc;

import com.ibm.workplace.typeahead.ITypeaheadService2;
import com.ibm.workplace.typeahead.people.Person;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.ui.TypeaheadOptions;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.osgi.framework.FrameworkUtil;

public class DirectorySearchService implements ITypeaheadService2 {

	private String _serviceId;

	public void setServiceId(String serviceId) {
		_serviceId = serviceId;
	}

	public String getServiceName() {
		return _serviceId;
	}

	/**
	 * The people one of whose names starts with the text, in the file's order.
	 */
	public ServiceQueryResult[] search(String text, int classes, String type, TypeaheadOptions options) {
		List results = new ArrayList();
		String prefix = text == null ? "" : text.trim().toLowerCase(Locale.ROOT); //$NON-NLS-1$
		String file = FrameworkUtil.getBundle(DirectorySearchService.class).getBundleContext().getProperty("notes.people.file"); //$NON-NLS-1$
		List lines;
		try {
			lines = file == null ? new ArrayList() : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
		} catch (IOException e) {
			System.err.println("The directory " + file + " is not readable: " + e); //$NON-NLS-1$ //$NON-NLS-2$
			return new ServiceQueryResult[0];
		}
		for (int i = 0; i < lines.size(); i++) {
			String line = ((String) lines.get(i)).trim();
			int lt = line.indexOf('<');
			String name = (lt < 0 ? line : line.substring(0, lt)).trim();
			String address = lt < 0 ? "" : line.substring(lt + 1, line.indexOf('>', lt) < 0 ? line.length() : line.indexOf('>', lt)); //$NON-NLS-1$
			if (name.length() == 0 || prefix.length() == 0) {
				continue;
			}
			String[] words = name.toLowerCase(Locale.ROOT).split("\\s+"); //$NON-NLS-1$
			for (int w = 0; w < words.length; w++) {
				if (words[w].startsWith(prefix)) {
					Person person = new Person();
					person.setDisplayName(name);
					person.setDisplayId(address);
					person.setMailAddress(address);
					person.setInternetaddress(address);
					ServiceQueryResult result = new ServiceQueryResult(name);
					result.setData(person);
					results.add(result);
					break;
				}
			}
		}
		return (ServiceQueryResult[]) results.toArray(new ServiceQueryResult[results.size()]);
	}
}
