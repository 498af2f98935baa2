/*
 * Checks PersonTypeaheadLabelProvider on Person and ServiceQueryResult objects. It covers the
 * primary and secondary labels, the text that typed input is matched against, and the provider's
 * use as a Comparator when results are sorted. One test turns on the internet address fixup
 * through the managed desktop settings node. clearSettings removes that key after every test, so
 * the other tests see the default.
 */
package com.ibm.workplace.typeahead.people;

import static org.junit.Assert.assertEquals;

import com.ibm.rcp.managedsettings.ManagedSettingsScope;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.junit.After;
import org.junit.Test;

/**
 * The labels, matching text and order of the people the type-ahead pop-up lists.
 */
public class PersonTypeaheadLabelProviderTest {

	/**
	 * JUnit makes a new test object for each method, so each test gets its own provider.
	 */
	private final PersonTypeaheadLabelProvider provider = new PersonTypeaheadLabelProvider();

	/**
	 * Builds a person from display name, contact id and internet address; null values go to the
	 * setters as they are.
	 */
	private static Person person(String name, String id, String internetAddress) {
		Person person = new Person();
		person.setDisplayName(name);
		person.setDisplayId(id);
		person.setInternetaddress(internetAddress);
		return person;
	}

	/**
	 * The settings node from which the provider takes the fixup flag, as the label changes in the
	 * fixup test show.
	 */
	private static IEclipsePreferences desktopSettings() {
		return new ManagedSettingsScope().getNode("com.ibm.notes.desktopsets");
	}

	@After
	public void clearSettings() {
		desktopSettings().remove("$INETADDRESSFIXUP");
	}

	@Test
	public void labelsShowNameThenShortContactId() {
		Person ann = person("Ann Lee", "CN=Ann Lee/OU=Sales/O=Acme", "ann@acme.example");
		assertEquals("Ann Lee", provider.getPrimaryLabel(ann));
		// The id is shortened by dropping the CN=, OU= and O= prefixes and keeping the slashes. It
		// is then put in brackets after a leading space.
		assertEquals(" (Ann Lee/Sales/Acme)", provider.getSecondaryLabel(ann));
		// an LDAP id is shortened the same way, a plain id is kept
		assertEquals(" (ann/people)", provider.getSecondaryLabel(person("Ann Lee", "uid=ann,ou=people", null)));
		assertEquals(" (Ann Lee@Acme)", provider.getSecondaryLabel(person("Ann Lee", "Ann Lee@Acme", null)));
		// typed text may match the id or the name
		assertEquals("CN=Ann Lee/OU=Sales/O=Acme Ann Lee", provider.getMatchingText(ann));
	}

	@Test
	public void internetAddressFixupSwapsTheLines() {
		// A value of 1 turns the fixup on, which swaps the lines: the shortened id comes first and
		// the display name goes into the brackets.
		desktopSettings().put("$INETADDRESSFIXUP", "1");
		Person ann = person("Ann Lee", "CN=Ann Lee/OU=Sales/O=Acme", "ann@acme.example");
		assertEquals("Ann Lee/Sales/Acme", provider.getPrimaryLabel(ann));
		ServiceQueryResult result = new ServiceQueryResult("Ann Lee");
		result.setData(ann);
		// A result whose data is the person gets the same secondary label the person itself would.
		assertEquals(" (Ann Lee)", provider.getSecondaryLabel(result));

		// With the type-down attribute status set, the primary label becomes the internet address.
		// commonNameOnly then takes precedence and shows only the display name.
		ann.setTypeDownAttriStatus(true);
		assertEquals("ann@acme.example", provider.getPrimaryLabel(ann));
		ann.setCommonNameOnly(true);
		assertEquals("Ann Lee", provider.getPrimaryLabel(ann));
	}

	@Test
	public void resultsAreOrderedByContactId() {
		List people = new ArrayList();
		people.add(person("Zoe Park", "CN=Zoe Park/O=Acme", null));
		people.add(person("Bob Ray", "CN=Bob Ray/O=Acme", null));
		people.add(person("Ann Lee", "CN=Ann Lee/O=Acme", null));
		// People are compared by contact id, so the three ids sort alphabetically; the display
		// names only identify the entries.
		Collections.sort(people, provider);
		assertEquals("Ann Lee", ((Person) people.get(0)).getDisplayName());
		assertEquals("Zoe Park", ((Person) people.get(2)).getDisplayName());

		List results = new ArrayList();
		results.add(new ServiceQueryResult("sales"));
		results.add(new ServiceQueryResult("Marketing"));
		// Results without person data are ordered by their result text. Marketing comes before
		// sales whether or not case is ignored.
		Collections.sort(results, provider);
		assertEquals("Marketing", ((ServiceQueryResult) results.get(0)).getResult());
	}

	@Test
	public void peopleWithoutContactIdAreSortedFirst() {
		List people = new ArrayList();
		people.add(person("Bob Ray", "CN=Bob Ray/O=Acme", null));
		people.add(person("Ann Lee", null, "ann@acme.example"));
		// A person whose contact id is null sorts ahead of one that has an id, and the sort
		// completes normally.
		Collections.sort(people, provider);
		assertEquals("Ann Lee", ((Person) people.get(0)).getDisplayName());
	}
}
