#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' res through Debian's aapt: R for the app (and the
# AARs' packages), and the resources apk and manifest that Robolectric reads. The AARs' classes
# go into target/classes, as an APK would hold them, so that they are on every class path.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
mkdir -p "$t/generated-sources/r" "$t/generated-test-resources/config/com/android/tools" "$t/classes"
res=(-S "$root/src/main/res")
pkgs=com.daldevex.ztx
for file in "$t"/aars/*.aar; do
    aar="${file%.aar}"
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    if [ -d "$aar/res" ]; then
        res+=(-S "$aar/res")
        pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
    fi
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$t/classes" && unzip -qo "$jar") || [ $? = 11 ]; fi  # 11: an empty jar
    done
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$pkgs"
cat > "$t/generated-test-resources/config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.daldevex.ztx.activity
PROPS
# activity/Manifest.java is committed source
find "$t/generated-sources/r" -name Manifest.java -delete
