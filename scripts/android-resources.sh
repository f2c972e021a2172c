#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the classpath
# (target/classes), and runs Debian's aapt over the app's and the AARs' resources: R.java for
# every package goes to target/generated-sources/r, the binary resources to target/app.ap_,
# and Robolectric is told where they are through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/generated-sources/r" "$target/classes" \
         "$target/test-classes/com/android/tools"
resdirs=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir=$target/aar-unpacked/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x "META-INF/*" 2>/dev/null
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" \
  -I "$framework" \
  -F "$target/app.ap_" \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.open.whatsappchatstyle
PROPS
