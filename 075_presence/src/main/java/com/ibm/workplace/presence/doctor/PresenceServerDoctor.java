/*
 * Aggregates the presence server's self-diagnostics. checkStatus runs the JMS checks, then local
 * checks on configuration, aggregators and beans obtained through ServiceLocator or JNDI, then the
 * database checks, collecting one TestResultDescriptor from each. Every local check passes only
 * when the looked-up object is non-null, and for aggregators only when it is of the expected
 * class. Each one converts any Throwable into a printed stack trace and a failure. A single shared
 * instance is exposed through getInstance, and the class keeps no other state beyond a lazily
 * loaded Class used when narrowing the XProvider home.
 */
package com.ibm.workplace.presence.doctor;

import com.ibm.wkplc.presence.aggregators.AggregatorManager;
import com.ibm.wkplc.presence.configuration.AggregatorConfiguration;
import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.workplace.presence.api.aggregator.Aggregator;
import com.ibm.workplace.presence.api.service.PresenceServicesLocal;
import com.ibm.workplace.presence.api.service.RegisterServicesLocal;
import com.ibm.workplace.presence.api.service.ejb.PublisherLocal;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocal;
import com.ibm.workplace.presence.api.xprovider.RegisterXProvider;
import com.ibm.workplace.presence.api.xprovider.RegisterXProviderHome;
import com.ibm.workplace.presence.api.xprovider.XProviderListenerLocal;
import com.ibm.workplace.presence.xml.engine.NaturalDecomposition;
import com.ibm.workplace.presence.xml.engine.NaturalDecompositionManager;

import java.util.Collection;
import java.util.TreeSet;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * run few test to determine if presence server runtime is set correctly.
 */
public class PresenceServerDoctor {

	/**
	 * singleton
	 */
	private static final PresenceServerDoctor s_instnace = new PresenceServerDoctor();

	/**
	 * Private so that s_instnace, created eagerly when the class loads, is the only instance.
	 */
	private PresenceServerDoctor() {

	};

	public static PresenceServerDoctor getInstance() {
		return s_instnace;
	}

	/**
	 * Execute all the test and return the list of results.
	 */
	public Collection checkStatus() {
		// A TreeSet orders the results by name through TestResultDescriptor.compareTo, not by run
		// order, so Configuration entries come before DB, JMS and ServiceLocator ones. A result
		// whose name equals one already present would be dropped, which the sixteen distinct names
		// here avoid.
		Collection res = new TreeSet();
		// JMS stuff
		res.add(JMSDoctor.checkJMSTopicConnectionFactoryAccess());
		res.add(JMSDoctor.checkJMSTopicAccess());
		res.add(JMSDoctor.checkJMSTopicSessionCreation());

		// server state check
		res.add(checkAggCfg());
		res.add(checkRegAgg());
		res.add(checkPSAgg());
		res.add(checkPSBean());
		res.add(checkJMSAccessable());
		res.add(checkDBAcessable());
		res.add(checkRegBean());
		// is it ok to do it on every server ?
		res.add(checkXProviderListener());
		res.add(checkRegisterXProvider());

		// db
		res.add(DBDoctor.checkDBXPRoviderTable());
		res.add(DBDoctor.checkDBTables());
		res.add(DBDoctor.checkJDBCLookup());
		res.add(DBDoctor.checkDBConnection());
		return res;
	}

