/*
 * Starts a JacORB ORB and checks CorbaUtils: finding the root POA, creating named child POAs under
 * it, and noGuiProvisioned throwing. The ORB is destroyed in the finally block, so a failed
 * assertion does not leave it running.
 */
package com.evtario.commons.isa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quaradex.isa.ServerModule.NoGuiProvisioned;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;

public class CorbaTest {

	@Test
	public void jacOrbInstanceServesCorbaUtils() throws Exception {
		// a persistent POA needs an implementation name in the ORB's settings
		System.setProperty("jacorb.implname", "CorbaTest");
		// With null arguments the factory is expected to return JacORB's own ORB class.
		ORB orb = OrbFactory.getJacOrbInstance(null);
		try {
			assertEquals(org.jacorb.orb.ORB.class, orb.getClass());
			POA root = CorbaUtils.getRootPOA(orb);
			assertEquals("RootPOA", root.the_name());
			// Child POA S is created under the root and shares the root's manager.
			POA stream = CorbaUtils.createPortableServant(orb, root, root.the_POAManager(), "S");
			assertEquals("S", stream.the_name());
			assertEquals(root, stream.the_parent());
			assertEquals("T", CorbaUtils.createPortableServant(orb, root, root.the_POAManager(), "T")
					.the_name());
			try {
				// Creating S a second time under the same parent is expected to raise
				// AdapterAlreadyExists.
				CorbaUtils.createPortableServant(orb, root, root.the_POAManager(), "S");
				fail();
			} catch (AdapterAlreadyExists e) {
				// one POA of each name for each parent
			}
			try {
				CorbaUtils.noGuiProvisioned(getClass());
				fail();
			} catch (NoGuiProvisioned e) {
				// always thrown
			}
		} finally {
			orb.destroy();
		}
	}
}
