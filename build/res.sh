#!/bin/bash
# Builds R.java and the resource package from the app's and its libraries' resources.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}; T=${T#$PWD/}
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r $T/classes $T/test-classes
args=(); pkgs=()
for f in $T/aar/*.aar; do d=${f%.aar}; [ -d "$d" ] || { unzip -qo "$f" -d "$d"; [ -d "$d/res" ] && find "$d/res" -name "*.xml" -exec sed -i "s#<id name=#<item type=\"id\" name=#g" {} +; }; done
for d in $T/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(realpath $T)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dy.safetyinspectionforengineer
P