	/**
	 * check that the JMS publisher bean is accessable.
	 */
	static TestResultDescriptor checkJMSAccessable() {
		boolean pass = false;
		try {
			PublisherLocal i = ServiceLocator.getInstance().locateJmsPublisher();
			if (i != null) {
				pass = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("ServiceLocator - JMS Publisher", pass,
				"Check the configuration source, if its a database check the connection and tables , if its file make sure they are exist and that the directory is defined in the classpath");
	}

	/**
	 * are we able to construct the aggregator configuration
	 */
	static TestResultDescriptor checkAggCfg() {
		boolean pass = false;
		try {
			AggregatorConfiguration i = AggregatorConfiguration.getInstance();
			if (i != null) {
				pass = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("Configuration - Aggregator Configuration", pass,
				"Check the configuration source, if its a database check the connection and tables , if its file make sure they are exist and that the directory is defined in the classpath");
	}

	/**
	 * check the existence of the Presence Service Bean.
	 */
	static TestResultDescriptor checkPSBean() {
		boolean pass = false;
		try {
			PresenceServicesLocal i = ServiceLocator.getInstance().locatePresenceServices();
			if (i != null) {
				pass = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("ServiceLocator - Presence Services Bean", pass,
				"Can not create bean !, the build is broken , check the log for specific error");
	}

	/**
	 * check the existence of the Register Service Bean.
	 */
	static TestResultDescriptor checkRegBean() {
		boolean pass = false;
		try {
			RegisterServicesLocal i = ServiceLocator.getInstance().locateRegisterServices();
			if (i != null) {
				pass = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("ServiceLocator - Register Services Bean", pass,
				"Can not create bean !, the build is broken , check the log for specific error");
	}

	/**
	 * check that the RegisterXProviderHome is accessable and can create the bean.
	 */
	static TestResultDescriptor checkRegisterXProvider() {
		boolean pass = false;
		try {
			Context ctx = new InitialContext();
			Object obj = ctx.lookup("ejb/com/ibm/wkplc/presence/xprovider/RegisterXProviderHome");
			// PortableRemoteObject.narrow converts the looked-up object to the home interface
			// type; the Class argument is loaded on first use and cached in
			// registerXProviderHomeClass.
			RegisterXProviderHome home = (RegisterXProviderHome) PortableRemoteObject.narrow(obj,
					registerXProviderHomeClass == null
							? (registerXProviderHomeClass = classForName(
									"com.ibm.workplace.presence.api.xprovider.RegisterXProviderHome"))
							: registerXProviderHomeClass);
			// Creating a bean through the home is the actual test, so a successful lookup alone
			// does not pass.
			RegisterXProvider res = home.create();
			if (res != null) {
				pass = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("ServiceLocator - Register XProvider Bean", pass,
				"Can not create bean !, the build is broken , check the log for specific error");
	}

	/**
	 * check that the XProviderListener is accessable.
	 */
	static TestResultDescriptor checkXProviderListener() {
		boolean pass = false;
		try {
			XProviderListenerLocal i = ServiceLocator.getInstance().locateXProviderListener();

			if (i != null) {
				pass = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("ServiceLocator - External Provider Listener Bean", pass,
				"Can not create bean !, the build is broken , check the log for specific error");
	}

	/**
	 * check that default presence aggregator xpath configuration is valid .
	 */
	static TestResultDescriptor checkPSAgg() {
		boolean pass = false;
		try {
			Aggregator aggPresence = AggregatorManager.getInstance().getAggregator("presence");

			// The aggregator must exist and be the PresenceAggregator implementation, compared by
			// fully qualified class name ignoring case; a different implementation fails even when
			// it loads.
			if (aggPresence != null
					&& aggPresence.getClass().getName()
							.equalsIgnoreCase("com.ibm.wkplc.presence.aggregators.PresenceAggregator")) {
				NaturalDecompositionManager ndMgr = NaturalDecompositionManager.getInstance();
				// The natural decomposition for presence documents of type application/pidf+xml
				// must have an xpath containing /p:presence/p:tuple, with prefix p bound to the
				// PIDF namespace. A null namespace makes equalsIgnoreCase throw, which the catch
				// reports as a failure.
				NaturalDecomposition nd = ndMgr.getNaturalDecomposition("presence", "application/pidf+xml");
				if (nd != null && nd.getXpath().contains("/p:presence/p:tuple")
						&& nd.getNamespaceResolver().getNamespaceForPrefix("p")
								.equalsIgnoreCase("urn:ietf:params:xml:ns:pidf")) {
					pass = true;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("Configuration - Presence Aggreator configuration", pass,
				"Presence aggregator default configuration is missing !");
	}

	/**
	 * check that the default register aggregator is configured .
	 */
	static TestResultDescriptor checkRegAgg() {
		boolean pass = false;
		try {
			Aggregator aggPresence = AggregatorManager.getInstance().getAggregator("reg");

			if (aggPresence != null) {
				String className = aggPresence.getClass().getName();
				// Unlike checkPSAgg, only the class of the reg aggregator is compared, with no
				// decomposition lookup.
				if (className.equalsIgnoreCase("com.ibm.wkplc.presence.aggregators.RegAggregator")) {

					pass = true;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("Configuration - Register Aggreator configuration", pass,
				"Register aggregator default configuration is missing !");
	}

	/**
	 * check that the StorageEngine bean is accessable.
	 */
	static TestResultDescriptor checkDBAcessable() {
		boolean pass = false;
		try {
			StorageEngineLocal i = ServiceLocator.getInstance().locateStorageEngine();

			if (i != null) {
				pass = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("ServiceLocator - Storage Bean", pass,
				"Can not create bean !, the build is broken , check the log for specific error");
	}

	/**
	 * Holds the RegisterXProviderHome Class once checkRegisterXProvider has loaded it, so later
	 * calls skip Class.forName.
	 */
	static Class registerXProviderHomeClass;

	/**
	 * Rethrows a ClassNotFoundException as a NoClassDefFoundError with the original as its cause;
	 * checkRegisterXProvider catches that as a Throwable and reports a failed check.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {

			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
		}
	}
};
