#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin
# copied the AARs to target/android-libs (main) and target/android-test-libs (test
# only), with the jars that had to be jetified, and the jetify step rewrote some.
#  1. unpacks each AAR to target/aar/<group.artifact>/
#  2. unzips their classes.jar and libs/*.jar, and the jars in android-libs (with
#     their META-INF, as an APK would merge Java resources), into target/classes
#     (test-only ones into target/test-classes): Maven's compile/test class paths
#  3. compiles src/main/res with Debian's aapt (v1, Android 10) together with the
#     AARs' res/ folders: R.java for the app and every library package
#     (--extra-packages), and the binary resource APK Robolectric loads
#  4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
base=${1:?project basedir}
app_pkg=${2:?app package}
own_pkgs=${3:-}  # packages of the project's own code that need an R too
target="$base/target"
framework=${AAPT_FRAMEWORK_APK:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res (see .ci/run)" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # $1 = folder of .aar/.jar files, $2 = where the classes go
  local f d j
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for f in "$1"/*.jar; do
    if [ -f "$f" ]; then unzip -qq -o "$f" -d "$2"; fi
  done
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$target/aar/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$2"; fi
    done
  done
}
unpack "$target/android-libs" "$target/classes"
unpack "$target/android-test-libs" "$target/test-classes"

res_args=(-S "$base/src/main/res")
pkgs=()
for f in "$target"/android-libs/*.aar; do
  d="$target/aar/$(basename "$f" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library needs its own R class when it has resources of its own or of its deps (R.txt not empty)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" ${own_pkgs} | sort -u | grep -vx "$app_pkg" | paste -sd: -)

gen="$target/generated-sources/r"
rm -rf "$gen" "$target/assets-merged"; mkdir -p "$gen" "$target/assets-merged"
for d in "$target"/aar/*/assets; do  # library assets first, the app's win
  if [ -d "$d" ]; then cp -r "$d/." "$target/assets-merged/"; fi
done
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$target/assets-merged/"; fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -A "$target/assets-merged" \
  --custom-package "$app_pkg" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" \
  -F "$target/resources.ap_"

# Robolectric (binary resources mode) finds the resources through this file; 4.18.1 reads
# these three keys only (assets travel inside the resource APK, see -A above).
cfg="$target/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
