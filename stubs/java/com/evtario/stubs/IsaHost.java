package com.evtario.stubs;

import com.quaradex.isa.PackageModule.PackageFactoryPOA;
import com.quaradex.isa.PackageModule.PackagePOA;
import com.quaradex.isa.ServerModule.AdministrativeState;
import com.quaradex.isa.ServerModule.NameNotFound;
import com.quaradex.isa.ServerModule.OperationalState;
import com.quaradex.isa.ServerModule.ServantBase;
import com.quaradex.isa.ServerModule.ServantBaseIteratorHolder;
import com.quaradex.isa.ServerModule.ServantBaseListHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.PortableServer.POAHelper;

/**
 * STAND-IN of the ISA host, a server that commands other machines and can't be had here. It
 * holds packages in memory and serves the PackageFactory that PackageImporter uses, bound in the
 * naming service as Factories (Context) / PackageFactory (Factory). Nothing is downloaded or
 * provisioned for real: provision only logs the url and records the states.
 */
public class IsaHost extends PackageFactoryPOA {

	private final Map packages = new LinkedHashMap();

	public String name() {
		return "PackageFactory";
	}

	public synchronized ServantBase createServant(String name) {
		IsaPackage pkg = new IsaPackage(name);
		packages.put(name, pkg);
		return pkg._this(_orb());
	}

	/** id is this factory's name, ":" and the package name. */
	public synchronized ServantBase find(String id) throws NameNotFound {
		String prefix = name() + ":";
		IsaPackage pkg = id.startsWith(prefix) ? (IsaPackage) packages
				.get(id.substring(prefix.length())) : null;
		if (pkg == null) {
			throw new NameNotFound(id);
		}
		return pkg._this(_orb());
	}

	public synchronized void list(int n, ServantBaseListHolder servants,
			ServantBaseIteratorHolder iterator) {
		List found = new ArrayList();
		for (Iterator i = packages.values().iterator(); i.hasNext()
				&& found.size() < n;) {
			found.add(((IsaPackage) i.next())._this(_orb()));
		}
		servants.value = (ServantBase[]) found.toArray(new ServantBase[found.size()]);
		iterator.value = null;
	}

	class IsaPackage extends PackagePOA {
		private final String name;
		private AdministrativeState adminState = AdministrativeState.as_Unprovisioned;
		private OperationalState opState = OperationalState.os_Created;

		IsaPackage(String name) {
			this.name = name;
		}

		public String name() {
			return name;
		}

		public void provision(AdministrativeState state, String url) {
			adminState = state;
			opState = OperationalState.os_InService;
			System.out.println("provisioned " + name + " from " + url);
		}

		public void destroy() {
			synchronized (IsaHost.this) {
				packages.remove(name);
			}
		}

		public AdministrativeState getAdminState() {
			return adminState;
		}

		public OperationalState getOpState() {
			return opState;
		}
	}

	/**
	 * Binds the factory in the naming service that ORBInitRef.NameService names, then serves.
	 */
	public static void main(String[] args) throws Exception {
		ORB orb = ORB.init(args, null);
		POAHelper.narrow(orb.resolve_initial_references("RootPOA"))
				.the_POAManager().activate();
		org.omg.CORBA.Object factory = new IsaHost()._this(orb);

		NamingContextExt root = NamingContextExtHelper.narrow(orb
				.resolve_initial_references("NameService"));
		NameComponent[] context = { new NameComponent("Factories", "Context") };
		NamingContext factories;
		try {
			factories = root.bind_new_context(context);
		} catch (AlreadyBound e) {
			factories = NamingContextHelper.narrow(root.resolve(context));
		}
		factories.rebind(new NameComponent[] { new NameComponent(
				"PackageFactory", "Factory") }, factory);
		System.out.println("IsaHost ready");
		orb.run();
	}
}
