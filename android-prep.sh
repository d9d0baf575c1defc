#!/usr/bin/env bash
# Runs in generate-sources (called by exec-maven-plugin), after dependency:copy-dependencies put
# every .aar of the build into target/aars/{compile,provided,test}/.
#  1. unpack each AAR; its classes.jar (+ libs/*.jar) is extracted into target/classes
#     (test-only AARs into target/test-classes), so javac, kotlinc and surefire all see it;
#  2. aapt: one resource table for app + all library res/ (overlay), R.java for the app package
#     and every library package that has resources, and the resources apk Robolectric loads;
#  3. write com/android/tools/test_config.properties for Robolectric (binary resources mode).
set -euo pipefail
B=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "missing $FW: apt-get install aapt android-framework-res" >&2; exit 1; }
X=$B/aar-x; GEN=$B/generated-sources/aapt
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$B/classes" "$B/test-classes/com/android/tools"
RES=(); PKGS=()
for scope_dir in "$B"/aars/*/; do
  scope=$(basename "$scope_dir"); out=$B/classes; [ "$scope" = test ] && out=$B/test-classes
  for aar in "$scope_dir"*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qqo "$j" -d "$out" -x META-INF/MANIFEST.MF module-info.class 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt2-only syntax -> aapt(1): <id name="x"/> becomes <item type="id" name="x"/>
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      RES+=(-S "$d/res")
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
    fi
  done
done
# framework-res.apk is Android 10 (API 29): drop styleable references to newer android: attrs
# (here only android:lStar in androidx.core) - their R.styleable.*_android_* fields then don't exist.
aapt dump resources "$FW" | sed -n 's#.* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$X/.fw-attrs"
for a in $(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$X"/*/res/values* 2>/dev/null | sed 's/.*android://; s/"//' | sort -u | comm -23 - "$X/.fw-attrs"); do
  echo "android-prep: dropping <attr name=\"android:$a\"/> (not in framework-res.apk)"
  grep -rlE "<attr name=\"android:$a\"" "$X"/*/res/values* | xargs sed -i -E "/<attr name=\"android:$a\"[^>]*\/>/d"
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I "$FW" -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$(realpath "$B/resources.ap_")
android_custom_package=com.tellevel.agent
P
echo "android-prep: ${#PKGS[@]} library R packages, $(ls "$X" | wc -l) aars"
