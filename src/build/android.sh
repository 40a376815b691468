#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs that copy-dependencies put in
# TARGET/aar (classes into classes or test-classes), compiles src/main/res with the AARs' res
# through aapt into R.java and a resources apk, and tells Robolectric where they are.
set -euo pipefail
t=$1
for scope in main test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-classes
    mkdir -p "$out"
    for a in "$t"/aar/$scope/*.aar; do
        [ $scope = test ] && [ -e "$t/aar/main/${a##*/}" ] && continue
        d=${a%.aar}
        rm -rf "$d" && unzip -qo "$a" -d "$d"
        [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$out"
    done
done
res=(-S src/main/res)
packages=()
for d in "$t"/aar/main/*/; do
    [ ! -d "$d/res" ] || res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.dodo.massegatydoo
END
