/*
 * Gives shared access to one stored per-provider setting, the maximum content storage, through a
 * client built from a CORBA ORB. getInstance must be called first: it creates the single instance
 * under a lock, runs init, and keeps the instance only if init succeeds, so a failed attempt
 * leaves it null and the next call tries again. Writes try setString and fall back to resetString,
 * while reads use getString. Every failure reaches callers as GenericIsaException after being
 * logged.
 */
package com.evtario.commons.isa;

import com.evtario.SSModule.SClient;
import com.evtario.commons.exceptions.GenericCorbaException;
import com.evtario.commons.exceptions.GenericIsaException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public class SettingsClient {

	/**
	 * Created lazily by getInstance, and stored only once its client is made.
	 */
	private static SettingsClient instance;
	private SClient client;
	protected static Log n2bbLog = LogFactory.getLog(com.evtario.commons.isa.SettingsClient.class);
	private static String CONTEXT = "";
	/**
	 * Together with PROVIDER_PREFIX and the provider name, this key picks the attribute that both
	 * the getter and the setter address.
	 */
	private static String PROVIDER_STORAGE_MAX =
		"maximumContentStorage";
	private static String PROVIDER_PREFIX = "ProviderDYNAMICATTRIBUTE";

	private SettingsClient() {}

	private void init(ORB orb)
		throws InvalidName, GenericCorbaException {
		// A null ORB fails here, before the client is built, and getInstance turns it into
		// GenericIsaException.
		if (orb == null) {
			throw new GenericCorbaException();
		}
		client = new SClient("", CONTEXT, orb);
	}

	public void setProviderMaxStorage(
		String provider,
		String max)
		throws GenericIsaException {
		try {
			client.setString(provider, PROVIDER_PREFIX, PROVIDER_STORAGE_MAX, max);
		} catch (Exception e) {
			// Any exception from setString, checked or runtime, leads to this second attempt with
			// the same arguments; only when it also fails is anything logged.
			try {
				client.resetString(
					provider,
					PROVIDER_PREFIX,
					PROVIDER_STORAGE_MAX,
					max);
			} catch (Exception f) {
				n2bbLog.error(
					"error saving setting for provider<"
						+ provider
						+ ">, setting not saved! e1="
						+ e.getClass()
						+ " "
						+ e.getMessage()
						+ " e2="
						+ f.getClass()
						+ " "
						+ f.getMessage());
				throw new GenericIsaException(f);
			}
		}
	}

	public String getProviderMaxStorage(
		String provider)
		throws GenericIsaException {
		try {
			return client.getString(provider, PROVIDER_PREFIX, PROVIDER_STORAGE_MAX);
		} catch (Exception e) {
			n2bbLog.error(
				"error saving setting for provider<"
					+ provider
					+ ">, setting not saved! e="
					+ e.getClass()
					+ " "
					+ e.getMessage());
			throw new GenericIsaException(e);
		}
	}

	public static synchronized SettingsClient getInstance(ORB orb)
		throws GenericIsaException {
		try {
			if (instance == null) {
				SettingsClient settingsClient = new SettingsClient();
				settingsClient.init(orb);
				instance = settingsClient;
			}
			return instance;
		} catch (InvalidName e) {
			n2bbLog.error(
				"Invalid context, SettingsClient creation  failed! e="
					+ e.getMessage());
			throw new GenericIsaException(e);
		} catch (GenericCorbaException e) {
			n2bbLog.error(
				"Error getting ORB from ORBManager, SettingsClient creation  failed! e="
					+ e.getMessage());
			throw new GenericIsaException(e);
		}
	}
	public static void main(String[] args) {
	}

}
