#!/usr/bin/env bash
# Starts, in the background, JacORB's name server on port 5000 and the stand-ins of the ISA host
# (com.evtario.stubs.IsaHost) and of the settings server (com.evtario.stubs.SettingsServer, port
# 42000), after the README's build. Logs and pids go to target/servers/.
# "stubs/start-servers.sh stop" stops them.
set -u
cd "$(dirname "$0")/.."
dir=target/servers
mkdir -p "$dir"

stop() {
	for f in "$dir"/*.pid; do
		[ -f "$f" ] || continue
		pid=$(cat "$f"); rm -f "$f"
		kill "$pid" 2>/dev/null || continue
		for i in $(seq 100); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
	done
}
if [ "${1:-}" = stop ]; then stop; exit 0; fi

[ -f target/classpath.txt ] || { echo "build first: mvn -B verify" >&2; exit 1; }
cp="target/classes:target/test-classes:$(cat target/classpath.txt)"

start() {   # name, then the java arguments
	local name=$1; shift
	java -cp "$cp" -DOAIAddr=127.0.0.1 "$@" > "$dir/$name.log" 2>&1 &
	echo $! > "$dir/$name.pid"
}
ready() {   # name, then a command that succeeds once it serves
	local name=$1; shift
	for i in $(seq 100); do "$@" 2>/dev/null && return 0; sleep 0.2; done
	echo "$name did not start, see $dir/$name.log" >&2; stop; exit 1
}

rm -f "$dir"/_nsdb*
start NameServer -DOAPort=5000 -Djacorb.naming.db_dir="$dir" org.jacorb.naming.NameServer
ready NameServer bash -c 'exec 3<>/dev/tcp/NameServer/5000'
start IsaHost -DORBInitRef.NameService=corbaloc::NameServer:5000/NameService com.evtario.stubs.IsaHost
start SettingsServer -DOAPort=42000 com.evtario.stubs.SettingsServer
ready IsaHost grep -q ready "$dir/IsaHost.log"
ready SettingsServer grep -q ready "$dir/SettingsServer.log"
echo "servers started: NameServer, IsaHost, SettingsServer"
