#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that Maven copied (their classes.jar onto the
# class path: compile ones into target/classes, test-only ones into target/test-classes), makes R
# and target/resources.ap_ with Debian's aapt, and tells Robolectric where the manifest and
# resources are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
package=com.ixvonor.spreeconnectproviders
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar
res=()
packages=()
for aar in $t/aar-main/*.aar $t/aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    into=$t/classes
    case "$aar" in $t/aar-test/*) [ -f "$t/aar-main/$name.aar" ] && continue; into=$t/test-classes ;; esac
    dir=$t/aar/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qqo "$dir/classes.jar" -d "$into" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ] # 11: it holds nothing else
    fi
    [ "$into" = $t/classes ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I $framework --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$package
PROPS
