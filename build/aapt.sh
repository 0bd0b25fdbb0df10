#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, res/ into
# target/aar-res), mends the library resources Debian's aapt rejects (fixres.py), then runs aapt once:
# R.java for the app and every library package, and target/resources.apk for Robolectric.
set -euo pipefail
base="$1"; t="$base/target"
rm -rf "$t/aars" "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/aar-res" "$t/classes" "$t/generated-sources/r"
pkgs=(); sdirs=()
for aar in "$t"/aar/*.aar; do
  n=$(basename "$aar" .aar); d="$t/aars/$n"
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then cp -r "$d/res" "$t/aar-res/$n"; sdirs+=(-S "$t/aar-res/$n"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
python3 "$base/build/fixres.py" "$t/aar-res"
mkdir -p "$base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${sdirs[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.apk"
