/*
 * Offers the same state conversions as StateUtils through Object parameters, choosing the admin or
 * operational branch with instanceof, so null or any other type yields "Unknown" or 0. toInt
 * produces the same codes as StateUtils, and toAdminState and toOperState mirror its reverse maps,
 * including the fallback to the first constant for out-of-range numbers.
 */
package com.evtario.commons.isa;

import com.quaradex.isa.ServerModule.AdministrativeState;
import com.quaradex.isa.ServerModule.OperationalState;

public class States {
	
	/**
	 * These constants count from 0; toInt adds one to the admin ones, e.g. AS_INSERVICE 2 becomes
	 * code 3.
	 */
	public static final int AS_UNPROVISIONED = 0;
	public static final int AS_OUTOFSERVICE = 1;
	public static final int AS_INSERVICE = 2;
	public static final int OS_CREATED = 0;
	public static final int OS_DESTROYED = 1;
	public static final int OS_OUTOFSERVICE = 2;
	public static final int OS_INSERVICE = 3;
	
	private States() {}

	public static String toString(Object o) {
		if(o instanceof AdministrativeState) {
			if (o == AdministrativeState.as_Unprovisioned) {
				return "as_Unprovisioned";
			}
			else if (o == AdministrativeState.as_OutOfService) {
				return "as_OutOfService";
			}
			else if (o == AdministrativeState.as_InService) {
				return "as_InService";
			}
		}
		else if (o instanceof OperationalState) {
			if (o == OperationalState.os_Created) {
				return "os_Created";
			}
			else if (o == OperationalState.os_InService) {
				return "os_InService";
			}
			else if (o == OperationalState.os_Destroyed) {
				return "os_Destroyed";
			}
			else if (o == OperationalState.os_OutOfService) {
				return "os_OutOfService";
			}
		}
		return "Unknown";
	}
	
	
	public static int toInt(Object o) {
		if(o instanceof AdministrativeState) {
			if (o == AdministrativeState.as_Unprovisioned) return AS_UNPROVISIONED + 1;
			else if (o == AdministrativeState.as_OutOfService) return AS_OUTOFSERVICE + 1;
			else if (o == AdministrativeState.as_InService) return AS_INSERVICE + 1;
		}
		else if (o instanceof OperationalState) {
			// Only the created state is computed from its constant; the other operational codes
			// are the literals 2, 3 and 4, matching StateUtils.OperStateToNum.
			if (o == OperationalState.os_Created) return OS_CREATED + 1;
			else if (o == OperationalState.os_InService) return 2;
			else if (o == OperationalState.os_Destroyed) return 3;
			else if (o == OperationalState.os_OutOfService) return 4;
		}
		return 0;
	}
	
	public static Integer toInteger(Object state) {
		// Boxes the toInt code, so unknown input gives an Integer of 0.
		return new Integer(toInt(state));
	}
	
	public static AdministrativeState toAdminState(int admStateArg) {
		if (admStateArg == 1) return AdministrativeState.as_Unprovisioned;
		else if (admStateArg == 2) return AdministrativeState.as_OutOfService;
		else if (admStateArg == 3) return AdministrativeState.as_InService;
		// Any number but 1 to 3, including 0, lands here.
		return AdministrativeState.as_Unprovisioned;
	}
	
	
	public static OperationalState toOperState(int opStateArg) {
		if (opStateArg == 1) return OperationalState.os_Created;
		else if (opStateArg == 2) return OperationalState.os_InService;
		else if (opStateArg == 3) return OperationalState.os_Destroyed;
		else if (opStateArg == 4) return OperationalState.os_OutOfService;
		return OperationalState.os_Created;
	}
	

}
