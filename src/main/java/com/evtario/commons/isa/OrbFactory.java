/*
 * Builds a JacORB ORB configured only through a Properties object, so callers get a ready ORB
 * without passing command-line arguments. getJacOrbInstance fills in a default name service URL,
 * logs every setting it applies and wraps any failure in an N2bbException carrying only a message
 * key. getOrbacusInstance only logs entry.
 */
package com.evtario.commons.isa;

import com.evtario.commons.exceptions.N2bbException;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.omg.CORBA.ORB;

/**
 * This class creates and initializes a JacORB ORB
 */
public class OrbFactory {

	private static Log n2bbLog = LogFactory.getLog(OrbFactory.class);

	/**
	 * constructor private to disable instantiation of this class
	 */
	private OrbFactory() {

	}

	/**
	 * Creates and initializes the JacORB ORB
	 * 
	 * @exception N2bbException
	 *                error initializing the ORB
	 */
	public static ORB getJacOrbInstance(String nameServiceUrl)
			throws N2bbException {
		n2bbLog.debug("enter");
		try {
			// A null, empty or whitespace-only URL falls back to the default name service
			// location.
			if (nameServiceUrl == null
					|| nameServiceUrl.trim().equalsIgnoreCase("")) {
				nameServiceUrl = "corbaloc::NameServer:5000/NameService";
			}
			String settingsServiceUrl = "corbaloc::SettingsServer:42000/SettingsService";
			String pendingReplyTimeout = "30000";
			String idleTimeout = "30000";
			String serverTimeout = "30000";

			// An empty argument array means the properties below are the only source of ORB
			// settings.
			String[] args = new String[0];

			n2bbLog.info("creating JacORB orb");
			n2bbLog
					.info("SettingsService...                     "
							+ settingsServiceUrl);
			n2bbLog.info("NameService...                         "
					+ nameServiceUrl);
			n2bbLog
					.info("jacorb.client.pending_reply_timeout    ="
							+ pendingReplyTimeout);
			n2bbLog
					.info("jacorb.connection.client_idle_timeout  ="
							+ idleTimeout);
			n2bbLog.info("jacorb.connection.server_timeout       ="
					+ serverTimeout);

			Properties props = new Properties();
			// These two entries make ORB.init create JacORB's classes rather than the JDK's
			// built-in ORB.
			props.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
			props.setProperty("org.omg.CORBA.ORBSingletonClass",
					"org.jacorb.orb.ORBSingleton");
			// ORBInitRef entries let resolve_initial_references("NameService") and
			// ("SettingsService") reach these URLs.
			props.setProperty("ORBInitRef.NameService", nameServiceUrl);
			props.setProperty("ORBInitRef.SettingsService", settingsServiceUrl);
			props.setProperty("jacorb.client.pending_reply_timeout",
					pendingReplyTimeout);
			props.setProperty("jacorb.connection.client_idle_timeout",
					idleTimeout);
			props
					.setProperty("jacorb.connection.server_timeout",
							serverTimeout);

			ORB orb = ORB.init(args, props);
			n2bbLog.debug("Init'ed orb ..." + orb.toString());
			return orb;

		} catch (Exception e) {
			n2bbLog.error(e.getMessage(), e);
			throw new N2bbException("error.orb.initORB");
		}
	}



	/**
	 * Orbacus ORB access; not implemented, always returns null.
	 * 
	 * @exception N2bbException
	 *                error initializing the ORB
	 */
	public static ORB getOrbacusInstance(String nameServiceUrl)
			throws N2bbException {
		n2bbLog.debug("enter");
		// TODO IMPLEMENT getOrbacusInstance
		return null;
	}
}
