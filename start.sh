#!/bin/bash
# Starts Movie Library ++ with this folder as its working folder, with the stand-ins of stubs/
# in place of the Windows programs and of the web sites it reaches (see README.md):
#   ./start.sh [video file or podcast feed address]
# "./start.sh --prepare DIR" only makes DIR a working folder (the tests run in target/work).
REPO=$(cd "$(dirname "$0")" && pwd)
prepare() {
	cd "$1" || exit 1
	if [ "$(pwd)" != "$REPO" ]; then
		mkdir -p resources
		cp "$REPO"/resources/config.xml "$REPO"/resources/library.xml resources/
		for f in images languages stubs; do ln -sfn "$REPO/$f" "$f"; done
	fi
	for t in mplayer/mplayer mplayer/mencoder ffmpeg/ffmpeg ffmpeg/ffmpeg_newest \
		mp4creator/mp4creator AtomicParsley/AtomicParsley dvdauthor/dvdauthor; do
		mkdir -p "resources/${t%/*}"
		ln -sf "$REPO/stubs/${t#*/}.exe" "resources/$t.exe"
	done
	mkdir -p media logs
}
if [ "$1" = --prepare ]; then
	mkdir -p "$2" && prepare "$2"
	exit 0
fi
cd "$REPO" && mvn -q -DskipTests package || exit 1
prepare "$REPO"
export PATH="$REPO/stubs:$PATH"
# the stand-in web service: the movie-info database of resources/config.xml and, as the HTTP
# proxy, the fixed web addresses of the code
java stubs/InfoService.java 8642 stubs/infoservice-data.txt >logs/infoservice.out 2>&1 &
SERVICE=$!
for i in $(seq 100); do (exec 3<>/dev/tcp/localhost/8642) 2>/dev/null && break; sleep 0.2; done
java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=8642 -jar target/dordetro-5.1.2.jar "$@"
kill $SERVICE 2>/dev/null
