#!/usr/bin/env bash
# The app's start under Robolectric: MyApp, then the launcher, as Android would start them.
# Starts the stub server (stubs/server) on 127.0.0.1:8089, prints the texts the screen shows at the
# end and saves a PNG of it (target/start.png).  ./start.sh TOKEN starts as a user whose last login
# left TOKEN stored (the stub server knows token-anna and token-ben).
set -euo pipefail
cd "$(dirname "$0")"
[ -d stubs/server/node_modules ] || (cd stubs/server && npm ci --no-audit --no-fund --silent)
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.token="${1:-}"
