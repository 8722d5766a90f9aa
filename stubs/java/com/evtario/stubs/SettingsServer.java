package com.evtario.stubs;

import com.evtario.SSModule.SettingExists;
import com.evtario.SSModule.SettingNotFound;
import com.evtario.SSModule.SettingsServicePOA;

import java.util.Hashtable;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POAHelper;

/**
 * STAND-IN of the settings server, a separate server that can't be had here. It holds the
 * settings in memory and answers the plain object key SettingsService on the port that OAPort
 * gives (42000 for OrbFactory's corbaloc::SettingsServer:42000/SettingsService).
 */
public class SettingsServer extends SettingsServicePOA {

	private final Hashtable settings = new Hashtable();

	private static String key(String owner, String prefix, String name) {
		return owner + "/" + prefix + "/" + name;
	}

	public synchronized String getString(String owner, String prefix,
			String name) throws SettingNotFound {
		String key = key(owner, prefix, name);
		String value = (String) settings.get(key);
		if (value == null) {
			throw new SettingNotFound(key);
		}
		return value;
	}

	public synchronized void setString(String owner, String prefix,
			String name, String value) throws SettingExists {
		String key = key(owner, prefix, name);
		if (settings.containsKey(key)) {
			throw new SettingExists(key);
		}
		settings.put(key, value);
	}

	public synchronized void resetString(String owner, String prefix,
			String name, String value) throws SettingNotFound {
		String key = key(owner, prefix, name);
		if (!settings.containsKey(key)) {
			throw new SettingNotFound(key);
		}
		settings.put(key, value);
	}

	public static void main(String[] args) throws Exception {
		ORB orb = ORB.init(args, null);
		POAHelper.narrow(orb.resolve_initial_references("RootPOA"))
				.the_POAManager().activate();
		org.omg.CORBA.Object service = new SettingsServer()._this(orb);
		((org.jacorb.orb.ORB) orb).addObjectKey("SettingsService", orb
				.object_to_string(service));
		System.out.println("SettingsServer ready");
		orb.run();
	}
}
