#!/bin/bash
# Build step (run by Maven in generate-sources): unpacks the AARs that maven-dependency-plugin copied
# into target/aar-main and target/aar-test, puts their classes on the class paths (the test-only ones
# in target/test-libs, which surefire adds, away from its scan for tests), and makes R for the
# app and for each AAR's package with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
res=() pkgs=""
for a in aar-main/*.aar aar-test/*.aar; do
    [ -f "$a" ] || continue
    d=aar/$(basename "$a" .aar) out=classes
    [[ $a == aar-test/* ]] && out=test-libs
    rm -rf "$d" && mkdir -p "$d" "$out" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$out"; done
    if [ $out = classes ]; then
        [ -d "$d/res" ] && res+=(-S "$d/res")
        pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r --extra-packages "${pkgs#:}" -F resources.ap_
