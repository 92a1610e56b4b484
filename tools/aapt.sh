#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aar, puts their classes on the class path (target/classes) and links
# src/main/res with their resources: R for the app and for every library package, and the resource package
# Robolectric loads.
set -euo pipefail
framework=$1
res=() pkgs=()
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$framework" -J target/generated-sources/r -F target/app.ap_
# This aapt refuses asset names that are not ASCII or are longer than 100 characters, so jar adds the assets.
if [ -d src/main/assets ]; then jar uMf target/app.ap_ -C src/main assets; fi
