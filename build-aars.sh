#!/bin/sh
# Called by Maven (generate-sources) after the AAR dependencies are copied to target/aar-files.
# Maven puts no AAR on a class path: each AAR is unpacked, its classes.jar joins target/classes,
# and one aapt call makes R for the app and every AAR package, and the resource package that
# Robolectric loads (target/resources.ap_).
set -e
cd "$(dirname "$0")"
rm -rf target/aars
res=""
packages=""
for aar in target/aar-files/*.aar; do
    dir="target/aars/$(basename "$aar" .aar)"
    mkdir -p "$dir" target/classes
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then
        # Debian's aapt stops on <id name="x"/> in values files.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $dir/res"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$package"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "${packages#:}"
