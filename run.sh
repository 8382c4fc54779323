#!/usr/bin/env bash
# Starts the app under Robolectric, its host here, and drives it with typed commands from the
# file named as the first argument, or from standard input. See README.md.
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -Djdk.net.hosts.file=src/test/resources/hosts \
  -Djavax.net.ssl.trustStore=target/update-server.p12 -Djavax.net.ssl.trustStorePassword=changeit \
  -Dcommands="${1:-}" -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  org.junit.runner.JUnitCore solsatia.dpsoftware.org.Launcher
