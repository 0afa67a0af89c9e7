#!/bin/sh
# Unpacks the AAR dependencies into target/classes and compiles resources with aapt.
set -e
T=target
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); mkdir -p $T/aar/$n; unzip -qo $a -d $T/aar/$n
  [ -f $T/aar/$n/classes.jar ] && unzip -qo $T/aar/$n/classes.jar -d $T/classes -x 'META-INF/*'
done
f=$(grep -rl '<id ' $T/aar/*/res || true); [ -n "$f" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' $f
PK=$(for m in $T/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' $m; done | sort -u | paste -sd:)
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $(for d in $T/aar/*/res; do [ -d $d ] && echo -S $d; done) \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $PK
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ba.universalconverter
P
