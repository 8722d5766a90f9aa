/*
 * Checks SettingsClient against the running settings server: a null ORB fails, then each
 * provider's maximum storage is written, overwritten and read back, and an unknown provider raises
 * GenericIsaException.
 */
package com.evtario.commons.isa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evtario.commons.exceptions.GenericIsaException;

import org.junit.ClassRule;
import org.junit.Test;

public class SettingsClientTest {

	@ClassRule
	public static Servers servers = new Servers();

	@Test
	public void keepsEachProvidersMaximumStorage() throws Exception {
		try {
			SettingsClient.getInstance(null);
			fail();
		} catch (GenericIsaException e) {
			// no ORB, and nothing is kept for the next call
		}
		SettingsClient client = SettingsClient.getInstance(OrbFactory.getJacOrbInstance(null));
		client.setProviderMaxStorage("P", "500");
		assertEquals("500", client.getProviderMaxStorage("P"));
		// Setting P a second time is expected to succeed, with the later value winning, and R's
		// value is kept apart from P's.
		client.setProviderMaxStorage("P", "700");
		client.setProviderMaxStorage("R", "300");
		assertEquals("700", client.getProviderMaxStorage("P"));
		assertEquals("300", client.getProviderMaxStorage("R"));
		try {
			client.getProviderMaxStorage("NEVER");
			fail();
		} catch (GenericIsaException e) {
			// no such setting
		}
	}
}
