#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path (target/classes), and links src/main/res with the AARs'
# res/ through Debian's aapt into R.java (target/generated-sources/r) and target/resources.ap_.
# It also writes Robolectric's test_config.properties so that tests load those resources.
set -e
cd "$(dirname "$0")"
T=${1:-$PWD/target}
A=$T/aar
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r"
res=(-S src/main/res)
pkgs=(com.belreto.bsdn900wallet com.rallavik.license app app.license.base app.license.core app.resources.core)
for f in "$A"/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    # aapt reads <item type="id"> where newer AARs write <id>
    [ -d "$d/res/values" ] && sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml
  fi
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# AARs that only the tests use (Robolectric's androidx.test monitor) go on the test class path
mkdir -p "$T/test-classes"
for f in "$A"-test/*.aar; do
  if [ ! -f "$A/$(basename "$f")" ]; then
    unzip -p "$f" classes.jar > "$T/t.jar" && unzip -qqo "$T/t.jar" -d "$T/test-classes" -x 'META-INF/*' || true
  fi
done
rm -f "$T/t.jar"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belreto.qbitsapp.todo.cams
PROPS
