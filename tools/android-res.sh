#!/usr/bin/env bash
# Called by Maven in generate-sources (see pom.xml); needs bash, unzip and Debian's aapt.
#  1. unpacks every AAR listed in target/aars.txt (written by dependency:build-classpath,
#     Maven's resolution order) to target/aar/<name>/ and its classes.jar and libs/*.jar
#     into target/classes, where kotlinc, javac and surefire find them;
#  2. runs aapt2 over src/main/res and every AAR's res/: the resource package resources.ap_
#     and R.java for the manifest's package, plus a thin R for every AAR's package and every
#     package whose R the sources use (com.x.feature.R);
#  3. writes com/android/tools/test_config.properties for Robolectric.
# Usage: tools/android-res.sh <basedir> <build dir> [more R packages, colon-separated]
set -euo pipefail
base=$1 out=$2 extra=${3:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

rm -rf "$out/aar" "$out/assets" && mkdir -p "$out/aar" "$out/assets" "$out/classes" "$out/generated-sources/r"
res=() pkgs=()
if [ -d "$base/src/main/res" ]; then res+=("$base/src/main/res"); fi   # the first one wins a clash
if [ -d "$base/src/main/assets" ]; then cp -R "$base/src/main/assets/." "$out/assets/"; fi
if [ -n "$extra" ]; then pkgs+=("$extra"); fi
src=$base/src/main/java   # R packages the sources name (a.b.R.id.x, import a.b.R) or use bare (R.id.x)
if [ -d "$src" ]; then
  pkgs+=($(grep -rhoE '\b[a-z][a-z0-9_]*(\.[a-z][a-z0-9_]*)+\.R(\.[a-z]+\.|;|\s*$)' "$src" | sed 's/\.R[.;[:space:]].*$//; s/\.R$//' || true))
  pkgs+=($(grep -rlE '(^|[^A-Za-z0-9_.])R\.[a-z]+\.' "$src" | xargs -r grep -LE '^import +[A-Za-z0-9_.]+\.R\b' \
           | xargs -r sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' || true))
fi
for aar in $(tr ':' ' ' < "$out/aars.txt"); do
  d=$out/aar/$(basename "$aar" .aar)
  unzip -qq -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$out/classes"; fi
  done
  # Support-library AARs (pulled in by pre-AndroidX libraries such as arouter-api) define the
  # same attrs as their AndroidX successors, which aapt rejects: keep their classes, drop their res.
  if [ -d "$d/res" ] && [[ $aar != */com/android/support/* ]]; then
    res+=("$d/res")
    # aapt 1 rejects a format on a framework attr (constraintlayout 2.x: android:alpha); drop it
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  fi
  if [ -d "$d/assets" ]; then cp -R "$d/assets/." "$out/assets/"; fi
  p=$(pkg "$d/AndroidManifest.xml")
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
rm -f "$out/classes/module-info.class"

app=$(pkg "$manifest")
# aapt2 (not aapt 1, whose attr type must be 0x01) so that res/values/public.xml can pin the ids
# that hand-written R classes name. Each res dir is compiled on its own; in link, a later -R
# overlay wins, so they are passed in reverse: the app's res last.
rm -rf "$out/compiled" && mkdir -p "$out/compiled"
overlays=()
for i in "${!res[@]}"; do
  aapt2 compile --no-crunch --legacy --dir "${res[$i]}" -o "$out/compiled/$i.zip"
  overlays=(-R "$out/compiled/$i.zip" "${overlays[@]}")
done
aapt2 link --auto-add-overlay --no-version-vectors --manifest "$manifest" -I "$framework" \
  "${overlays[@]}" -A "$out/assets" --java "$out/generated-sources/r" -o "$out/resources.ap_"

# One full R (the app's); every other package (AARs', extra app packages') gets an R whose
# nested classes extend the app's, so R.string.x resolves to the same field (javac, kotlinc
# and the JVM look fields up in superclasses). 30 full copies would cost ~10 s of javac.
appR=$out/generated-sources/r/${app//.//}/R.java
sed -i 's/^  public static final class /  public static class /' "$appR"
kinds=$(sed -n 's/^  public static class \([a-z_]*\) {.*/\1/p' "$appR")
for p in $(echo "${pkgs[@]}" | tr ': ' '\n\n' | sort -u); do
  if [ "$p" = "$app" ] || [ -e "$src/${p//.//}/R.java" ] || [ -e "$src/${p//.//}/R.kt" ]; then continue; fi
  f=$out/generated-sources/r/${p//.//}/R.java
  mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $app.R.$k {}"; done
    echo "}"; } > "$f"
done

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app
PROPS
