#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in
# target/aar, puts their classes on the class path, and runs aapt once over the app's and the
# AARs' resources. aapt writes R for the app and for each library package, and the resource
# package that Robolectric loads through com/android/tools/test_config.properties.
# Usage: scripts/aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)

unpack() { # <aar folder> <classes folder>; the test folder skips what main already has
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    dir=${aar%.aar}
    if [ "$1" != "$target/aar/main" ] && [ -e "$target/aar/main/${aar##*/}" ]; then continue; fi
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/aar/test-classes"

res=() packages=()
for dir in "$target"/aar/main/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/app.ap_"

mkdir -p "$target/robolectric/com/android/tools"
cat > "$target/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.altevan.search
PROPS
