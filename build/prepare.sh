#!/usr/bin/env bash
# Build steps Maven has no plugin for (called by pom.xml):
#   prepare.sh sources <build dir> "<excluded globs>"  stages the sources, unpacks the AARs, runs aapt
#   prepare.sh bindings <build dir>                     drops generated bindings the first commit already has
set -euo pipefail
shopt -s globstar nullglob
base=$(cd "$(dirname "$0")/.." && pwd)
step=$1 out=$2
case $step in
sources)
  src=$out/src
  rm -rf "$src" && mkdir -p "$src" "$out/classes"
  cp -r "$base"/src/main/java/. "$src"/
  [ -d "$base/stubs/android" ] && cp -r "$base"/stubs/android/. "$src"/
  set -f; patterns=(${3:-}); set +f
  for pattern in "${patterns[@]}"; do rm -rf "$src"/$pattern; done
  find "$src" -type d -empty -delete; rm -rf "$out/classes/META-INF"

  # Library classes and resources
  libres=$out/libres; rm -rf "$libres"; mkdir -p "$libres"
  packages=()
  for file in "$out"/aars-jetified/*.aar; do
    name=$(basename "$file" .aar) aar=$out/aars-jetified/$(basename "$file" .aar)
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out/classes"
    for jar in "$aar"/libs/*.jar; do unzip -qo "$jar" -d "$out/classes"; done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
      cp -r "$aar/res" "$libres/$name"
      # aapt 1 reads <id name="x"/> only as <item type="id" name="x"/>
      grep -rl '<id name=' "$libres/$name" | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  done
  # aapt 1 wants every id a library layout names as @id/x declared before use
  ids=$out/libids/values; rm -rf "$out/libids"; mkdir -p "$ids"
  { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$libres" | sed 's/.*id\///' | sort -u | sed 's/.*/<item type="id" name="&"\/>/'
    echo '</resources>'; } > "$ids/ids.xml"

  # R of the app goes with the sources; the libraries' R (in $out/gen) only to javac, as Kotlin
  # fails to resolve nested library classes when their packages also stand in its source roots
  gen=$out/gen; rm -rf "$gen"; mkdir -p "$gen"
  resdirs=(-S "$base/src/main/res")
  for d in "$libres"/*/; do resdirs+=(-S "$d"); done
  resdirs+=(-S "$out/libids")
  extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'wisdom.buyhoo.mobile.com.wisdom' | sort -u | paste -sd:)
  aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${resdirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/resources.ap_" --extra-packages "$extra"

  mkdir -p "$src/wisdom/buyhoo/mobile/com/wisdom"
  mv "$gen/wisdom/buyhoo/mobile/com/wisdom/R.java" "$src/wisdom/buyhoo/mobile/com/wisdom/"
  rm -rf "$gen/wisdom"  # its Manifest.java is the committed one

  # Robolectric reads the binary resources and the manifest through this file
  mkdir -p "$out/test-classes/com/android/tools"
  printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=wisdom.buyhoo.mobile.com.wisdom\n' \
    "$out/resources.ap_" "$base/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"
  ;;
bindings)
  gen=$out/butterknife
  for f in "$gen"/**/*_ViewBinding.java; do
    if [ -f "$out/src/${f#$gen/}" ]; then rm -f "$f"; fi
  done
  ;;
esac
