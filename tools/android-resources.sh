#!/bin/bash
# Unpacks the AARs that the dependency plugin copied to target/aars, puts their classes on the class path
# (target/classes), links src/main/res with their res into R classes (Debian's aapt) and writes the
# configuration through which Robolectric finds the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
mkdir -p $T/aar $T/classes $GEN $T/test-classes/com/android/tools
RES_ARGS=(-S src/main/res)
PKGS=(com.yixia.ytb.recmodule com.yixia.ytb.playermodule com.yixia.ytb.usermodule com.yixia.ytb.browser
      com.yixia.ytb.datalayer com.yixia.ytb.platformlayer com.lanmeza.commonview com.example.kgdownload
      app.player.extras com.daldevik.player.controllerview.speed com.leon.user.adapter com.leon.user.engineer
      com.leon.user.interest com.leon.user.utils com.yixia.ytb.recmodule.discover.homepage
      com.yixia.ytb.recmodule.home com.yixia.ytb.recmodule.push com.yixia.ytb.recmodule.search.utils
      com.yixia.ytb.recmodule.subscribe)
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d $T/classes; fi
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
    # this aapt reads ids only in the <item type="id"> form
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $GEN --extra-packages "$EXTRA" -F $T/app.ap_
# com.lanmeza.video.push.R is committed with the same (pinned) ids: build that copy only
rm -f $GEN/com/lanmeza/video/push/R.java
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.lanmeza.video.push
PROPS
