#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (after maven-dependency-plugin
# copied every AAR to $TARGET/aar/{main,test}-files).
#  0. src/main/java less tools/not-built.txt -> $TARGET/staged-sources/main
#  1. classes.jar (+ libs/*.jar) of main AARs -> $TARGET/classes, of test AARs -> $TARGET/test-classes
#     (the output directories are always on Maven's compile/test class paths)
#  2. app res + every AAR's res -> Debian aapt -> R.java for the app, its extra
#     packages and every AAR package; $TARGET/<app>.ap_ for Robolectric
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${FRAMEWORK_RES:?}" "${APP_PACKAGE:?}"
EXTRA_APP_PACKAGES="${EXTRA_APP_PACKAGES:-}"
MIN_SDK="${MIN_SDK:-21}"; TARGET_SDK="${TARGET_SDK:-35}"
AAPT="${AAPT:-aapt}"
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AAR="$TARGET/aar"
RDIR="$TARGET/generated-sources/r"
RES="$TARGET/aar-res"          # filtered copies of library res dirs
stamp="$TARGET/aar/.prep-stamp"

# ---- 0a. stage src/main/java less the files listed in tools/not-built.txt ----
SRC="$TARGET/staged-sources/main"
rm -rf "$SRC"; mkdir -p "$SRC"
(cd "$BASEDIR/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
  | grep -vxF -f <(grep -v '^#' "$BASEDIR/tools/not-built.txt" | sed '/^$/d'; echo '#') \
  | tar -C "$BASEDIR/src/main/java" -cf - -T - | tar -C "$SRC" -xf -
echo "staged $(find "$SRC" -type f | wc -l) source files into $SRC"

# ---- 0. unpack the .aar files copied by maven-dependency-plugin -------------
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
for kind in main test; do
  rm -rf "$AAR/$kind"; mkdir -p "$AAR/$kind"
  for f in "$AAR/$kind-files"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar)
    # test AARs that are also main AARs are handled as main
    [ $kind = test ] && [ -f "$AAR/main-files/$n.aar" ] && continue
    unzip -qo "$f" -d "$AAR/$kind/$n" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' >/dev/null 2>&1 || [ $? -eq 11 ]
  done
done

# ---- 1. classes ------------------------------------------------------------
unjar() { # jar dest
  # module-info.class at the root would turn target/classes into a named module for javac
  unzip -qo "$1" -d "$2" -x 'module-info.class' 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ] || [ $? -eq 1 ]
}
mkdir -p "$TARGET/classes" "$TARGET/test-classes"
for kind in main test; do
  dest="$TARGET/classes"; [ $kind = test ] && dest="$TARGET/test-classes"
  for d in "$AAR/$kind"/*/; do
    [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$dest"; done
  done
done

# ---- 2. resources ----------------------------------------------------------
rm -rf "$RES" "$RDIR"; mkdir -p "$RES" "$RDIR"
resargs=(-S "$BASEDIR/src/main/res")
assetargs=()
[ -d "$BASEDIR/src/main/assets" ] && assetargs+=(-A "$BASEDIR/src/main/assets")
libr=()   # package=R.txt of every AAR that has resources symbols
for d in "$AAR/main"/*/; do
  name=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ] && [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && libr+=("$pkg=$d/R.txt")
  fi
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$RES/$name"
    # aapt links against Debian's framework-res.apk (API 29): resources for API 30+
    # name framework attributes/colors it does not have. Drop those qualifier dirs
    # (lower-API fallbacks stay) and the framework attrs added after API 29.
    find "$RES/$name" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    perl "$BASEDIR/tools/aapt1-compat.pl" "$RES/$name"
    resargs+=(-S "$RES/$name")
  fi
  [ -d "$d/assets" ] && assetargs+=(-A "$d/assets")
done
# --extra-packages: full copies of the app's R in other packages (the app's own extra packages only;
# library R classes are written by lib-r.pl below with just their own symbols)
extra=$(printf '%s\n' $EXTRA_APP_PACKAGES | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${resargs[@]}" "${assetargs[@]}" \
  -I "$FRAMEWORK_RES" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$TARGET" \
  -J "$RDIR" -F "$TARGET/app-resources.ap_"
perl "$BASEDIR/tools/lib-r.pl" "$TARGET/R.txt" "$RDIR" "${libr[@]}"
echo "aapt: $(find "$RDIR" -name R.java | wc -l) R.java files, ${#resargs[@]} res args, $TARGET/app-resources.ap_"
