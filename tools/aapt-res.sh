#!/usr/bin/env bash
# Links the app's res with every unpacked AAR's res through Debian's aapt (v1): R.java for the app and each
# library package, the resource APK and the test_config.properties that Robolectric reads.
# Usage: aapt-res.sh <aars dir> <target dir>
set -euo pipefail
aars=$1; target=$2
top=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/aapt
work=$target/aapt-res
rm -rf "$gen" "$work"; mkdir -p "$gen" "$work" "$target/generated-test-resources/robolectric/com/android/tools"
args=(-S "$top/src/main/res")
pkgs=com.brilerio.myutils${AAPT_EXTRA_PACKAGES:+:$AAPT_EXTRA_PACKAGES}
for dir in $(ls -d "$aars"/*/ | sort); do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs=$pkgs:$pkg
  case " ${AAPT_SKIP_RES:-} " in *" ${name%-*} "*) continue;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  # aapt2-only forms rewritten in the unpacked copy
  cp -r "$dir/res" "$work/$name"
  find "$work/$name" -name '*.xml' -exec sed -i \
    -e 's#<attr format="[a-z|]*" name="android:\([A-Za-z]*\)"/>#<attr name="android:\1"/>#g' \
    -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
    -e 's#"@id/#"@+id/#g' {} +
  args+=(-S "$work/$name")
done
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" -I "$fw" \
  "${args[@]}" "${assets[@]}" -J "$gen" --extra-packages "$pkgs" -F "$target/jxfuser.ap_"
python3 "$top/tools/swap-res-types.py" 1 2 "$target/jxfuser.ap_" "$gen"
cat > "$target/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/jxfuser.ap_
android_custom_package=com.veltatec.jxfuser
PROPS
