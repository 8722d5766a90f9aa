/*
 * Converts the two server state enumerations to display names and to numeric codes and back,
 * comparing by identity against each constant. Admin states map to 1 to 3 and operational states
 * to 1 to 4; anything unmatched, null included, becomes "Unknown" or 0. The reverse maps send
 * every other number to the first constant, so an unknown state's 0 comes back as as_Unprovisioned
 * or os_Created.
 */
package com.evtario.commons.isa;

import com.quaradex.isa.ServerModule.AdministrativeState;
import com.quaradex.isa.ServerModule.OperationalState;

public class StateUtils {
	
	private StateUtils() {}

	public static String admStateAsString(AdministrativeState admStateArg) {
		if (admStateArg == AdministrativeState.as_Unprovisioned) {
			return "as_Unprovisioned";
		}
		else if (admStateArg == AdministrativeState.as_OutOfService) {
			return "as_OutOfService";
		}
		else if (admStateArg == AdministrativeState.as_InService) {
			return "as_InService";
		}
		// Null and any unlisted constant end here.
		return "Unknown";
	}

	public static String opStateAsString(OperationalState opStateArg) {
		if (opStateArg == OperationalState.os_Created) {
			return "os_Created";
		}
		else if (opStateArg == OperationalState.os_InService) {
			return "os_InService";
		}
		else if (opStateArg == OperationalState.os_Destroyed) {
			return "os_Destroyed";
		}
		else if (opStateArg == OperationalState.os_OutOfService) {
			return "os_OutOfService";
		}
		return "Unknown";
	}
	
		/**
		 * For example as_OutOfService gives 2, and NumToAdminState(2) returns as_OutOfService
		 * again.
		 */
		public static int AdminStateToNum(AdministrativeState admStateArg) {
		if (admStateArg == AdministrativeState.as_Unprovisioned) return 1;
		else if (admStateArg == AdministrativeState.as_OutOfService) return 2;
		else if (admStateArg == AdministrativeState.as_InService) return 3;
		return 0;
	}
	
	public static AdministrativeState NumToAdminState(int admStateArg) {
		if (admStateArg == 1) return AdministrativeState.as_Unprovisioned;
		else if (admStateArg == 2) return AdministrativeState.as_OutOfService;
		else if (admStateArg == 3) return AdministrativeState.as_InService;
		return AdministrativeState.as_Unprovisioned;
	}

	/**
	 * Uses the same numbering as States.toInt, so codes from either class can be read back by
	 * NumToOperState.
	 */
	public static int OperStateToNum(OperationalState opStateArg) {
		if (opStateArg == OperationalState.os_Created) return 1;
		else if (opStateArg == OperationalState.os_InService) return 2;
		else if (opStateArg == OperationalState.os_Destroyed) return 3;
		else if (opStateArg == OperationalState.os_OutOfService) return 4;
		return 0;
	}
	
	public static OperationalState NumToOperState(int opStateArg) {
		if (opStateArg == 1) return OperationalState.os_Created;
		else if (opStateArg == 2) return OperationalState.os_InService;
		else if (opStateArg == 3) return OperationalState.os_Destroyed;
		else if (opStateArg == 4) return OperationalState.os_OutOfService;
		return OperationalState.os_Created;
	}

}
