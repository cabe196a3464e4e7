#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks each AAR that copy-dependencies gathered, puts its
# classes beside the module's own (main AARs) or the tests' (test-only AARs), and runs Debian's aapt
# to make the R classes and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes $t/aar/x $t/generated-sources/r $t/generated-test-sources/r
main_res=(); main_pkgs=(); test_res=(); test_pkgs=()

unpack() {  # aar, classes dir; prints "res-dir package" when the AAR has resources
    local aar=$1 out=$2 dir=$t/aar/x/$(basename "$1" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$out" && jar xf "$OLDPWD/$j")
    done
    rm -rf "$out/META-INF"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        echo "$dir/res $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
}

for aar in $t/aar/main/*.aar; do
    read -r res pkg < <(unpack "$aar" $t/classes) || continue
    main_res+=(-S "$res"); main_pkgs+=("$pkg")
done
for aar in $t/aar/test/*.aar; do
    [ -f "$t/aar/main/$(basename "$aar")" ] && continue
    read -r res pkg < <(unpack "$aar" $t/test-classes) || continue
    test_res+=(-S "$res"); test_pkgs+=("$pkg")
done

join() { local IFS=:; echo "$*"; }
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I $fw \
    -S src/main/res "${main_res[@]}" --extra-packages "$(join "${main_pkgs[@]}")" \
    -J $t/generated-sources/r
# The merchant app of the tests and the example: its resources first, overriding the SDK's.
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I $fw \
    -S src/test/res -S src/main/res "${main_res[@]}" "${test_res[@]}" \
    --extra-packages "$(join "${main_pkgs[@]}" "${test_pkgs[@]}")" \
    -J $t/generated-test-sources/r -F $t/resources.ap_
