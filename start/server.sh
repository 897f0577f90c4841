#!/usr/bin/env bash
# The backend stand-in on its own, on 127.0.0.1 and the given port (default 8080).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt -Dmdep.includeScope=test < /dev/null >&2
exec java -cp "target/test-classes:$(cat target/start-classpath.txt)" stubserver.BackendServer "${1:-8080}"
