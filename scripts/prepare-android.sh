#!/usr/bin/env bash
# Run by Maven (generate-sources, see pom.xml): puts the classes of the AARs that
# maven-dependency-plugin copied to target/aars on the class path, builds R and the binary
# resources (target/resources.ap_) with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
root=$(pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
res_dirs=(-S "$root/src/main/res")
packages=()

# unpack SCOPE CLASSES_DIR: every AAR of that scope, its jars into CLASSES_DIR.
unpack() {
    local aars=$target/aars/$1 aar dir jar
    mkdir -p "$2"
    [ -d "$aars" ] || return 0
    while IFS= read -r aar; do
        dir=$target/aars-unpacked/$1/${aar#"$aars"/}
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
        done
        if [ "$1" = main ] && [ -d "$dir/res" ]; then
            res_dirs+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done < <(find "$aars" -name '*.aar' | sort)
}

unpack main "$target/classes"
unpack test "$target/test-classes"

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_dirs[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=logic.hd.naturewallpaper
PROPS
