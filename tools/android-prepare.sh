#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# from the project base directory, after dependency:copy-dependencies copied the AARs to
# target/aars/{main,test}/*.aar.
#   1. unpack every AAR: classes.jar + libs/*.jar -> target/classes (main) / target/test-classes (test)
#                        res/, AndroidManifest.xml, R.txt -> target/aars/<scope>/<name>/
#   2. the sources that join the build: src/main/java less the paths in build-excludes.txt (or
#      in the file that $BUILD_EXCLUDES names) -> target/src (the compile source root)
#   3. library res through a filter that drops what the API 29 framework can't read
#   4. aapt2 compile + link -> target/generated-sources/r/**/R.java (app, de.elnonix.consent and
#      every library package), target/resources.ap_ (binary resources + manifest, for Robolectric).
#      The numeric ids that the R$ classes of cloudprint, fivestarrating and pinlock hold are
#      pinned with --stable-ids.
#   5. target/robolectric/AndroidManifest.xml (app manifest + activities of test-scope AARs) and
#      target/generated-test-resources/robolectric/com/android/tools/test_config.properties
# Needs: bash, unzip, perl, tar, Debian's aapt2 (package aapt) + android-framework-res.
set -euo pipefail
APP_PKG=${1:?app package}
T=${TARGET_DIR:-target}
AAPT2=${AAPT2:-aapt2}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
EXTRA_R_PACKAGES=de.elnonix.consent

command -v "$AAPT2" >/dev/null || { echo "aapt2 not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# ---- 1. unpack AARs --------------------------------------------------------------------------
for scope in main test; do
  if [ $scope = main ]; then classes=$T/classes; else classes=$T/test-classes; fi
  mkdir -p "$classes" "$T/aars/$scope"
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    [ -f "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$aar" ] && [ -f "$classes/.aars-unpacked" ] && continue
    rm -rf "$d" && mkdir -p "$d"
    # exit code 11 = "some of the named entries do not exist": fine
    unzip -qqo "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || [ $? = 11 ]
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qqo "$j" -d "$classes" -x "META-INF/MANIFEST.MF" 2>/dev/null || [ $? = 11 ]
    done
    rm -f "$d/classes.jar"; rm -rf "$d/libs"
    touch "$d/.unpacked"
  done
  touch "$classes/.aars-unpacked"
done

# ---- 2. sources in the build ------------------------------------------------------------------
SRC=$T/src
rm -rf "$SRC" && mkdir -p "$SRC"
grep -v '^\s*\(#\|$\)' "${BUILD_EXCLUDES:-build-excludes.txt}" | sed 's/[[:space:]]*#.*//' > "$T/build-excludes.list"
tar -C src/main/java --exclude-from="$T/build-excludes.list" -cf - . | tar -C "$SRC" -xf -

# ---- 3. library res through the filter ------------------------------------------------------
R_GEN=$T/generated-sources/r
WORK=$T/aapt
rm -rf "$R_GEN" "$WORK/res" "$WORK/app.zip"
mkdir -p "$WORK/flat" "$R_GEN"
if [ ! -s "$WORK/framework-attrs.txt" ]; then
  "$AAPT2" dump resources "$FRAMEWORK" 2>/dev/null \
    | sed -n 's/^ *resource 0x0101[0-9a-f]* attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$WORK/framework-attrs.txt"
fi

LIBS=(); LIB_R=()
for d in "$T"/aars/main/*/ "$T"/aars/test/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && LIBS+=("$d")
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    LIB_R+=("$pkg=$d/R.txt")
  fi
done

# ---- 4. aapt2 ---------------------------------------------------------------------------------
# Library resources are compiled once (they only change with deps.lock).
TODO=()
for d in "${LIBS[@]}"; do [ -s "$WORK/flat/$(basename "$d").zip" ] || TODO+=("$d"); done
if [ ${#TODO[@]} -gt 0 ]; then
  perl tools/res-filter.pl "$WORK/framework-attrs.txt" "$WORK/res" "${TODO[@]}"
  for d in "${TODO[@]}"; do
    n=$(basename "$d")
    "$AAPT2" compile --dir "$WORK/res/$n/res" -o "$WORK/flat/$n.zip"
  done
fi
"$AAPT2" compile --dir "$APP_RES" -o "$WORK/app.zip"

# The manifest compiled into resources.ap_ is the one Robolectric registers activities from, so
# compile the test manifest: the app's plus the <activity>s of test-scope AARs.
TEST_MANIFEST=$T/robolectric/AndroidManifest.xml
mkdir -p "$(dirname "$TEST_MANIFEST")"
perl tools/test-manifest.pl "$MANIFEST" "$T"/aars/test/*/AndroidManifest.xml > "$TEST_MANIFEST"

# Fixed ids from the R$<type> classes: "de.elnonix.mail:type/name = 0x7f......" (a style's
# dots stand as underscores in Java)
perl -ne 'if ($ARGV =~ m{R\$(\w+)\.java$}) { $t = $1 }
          if (/static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/) {
            my ($n, $v) = ($1, $2);
            $n =~ tr/_/./ if $t eq "style";
            printf "%s:%s/%s = 0x%08x\n", "'"$APP_PKG"'", $t, $n, ($v =~ /^0x/ ? hex($v) : $v) }' \
  src/main/java/de/elnonix/*/R\$*.java | sort -u > "$WORK/stable-ids.txt"

# Libraries come in as overlays (their styleables and styles redefine each other, as AGP's merge
# allows); the app's resources are the base and the last overlay, so they win.
L_ARGS=()
for d in "${LIBS[@]}"; do L_ARGS+=(-R "$WORK/flat/$(basename "$d").zip"); done
"$AAPT2" link --auto-add-overlay --no-version-vectors --stable-ids "$WORK/stable-ids.txt" \
  -I "$FRAMEWORK" --manifest "$TEST_MANIFEST" -A src/main/assets \
  --java "$R_GEN" --extra-packages "$EXTRA_R_PACKAGES" --output-text-symbols "$WORK/R.txt" \
  -o "$T/resources.ap_" "$WORK/app.zip" "${L_ARGS[@]}" -R "$WORK/app.zip" \
  2> >(grep -v "generated id 'android:id/" >&2)
perl tools/lib-r.pl "$WORK/R.txt" "$R_GEN" "$WORK/lib-r-missing.txt" "${LIB_R[@]}"

# ---- 5. tell Robolectric where the manifest and the binary resources are -------------------
# (read by org.robolectric.internal.DefaultManifestFactory in Robolectric 4.18.1)
CFG=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$CFG"
ABS=$(cd "$T" && pwd)
{
  echo "android_merged_manifest=$ABS/robolectric/AndroidManifest.xml"
  echo "android_resource_apk=$ABS/resources.ap_"
  echo "android_custom_package=$APP_PKG"
} > "$CFG/test_config.properties"
echo "android-prepare: ${#LIBS[@]} AARs with res, ${#LIB_R[@]} library R classes, $(find "$SRC" -name '*.java' -o -name '*.kt' | wc -l) sources in the build"
