#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class paths, links the app's and every library's resources with aapt
# into target/resources.ap_ (library R classes into target/generated-sources/aapt) and tells
# Robolectric where the manifest and the resources are. The committed R.java stays the app's R.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
res=() packages=()
rm -rf target/unpacked target/generated-sources/aapt
mkdir -p target/unpacked target/classes target/test-classes/com/android/tools target/generated-sources/aapt

for scope in main test; do
    classes=target/classes
    [ $scope = test ] && classes=target/test-classes
    for aar in target/aar/$scope/*.aar; do
        dir=target/unpacked/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d $classes; fi
        done
        if [ $scope = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

# Three library resource forms that aapt v1 does not take.
find target/unpacked -path '*/res/*' -name '*.xml' -exec sed -i \
    -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's/"@id\//"@+id\//g' {} +

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/aapt \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
rm -f target/generated-sources/aapt/com/alnobex/bmatchtvplayer/R.java

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_custom_package=com.alnobex.bmatchtvplayer
EOF
