#!/usr/bin/env bash
# Run by the Maven build (generate-sources): unpacks the AARs that the dependency plugin copied into
# target/aars (classes.jar into target/classes, res/ to aapt), then aapt makes R, the resource package
# and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=${1:-target}
mkdir -p "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$t"/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.pellavex\n' \
  "$PWD/src/main/AndroidManifest.xml" "$(cd "$t" && pwd)/resources.ap_" \
  > "$t/test-classes/com/android/tools/test_config.properties"
