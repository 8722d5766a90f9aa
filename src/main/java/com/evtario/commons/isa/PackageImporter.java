/*
 * A command-line tool that finds a package factory through the CORBA naming service and then
 * exports, destroys or lists packages, as chosen by the "Action" system property. main builds a
 * JacORB ORB, narrows the naming service into nameCtxExt and calls run, which first runs
 * locateFactory to fill packageFactory and then dispatches to the chosen action. Export reads the
 * file named by the "Path" property, pulls provider, product and asset name from its AMS element
 * with a SAX parser, and provisions the package from an FTP URL built at class load. All state
 * lives in static fields set in that order, and most failures end the process through
 * System.exit(1).
 */
package com.evtario.commons.isa;

import com.quaradex.isa.PackageModule.PackageFactory;
import com.quaradex.isa.PackageModule.PackageFactoryHelper;
import com.quaradex.isa.PackageModule.PackageHelper;
import com.quaradex.isa.ServerModule.AdministrativeState;
import com.quaradex.isa.ServerModule.NameNotFound;
import com.quaradex.isa.ServerModule.ServantBaseIteratorHolder;
import com.quaradex.isa.ServerModule.ServantBaseListHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class PackageImporter {

	/** Private CON */
	private PackageImporter() {
	}

	/**
	 * Joins provider, product and asset name into the package name built in exportPackage.
	 */
	private static String delimeter = "::";
	static ORB orb;
	/**
	 * Host names checkHosts must resolve before the factory lookup; the last two come from the
	 * ISApackage and ISAasset properties, with defaults.
	 */
	static String serviceHosts[] = { "NameServer", "NameService",
			System.getProperty("ISApackage", "Package"),
			System.getProperty("ISAasset", "Asset"), };
	/**
	 * Set from ISApackage at class load, but run replaces it with the PackageName property, which
	 * can be null.
	 */
	static String dPackageName = System.getProperty("ISApackage", "Package");
	static String pAction = "undefined";
	static String xFtpUser = System.getProperty("ftp.username", "ads");
	static String xFtpPasswd = System.getProperty("ftp.password", "CHANGE_ME");
	static String xFtpPrefix;

	/**
	 * Set by fileExists; read by getAdiValues, AdiDtd and exportPackage, so fileExists must run
	 * first.
	 */
	static File adiFile;

	/**
	 * Filled by locateFactory; export, destroy and list all dereference it.
	 */
	static PackageFactory packageFactory = null;
	/**
	 * These three are written by InlineAdiParser.startElement; each stays null if its attribute is
	 * missing from the AMS element.
	 */
	static String adiPackageName;
	static String adiProvider;
	static String adiProduct;

	/**
	 * Set in main from the narrowed NameService reference; getContext resolves every lookup from
	 * it.
	 */
	static NamingContextExt nameCtxExt = null;

	static {
		// The FTP prefix combines user, password and the local host address; exportPackage appends
		// the ADI file's absolute path to it. If the local host cannot be resolved, the JVM stops
		// while the class is loading.
		try {
			InetAddress IP = InetAddress.getLocalHost();
			xFtpPrefix = new StringBuffer().append("ftp://").append(xFtpUser)
					.append(":").append(xFtpPasswd).append("@").append(
							IP.getHostAddress()).toString();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	public static void main(String[] args) {
		int exitStatus = 0;

		orb = null;

		try {

			String nameServiceUrl = "corbaloc::NameServer:5000/NameService";
			String settingsServiceUrl = "corbaloc::SettingsServer:42000/SettingsService";

			String pendingReplyTimeout = "30000";
			String idleTimeout = "30000";
			String serverTimeout = "30000";

			dbg("creating JacORB orb");
			dbg("SettingsService...                     "
					+ settingsServiceUrl);
			dbg("NameService...                         " + nameServiceUrl);
			dbg("jacorb.client.pending_reply_timeout    ="
					+ pendingReplyTimeout);
			dbg("jacorb.connection.client_idle_timeout  ="
					+ idleTimeout);
			dbg("jacorb.connection.server_timeout       ="
					+ serverTimeout);

			Properties props = new Properties();
			props.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
			props.setProperty("org.omg.CORBA.ORBSingletonClass",
					"org.jacorb.orb.ORBSingleton");
			props.setProperty("ORBInitRef.NameService", nameServiceUrl);
			props.setProperty("ORBInitRef.SettingsService", settingsServiceUrl);
			props.setProperty("jacorb.client.pending_reply_timeout",
					pendingReplyTimeout);
			props.setProperty("jacorb.connection.client_idle_timeout",
					idleTimeout);
			props
					.setProperty("jacorb.connection.server_timeout",
							serverTimeout);

			// Uses main's arguments plus the same settings OrbFactory.getJacOrbInstance applies
			// for its default.
			orb = ORB.init(args, props);
			dbg("Init'ed orb ..." + orb.toString());

			// Answered through the ORBInitRef.NameService property set above.
			org.omg.CORBA.Object nameObj = orb
					.resolve_initial_references("NameService");
			dbg("Resolved Naming Service");

			nameCtxExt = NamingContextExtHelper.narrow(nameObj);
			dbg("Narrowed Naming Service");

			// run's return value becomes the exit status unless an exception sets it to 1.
			exitStatus = run(orb, args);

		} catch (Exception ex) {
			ex.printStackTrace();
			exitStatus = 1;
		}

		// The ORB is destroyed even after a failure; a failing destroy also forces status 1.
		if (orb != null) {
			try {
				orb.destroy();
			} catch (Exception ex) {
				ex.printStackTrace();
				exitStatus = 1;
			}
		}
		System.exit(exitStatus);

	}

	/**
	 * Retirves an object
	 * 
	 * @param serviceName
	 * @return
	 * @throws Exception
	 */
	public static org.omg.CORBA.Object getFactoryObject(String serviceName)
			throws Exception {
		dbg("enter");
		// Prefixes "Factories", so a name X is looked up as context Factories, then factory X.
		String[] objectPath = { "Factories", serviceName };

		return getFactoryObject(objectPath);
	}

	/**
	 * Retrieves an object
	 * 
	 * @param path
	 * @return
	 * @throws Exception
	 */
	public static org.omg.CORBA.Object getFactoryObject(String[] path)
			throws Exception {
		dbg("enter");
		org.omg.CORBA.Object factory = null;
		try {
			// Every element but the last is a naming context.
			NamingContextExt lookupContext = getContext(path, path.length - 1);

			NameComponent component[] = new NameComponent[1];
			// The last element is resolved with kind "Factory" inside that context; for
			// {"Factories", "PackageFactory"} that is Factories.Context then
			// PackageFactory.Factory.
			component[0] = new NameComponent(path[path.length - 1], "Factory");
			factory = lookupContext.resolve(component);
		} catch (Exception e) {
			err(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		return factory;
	}

	/**
	 * Resolves ADI.DTD from the folder of the ADI file; getAdiValues registers it with the reader
	 * through the parser's owner.
	 */
	public class AdiDtd implements EntityResolver {
		/**
		 * Only the system id "ADI.DTD" is handled; returning null lets the reader resolve others
		 * its default way.
		 */
		public InputSource resolveEntity(String publicId, String systemId) {
			try {
				if (!systemId.equals("ADI.DTD"))
					return null;

				// The DTD is read from the folder holding adiFile, so fileExists must have set it.
				return new InputSource(new FileInputStream(new File(adiFile
						.getParentFile(), systemId)));

			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
				return null;
			}
		}
	}

	/**
	 * owner is the importer whose AdiDtd resolves the ADI file's DTD.
	 */
	public static class InlineAdiParser extends DefaultHandler {
		
		public Hashtable amsValues;
		/**
		 * Needed because AdiDtd is an inner class and can only be created through an instance.
		 */
		private final PackageImporter owner;

		public InlineAdiParser(PackageImporter owner) {
			this.owner = owner;
			amsValues = new Hashtable(3);
		}

		public void endDocument() {

		}

		/** Stops parsing with a "true" SAXException once the AMS values are read. */
		public void startElement(String uri, String name, String qName,
				Attributes atts) throws SAXException {

			// Once AMS is seen its attributes go into the static fields and parsing stops at once
			// with a SAXException whose message is "true"; nothing after that element is read.
			if (name.equals("AMS")) {
				adiPackageName = atts.getValue("Asset_Name");
				adiProvider = atts.getValue("Provider");
				adiProduct = atts.getValue("Product");
				throw new SAXException("true");
			}

		}

	}

	static void getAdiValues(File file) {
		InlineAdiParser handler = new InlineAdiParser(new PackageImporter());
		try {
			XMLReader xmlReader = XMLReaderFactory.createXMLReader();
			try {
				// If the parser rejects this feature, the exception is ignored and parsing goes on
				// with the reader's defaults.
				xmlReader.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
			} catch (SAXException e) {
				// parser does not support the feature
			}
			xmlReader.setEntityResolver(handler.owner.new AdiDtd());
			xmlReader.setContentHandler(handler);
			xmlReader.parse(file.toURI().toASCIIString());
		} catch (SAXException e) {
			// Only a message of "true" (any case) counts as the normal stop from startElement; a
			// null or other message is a real parse error and ends the process.
			if (!Boolean.valueOf(e.getMessage())) {
				err("FILE IS NOT A VALID XML FILE");
				err("package name=" + dPackageName);
				e.printStackTrace();
				err(e.getMessage());
				System.exit(1);

			}
		} catch (Exception e) {
			err("ERROR GETTING DATA FROM ADI FILE");
			err("file=" + file);
			e.printStackTrace();
			System.exit(1);
		}
	}

	static void checkHosts() {
		InetAddress[] addrs;
		for (int i = 0; i < serviceHosts.length; i++) {
			try {
				// The first name that cannot be resolved ends the process, so later names are not
				// checked.
				addrs = InetAddress.getAllByName(serviceHosts[i]);
				dbg(serviceHosts[i] + " resolved to " + addrs[0]);
			} catch (UnknownHostException e) {
				err("CANNOT RESOLVE REQUIRED ISA HOST, EXITING");
				err("serviceHost=" + serviceHosts[i]);
				System.exit(1);
			}

		}

	}

	static void dbg(String msg) {
		System.out.println("> " + msg);
	}

	static void destroyPackage() {
		try {
			
			dbg("");
			dbg("------------------------------------------------------------");
			dbg("destroy  package, package name=" + dPackageName);
			dbg("------------------------------------------------------------");
			// The package is looked up by "PackageFactory:" plus the name, e.g.
			// "PackageFactory:Movie1"; an unknown name raises NameNotFound and exits.
			com.quaradex.isa.PackageModule.Package pkg = PackageHelper
					.narrow(packageFactory.find("PackageFactory:"
							+ dPackageName));
			err("package located, preparing to destroy ... ");
			if (pkg != null) {
				pkg.destroy();
				dbg("destroyed package" + dPackageName);
			}
			dbg("------------------------------------------------------------");
			dbg("done");
		} catch (NameNotFound ex) {
			err("PACKAGE DOES NOT EXIST ON HOST");
			err("package name=" + dPackageName);
			System.exit(1);
		} catch (Exception ex) {
			err("ERROR OCURRED DESTROYING PACKAGE");
			err("package name=" + dPackageName);
			ex.printStackTrace();
			System.exit(1);
		}
	}

	static void err(String msg) {
		System.out.println("> !ERROR! > " + msg);
	}

	static void exportPackage() {
		try {
			dbg("");
			dbg("------------------------------------------------------------");
			dbg("export package to isa host");
			dbg("------------------------------------------------------------");

			// fileExists must come first because it sets adiFile, which getAdiValues parses.
			fileExists();
			getAdiValues(adiFile);

			// The download URL is the FTP prefix followed by the file's absolute path.
			String pDownload = xFtpPrefix + adiFile.getAbsolutePath();

			dbg("package name(from adi.xml)=" + adiPackageName);
			dbg("provider(from adi.xml)=" + adiProvider);
			dbg("product(from adi.xml)=" + adiProduct);

			// For provider P, product Q and asset name R this yields "P::Q::R".
			String isaPackageName = new StringBuffer().append(adiProvider)
					.append(delimeter).append(adiProduct).append(delimeter)
					.append(adiPackageName).toString();

			dbg("isa package name=" + isaPackageName);
			// the ftp password is masked in the log output
			dbg("provisioning url="
					+ pDownload.replace(":" + xFtpPasswd + "@", ":****@"));
			dbg("creating package servant");
			com.quaradex.isa.PackageModule.Package newPackage = PackageHelper
					.narrow(packageFactory.createServant(isaPackageName));
			dbg("servant created, id=" + newPackage.hashCode());
			dbg("provisioning package ...");
			// Provisions the new servant as in service from the FTP URL.
			newPackage.provision(AdministrativeState.as_InService, pDownload);
			dbg("package provisioned op=" + newPackage.getOpState() + ", admin="
					+ newPackage.getAdminState());

			dbg("------------------------------------------------------------");
			dbg("done");

		} catch (Exception ex) {
			err("ERROR OCURRED EXPORTING PACKAGE");
			ex.printStackTrace();
			System.exit(1);
		}

	}

	static void fileExists() {
		// The file path comes from the "Path" system property, not from the command-line
		// arguments.
		String pPath = System.getProperty("Path");
		if (pPath == null) {
			err("USER MUST PROVIDE A FILE NAME RELATIVE TO THE CURRENT PATH ...");
			err("path=" + pPath);
			System.exit(1);
		}

		adiFile = new File(pPath);

		if (!adiFile.exists()) {
			err("FILE DOES NOT EXIST, EXITING ...");
			err("path=" + pPath);
			System.exit(1);
		}
		if (!adiFile.isFile()) {
			err("USER SUPPLIED PATH IS A DIRECTORY, EXITING ...");
			err("path=" + pPath);
			System.exit(1);
		}
		if (!adiFile.canRead()) {
			err("CAN NOT READ FILE, CHECK PERMISIONS, EXITING ...");
			err("path=" + pPath);
			System.exit(1);
		}
	}

	static void listPackage() {
		try {
			// At most 99 servants come back in servants; any remainder would go to the iterator,
			// which this method does not read.
			int n = 99;
			ServantBaseListHolder servants = new ServantBaseListHolder();

			ServantBaseIteratorHolder iterator = new ServantBaseIteratorHolder();
			
			dbg("");
			dbg("------------------------------------------------------------");
			dbg("isa package list");
			dbg("------------------------------------------------------------");
			try {
				packageFactory.list(n, servants, iterator);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			dbg("listing the currently available packages");
			dbg("got the list, size = " + servants.value.length);

			for (int i = 0; i < servants.value.length; i++) {
				String key = servants.value[i].name();

				dbg(i + " : " + key);

			}
			dbg("------------------------------------------------------------");
			dbg("done");
		} catch (Exception ex) {
			err("ERROR OCURRED RETRIEVING PACKAGE LISTING FROM NAMESERVICE");
			ex.printStackTrace();
			System.exit(1);
		}
	}

	static void locateFactory() {
		try {
			// Resolved as context Factories, then factory PackageFactory.
			String[] path = { "Factories", "PackageFactory" };
			
			dbg("------------------------------------------------------------");
			dbg("checkign isa service hosts");
			dbg("------------------------------------------------------------");
			checkHosts();
			dbg("looking for packagefactory in name service");
			org.omg.CORBA.Object object = getFactoryObject(path);
			dbg("package factory ref: " + object);
			packageFactory = PackageFactoryHelper.narrow(object);
			String objName = packageFactory.name();
			dbg("found package factory with name : " + objName);
			dbg("------------------------------------------------------------");
		} catch (Exception ex) {
			err("ERROR OCURRED RETRIEVING PACKAGE FACTORY FROM NAMESERVICE");
			ex.printStackTrace();
			System.exit(1);
		}
	}

	
	/**
	 * Action defaults to "list"; an unknown action only prints usage. Returns 0 whenever it
	 * returns, since every failure inside exits the process.
	 */
	static int run(ORB orb, String[] args) {
		try {
			
			pAction = System.getProperty("Action", "list");
			dPackageName = System.getProperty("PackageName");
			
			
			locateFactory();

				if (pAction.equals("export"))
					exportPackage();
				else if (pAction.equals("destroy"))
					destroyPackage();
				else if (pAction.equals("list"))
					listPackage();
				else
					dbg("Usage: java PackageImporter [export|destroy|list]");

		} catch (Exception ex) {
			ex.printStackTrace();
			System.exit(1);
		}
		return 0;

	}

	private static NamingContextExt getContext(String[] namePath, int length)
			throws Exception {
		NamingContextExt lookupContext = null;
		try {
			// Builds one context-kind component per element; length 1 with {"Factories", ...}
			// gives the single name Factories.Context.
			NameComponent[] context = new NameComponent[length];
			for (int i = 0; i < length; i++) {
				context[i] = new NameComponent(namePath[i], "Context");
			}
			lookupContext = NamingContextExtHelper.narrow(nameCtxExt
					.resolve(context));
		} catch (Exception e) {
			err(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		return lookupContext;
	}

}
