#!/usr/bin/env bash
# Starts the server stand-in on a local port, runs the app's launcher under Robolectric against it
# (saving a PNG of each screen under target/), then stops the server.
# With a phone number as argument it also logs in: type the code that the server prints (the SMS).
set -euo pipefail
cd "$(dirname "$0")/.."
port="${PORT:-8800}"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt
java stubs/server/BikeServer.java "$port" &
server=$!
trap 'kill "$server"' EXIT
for _ in $(seq 50); do (echo > "/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.2; done
java -Dyongan.server="http://127.0.0.1:$port" -Dlogin.phone="${1:-}" -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
    org.junit.runner.JUnitCore com.fenrifen.yongan.travels.AppLauncher
