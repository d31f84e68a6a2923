#!/bin/bash
# Build step, run by Maven at generate-sources (see README.md):
#  1. unpacks the AARs that the dependency plugin copied into target/aars; their classes go to target/classes
#     (androidx.test ones, which Robolectric brings, to target/test-classes);
#  2. copies src/main/java into target/java, less the files that excluded-sources.txt names;
#  3. makes R for every R package that the code imports, and the resource package, with Debian's aapt;
#  4. writes the test config through which Robolectric finds the resources and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKGS=com.zendenix.common:com.zendenix.im:com.zendenix.live:com.zendenix.luckylottery:com.zendenix.basebeauty:com.faceunity.nama:com.sh.sdk.shareinstall:com.renvivan.countdownview

mkdir -p $T/aar $T/classes $T/test-classes
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  [ -d "$d" ] && continue
  unzip -qo "$a" -d "$d.tmp"
  out=$T/classes; case $n in androidx.test*) out=$T/test-classes;; esac
  for j in "$d.tmp"/classes.jar "$d.tmp"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out" || [ $? -eq 1 ]; fi
  done
  mv "$d.tmp" "$d"
done

rm -rf $T/java && cp -rp src/main/java $T/java
sed -e 's/[[:space:]].*//' -e '/^#/d' -e '/^$/d' excluded-sources.txt | while IFS= read -r p; do
  rm -rf "$T/java/$p"
done

RES=(-S src/main/res)
for d in $T/aar/*/res; do [ -d "$d" ] && RES+=(-S "$d"); done
for m in $T/aar/*/AndroidManifest.xml; do
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  case :$PKGS: in *:$p:*) ;; *) PKGS=$PKGS:$p;; esac
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$PKGS"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zendenix.main
PROPS
