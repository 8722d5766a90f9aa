package com.evtario.commons.isa;

import com.quaradex.isa.ServerModule.NoGuiProvisioned;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * Convienience methods to support CorbaObjects
 * 
 */
public class CorbaUtils {

	/**
	 * DISPLAY is an empty prefix that goes before every log message in this class.
	 */
	private static Log n2bbLog = LogFactory.getLog(CorbaUtils.class);
	private static String DISPLAY = "";
	
	public static String eventChannel = "EventChannels";
	
    /**
     * Convenient creates a POA which other Corba Applications can resolve.
     * 
     * @param orb
     * @param poa
     * @param mgr
     * @param serviceName
     * @return
     * @throws org.omg.PortableServer.POAPackage.AdapterAlreadyExists
     * @throws org.omg.PortableServer.POAPackage.InvalidPolicy
     */
    public static POA createPortableServant(ORB orb, POA poa, POAManager mgr,
            String serviceName) throws AdapterAlreadyExists, InvalidPolicy {
        POA pPOA = null;

        // Create POA policies
        Policy[] policies = { poa
                .create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
                poa.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
                poa.create_servant_retention_policy(ServantRetentionPolicyValue.RETAIN) };

        // Create POA
        try {
            // If creation throws, the policies below are never destroyed.
            pPOA = poa.create_POA(serviceName, mgr, policies);
        } catch (AdapterAlreadyExists _ex) {
            n2bbLog.error(DISPLAY+ "Adaptor Already Exists Exception creating Portable Servant", _ex);
            throw _ex;
        } catch (InvalidPolicy _ex) {
            n2bbLog.error(DISPLAY+ "Invalid Policy Exception creating Portable Servant", _ex);
            throw _ex;
        }

        // Destroy Policies
        for (int i = 0; i < policies.length; i++) {
            policies[i].destroy();
        }
        return pPOA;
    }
    

    /**
     * Convenience method for retrieving ROOT POA
     * 
     * @param orb
     * @return
     * @throws InvalidName
     */
    public static POA getRootPOA(ORB orb) throws InvalidName {
        
    	POA pPOA = null;

        try {
            // "RootPOA" is the standard initial reference name for the root POA. The exception is
            // logged and rethrown unchanged.
            pPOA = POAHelper
                    .narrow(orb.resolve_initial_references("RootPOA"));
        } catch (InvalidName _ex) {
            n2bbLog.error(DISPLAY+ "Caught exception while retrieving RootPOA", _ex);
            throw _ex;
        }
        return pPOA;
    }


    /**
     * Creates a NoGuiProvisioned exception, logs it together with the given
     * class and throws it.
     */

    public static void noGuiProvisioned(Class aClass) throws NoGuiProvisioned {
        // Always throws; callers never see a normal return.
        NoGuiProvisioned ngs = new NoGuiProvisioned();
        n2bbLog.error("No gui provisioned for this ISA("
                + aClass.toString() + ") object", ngs);
        throw ngs;
    }

     private CorbaUtils() {
    }
}
