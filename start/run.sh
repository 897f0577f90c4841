#!/usr/bin/env bash
# The start: builds, then runs the app under Robolectric with the backend stand-in; commands on stdin.
# Arguments are passed to the JVM, e.g. -Dquestionbank.api=http://127.0.0.1:8080 to use a stand-in
# started on its own (bash start/server.sh 8080), whose accounts then outlive a restart of the app.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt -Dmdep.includeScope=test < /dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote "$@" \
  -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" com.sollevia.questionbank.start.Start
