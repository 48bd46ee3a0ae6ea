#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class path and links the app's resources with theirs
# (Debian's aapt2 against API 29 framework-res), generating R for the app and each library.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/aapt2" "$target/classes" "$target/generated-sources/r"
links=()
packages=com.android.OpenMtaSDK
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$target/aapt2/$name.zip"
        fi
    fi
    [ -f "$target/aapt2/$name.zip" ] && links+=(-R "$target/aapt2/$name.zip")
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
    fi
done
aapt2 compile --dir src/main/res -o "$target/aapt2/app.zip"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt2 link -o "$target/aapt2/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
    --java "$target/generated-sources/r" --extra-packages "$packages" --auto-add-overlay \
    "${links[@]}" -R "$target/aapt2/app.zip" "${assets[@]}"
