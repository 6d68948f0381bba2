#!/usr/bin/env bash
# The app's start: runs it from its manifest under Robolectric (BaseHondaApp, then the launcher
# intent) with the stand-in mixer, and prints the screen it reaches ("screen reached: ...").
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/test.sh -q -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false | grep -E "screen reached|FAIL|ERROR" || true
