#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars: their classes go to
# target/classes (test-scope ones to target/test-classes), their res/ into one aapt run that makes
# R for the app and for each library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")/.."
work=target/aars
res_args=(-S src/main/res)
packages=()
for scope in compile runtime test; do
    [ -d "$work/$scope" ] || continue
    dest=target/classes
    [ "$scope" = test ] && dest=target/test-classes
    mkdir -p "$dest"
    for aar in "$work/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$work/unpacked/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
        done
        if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    "${res_args[@]}" ${extra:+--extra-packages "$extra"} -J target/generated-sources/r -F target/resources.ap_
