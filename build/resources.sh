#!/usr/bin/env bash
# Lays out the sources of the build (src/main/java and stubs/, less the excluded ones) in $1/src-build,
# unzips each AAR's classes into $1/classes, then compiles res/ with aapt into R.java and a resource package.
set -e
t=${1:-target}
# The excluded list is read from pom.xml's <excluded> (or from $EXCLUDED_FILE), not through Maven, which reads $$ as $.
excluded=$(if [ -n "${EXCLUDED_FILE:-}" ]; then cat "$EXCLUDED_FILE"; else sed -n '/<excluded>/,/<\/excluded>/p' pom.xml | grep -v 'excluded>'; fi)
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
rm -rf $t/src-build; mkdir -p $t/src-build
cp -r src/main/java/. stubs/. $t/src-build/ 2>/dev/null || cp -r src/main/java/. $t/src-build/
for f in $excluded; do rm -f "$t/src-build/$f"; done
for a in $t/aar/*.aar; do d=${a%.aar}; [ -d "$d" ] && [ "$d" -nt "$a" ] && continue; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d" classes.jar "libs/*" "res/*" AndroidManifest.xml 2>/dev/null || true; touch "$d"; done
for j in $t/aar/*/classes.jar $t/aar/*/libs/*.jar; do [ -f "$j" ] && { unzip -qqo "$j" -d $t/classes -x 'META-INF/*' >/dev/null || [ $? = 11 ]; }; done
S=(); P=(com.daldano.video.education com.ft.recorder.app com.ft.player.libs)
for d in $t/aar/*; do
  [ -d "$d/res" ] || continue
  S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.pritelix.mevideos.app
P
