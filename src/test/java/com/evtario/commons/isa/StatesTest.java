/*
 * Checks that StateUtils and States map the operational and administrative states to the same
 * numbers and names and back again, and how both handle null, unknown input and out-of-range
 * numbers.
 */
package com.evtario.commons.isa;

import static org.junit.Assert.assertEquals;

import com.quaradex.isa.ServerModule.AdministrativeState;
import com.quaradex.isa.ServerModule.OperationalState;

import org.junit.Test;

public class StatesTest {

	@Test
	public void stateUtilsAndStatesAgree() {
		// Array order gives the numbers: os_Created 1, os_InService 2, os_Destroyed 3,
		// os_OutOfService 4.
		OperationalState[] ops = { OperationalState.os_Created, OperationalState.os_InService,
				OperationalState.os_Destroyed, OperationalState.os_OutOfService };
		for (int i = 0; i < ops.length; i++) {
			assertEquals(i + 1, StateUtils.OperStateToNum(ops[i]));
			assertEquals(i + 1, States.toInt(ops[i]));
			assertEquals(ops[i], StateUtils.NumToOperState(i + 1));
			assertEquals(ops[i], States.toOperState(i + 1));
			// The name strings are expected to match the enum's own toString.
			assertEquals(ops[i].toString(), StateUtils.opStateAsString(ops[i]));
			assertEquals(ops[i].toString(), States.toString(ops[i]));
		}
		AdministrativeState[] adms = { AdministrativeState.as_Unprovisioned,
				AdministrativeState.as_OutOfService, AdministrativeState.as_InService };
		for (int i = 0; i < adms.length; i++) {
			assertEquals(i + 1, StateUtils.AdminStateToNum(adms[i]));
			// toInteger gives the same number boxed as an Integer.
			assertEquals(Integer.valueOf(i + 1), States.toInteger(adms[i]));
			assertEquals(adms[i], StateUtils.NumToAdminState(i + 1));
			assertEquals(adms[i], States.toAdminState(i + 1));
			assertEquals(adms[i].toString(), StateUtils.admStateAsString(adms[i]));
			assertEquals(adms[i].toString(), States.toString(adms[i]));
		}
		// The States constants are expected to equal the enums' value().
		assertEquals(States.OS_INSERVICE, OperationalState.os_InService.value());
		assertEquals(States.OS_DESTROYED, OperationalState.os_Destroyed.value());
		assertEquals(States.AS_INSERVICE, AdministrativeState.as_InService.value());
	}

	@Test
	public void unknownStatesAndNumbersFallBack() {
		// A null state gives "Unknown".
		assertEquals("Unknown", StateUtils.admStateAsString(null));
		assertEquals("Unknown", StateUtils.opStateAsString(null));
		// A String that only names a state is not a state object, so it also gives "Unknown".
		assertEquals("Unknown", States.toString("os_Created"));
		// Null maps to 0 on both classes.
		assertEquals(0, States.toInt(null));
		assertEquals(0, StateUtils.AdminStateToNum(null));
		// 0, or an out-of-range 9, falls back to the first state of each kind.
		assertEquals(AdministrativeState.as_Unprovisioned, StateUtils.NumToAdminState(0));
		assertEquals(AdministrativeState.as_Unprovisioned, States.toAdminState(9));
		assertEquals(OperationalState.os_Created, StateUtils.NumToOperState(0));
		assertEquals(OperationalState.os_Created, States.toOperState(9));
	}
}
