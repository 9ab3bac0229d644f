#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR of the dependency closure into $BUILD_DIR/aar-files/.
#  0. unzips each AAR into $BUILD_DIR/aars/<groupId.artifactId-version>/;
#  1. extracts each AAR's classes.jar and libs/*.jar into target/classes
#     (the only directory that is on both the compile and the test class path);
#  2. runs aapt (v1) once over app res + all AAR res: writes R.java for the app
#     package and every AAR package (final ids), and the resources apk
#     (resources.arsc + compiled xml + res files + assets) that Robolectric loads.
set -euo pipefail

BASEDIR=${BASEDIR:?}
BUILD_DIR=${BUILD_DIR:?}
CLASSES_DIR=${CLASSES_DIR:-$BUILD_DIR/classes}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
[ -x "$JAR" ] || JAR=jar

AARS=$BUILD_DIR/aars
GEN=$BUILD_DIR/generated-sources/r
APK=$BUILD_DIR/resources.ap_
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-prepare: need '$AAPT' and $FRAMEWORK_RES" >&2
  echo "  install with: apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

manifest_package() {  # package="..." of an AndroidManifest.xml
  tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

app_pkg=$(manifest_package "$MANIFEST")
rm -rf "$GEN" "$AARS" && mkdir -p "$GEN" "$CLASSES_DIR" "$AARS"

for aar in "$BUILD_DIR"/aar-files/*.aar; do
  d="$AARS/$(basename "$aar" .aar)"
  mkdir -p "$d" && (cd "$d" && "$JAR" xf "$aar")
done

# Normalise AAPT2-only syntax in the libraries' values so that aapt v1 accepts it:
#  - <id name="x"/>            -> <item type="id" name="x"/>   (lifecycle/savedstate 2.3+/1.1+)
#  - <attr format=".." name="android:x"/> inside declare-styleable -> no format
#    (constraintlayout 2.1.x: 'Attribute "android:translationX" has already been defined')
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
  -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' \
  -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g'
#  - forward references "@id/x" to ids declared later in the same layout (aapt v1 needs
#    the id to exist already; AAPT2 does not) -> "@+id/x"   (material 1.4.0 layouts)
find "$AARS" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e 's|"@id/|"@+id/|g'

res_args=(-S "$BASEDIR/src/main/res")
pkgs=()
for dir in "$AARS"/*/; do
  dir=${dir%/}
  # 1. classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    (cd "$CLASSES_DIR" && "$JAR" xf "$jar")
  done
  # 2. resources / packages
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(manifest_package "$dir/AndroidManifest.xml")
    [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  fi
done
rm -rf "$CLASSES_DIR/META-INF"   # MANIFEST.MF / *.version files of the AAR jars

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets_args=()
[ -d "$BASEDIR/src/main/assets" ] && assets_args=(-A "$BASEDIR/src/main/assets")

cmd=("$AAPT" package -f -m
  --auto-add-overlay
  --min-sdk-version 26 --target-sdk-version 34
  -M "$MANIFEST"
  -I "$FRAMEWORK_RES"
  "${res_args[@]}"
  "${assets_args[@]}"
  --extra-packages "$extra"
  -J "$GEN"
  -0 wav -0 png
  -F "$APK")
printf '%q ' "${cmd[@]}" > "$BUILD_DIR/aapt-command.txt"
if ! "${cmd[@]}"; then
  echo "android-prepare: aapt failed; command line in $BUILD_DIR/aapt-command.txt" >&2
  exit 1
fi
