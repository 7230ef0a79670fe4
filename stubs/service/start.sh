#!/usr/bin/env bash
# Starts the SOAP service stand-in in the background and waits until both ports answer.
# State (trust store, received uploads) goes to /tmp/calrivex-soap, where the tests look for it.
set -eu
here=$(cd "$(dirname "$0")" && pwd)
state=/tmp/calrivex-soap
mkdir -p "$state"
if pkill -f "SoapService.java"; then
  while pgrep -f "SoapService.java" > /dev/null; do sleep 0.2; done
fi
nohup java "$here/SoapService.java" "$here" "$state" > "$state/service.log" 2>&1 &
for i in $(seq 1 100); do
  if grep -q listening "$state/service.log" 2>/dev/null; then exit 0; fi
  sleep 0.3
done
cat "$state/service.log" >&2
exit 1
