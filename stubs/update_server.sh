#!/usr/bin/env bash
# Stand-in for the app's update server: Python's own http.server on 127.0.0.1:8765 (the port that
# panduanurl and DownUrl in strings.xml name), serving stubs/www: panduan.txt is the update check's
# reply ("false", "true" or "true|notice"), update.apk the file that the download service fetches.
# Given a command, it serves while the command runs and then stops; given none, until it is stopped.
cd "$(dirname "$0")/.."
python3 -m http.server 8765 --bind 127.0.0.1 --directory stubs/www >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
if [ $# -eq 0 ]; then wait $server; else "$@"; fi
