#!/usr/bin/env bash
# Links src/main/res with the res/ of every unpacked AAR against Android's framework-res,
# writes R for the app's package, for each package whose R the code names and for each AAR's
# package, and the resource table that Robolectric reads (resources.ap_ and test_config.properties).
set -euo pipefail
main=$1 aars=$2 gen=$3 target=$4
framework=/usr/share/android-framework-res/framework-res.apk
packages=res:app:app.res:app.res2:app.res4:app.plugin:com.lorsavio.workflow:com.lorsavio.locatesupport
args=()
for aar in "$aars"/*/; do
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=":$package"
done
[ -d "$main/assets" ] && args+=(-A "$main/assets")
mkdir -p "$gen" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$gen" -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  --extra-packages "$packages" -I "$framework" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_custom_package=com.lorsavio.legwork
PROPS
