package com.evtario.SSModule;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * Client of the settings service, which the ORB knows as the initial reference
 * "SettingsService". A setting is named by its owner, prefix and name.
 */
public class SClient {

	private SettingsService service;

	/**
	 * name and context are not used: the service is found through the ORB's initial reference,
	 * and InvalidName comes when the ORB has none.
	 */
	public SClient(String name, String context, ORB orb) throws InvalidName {
		// With no "SettingsService" initial reference, InvalidName ends the constructor before
		// service is set. The name must match the ORB's reference exactly.
		service = SettingsServiceHelper.narrow(orb
				.resolve_initial_references("SettingsService"));
	}

	/**
	 * Raises SettingNotFound when owner, prefix and name match no setting.
	 */
	public String getString(String owner, String prefix, String name)
			throws SettingNotFound {
		return service.getString(owner, prefix, name);
	}

	/** Adds a setting; raises SettingExists when it is there already. */
	public void setString(String owner, String prefix, String name,
			String value) throws SettingExists {
		service.setString(owner, prefix, name, value);
	}

	/** Replaces a setting; raises SettingNotFound when there is none. */
	public void resetString(String owner, String prefix, String name,
			String value) throws SettingNotFound {
		service.resetString(owner, prefix, name, value);
	}
}
