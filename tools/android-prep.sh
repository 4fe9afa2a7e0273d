#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources). Needs: bash, unzip or the JDK's jar tool, Debian's aapt
# and android-framework-res (apt-get install -y aapt android-framework-res).
# Usage: android-prep.sh <basedir> <build-dir> <framework-res.apk> <java.home>
set -euo pipefail
base=$1
build=$2
fw=$3
jar="$4/bin/jar"
[ -x "$jar" ] || jar=jar
# extract <zip> into the current directory: unzip if present (faster), else the JDK's jar tool
x() { if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1"; else "$jar" xf "$1"; fi; }

command -v aapt >/dev/null 2>&1 || { echo "android-prep: 'aapt' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$fw" ] || { echo "android-prep: $fw missing (apt-get install -y android-framework-res)" >&2; exit 1; }

# a) + b) unpack AARs; put their classes on the class path folders
unpack() { # <aar-files dir> <unpack dir> <classes dir>
  local src=$1 dst=$2 classes=$3 f d
  rm -rf "$dst"; mkdir -p "$dst" "$classes"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d="$dst/$(basename "$f" .aar)"
    mkdir -p "$d"
    (cd "$d" && x "$f")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      (cd "$classes" && x "$j")
    done
  done
  rm -rf "$classes/META-INF/MANIFEST.MF"
}
unpack "$build/aar-files/main" "$build/aars" "$build/classes"
unpack "$build/aar-files/test" "$build/aars-test" "$build/test-classes"

# c) aapt: R.java + resource apk
gen=$build/generated-sources/aapt
out=$build/aapt
rm -rf "$gen" "$out"
mkdir -p "$gen" "$out"
args=(package -f -m --auto-add-overlay
      -M "$base/src/main/AndroidManifest.xml"
      -I "$fw"
      -J "$gen"
      -F "$out/app-resources.apk"
      -S "$base/src/main/res")        # first -S wins over later ones
extra=()
for d in $(ls -d "$build"/aars/*/ 2>/dev/null | sort); do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then   # the library's code may use <its package>.R
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    if [ -n "$pkg" ]; then extra+=("$pkg"); fi
  fi
done
if [ -d "$base/src/main/assets" ]; then args+=(-A "$base/src/main/assets"); fi
if [ ${#extra[@]} -gt 0 ]; then args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi
aapt "${args[@]}"
echo "android-prep: $(ls "$build"/aars | wc -l) main AARs, $(ls "$build"/aars-test | wc -l) test AARs, R for app + ${#extra[@]} library packages"
