#!/bin/sh
# Before each compile: copies src/main/java less the files named in out-of-build.txt to target/app-src
# (the folder that Maven compiles), unpacks the AARs that Maven copied to target/aars, puts their classes on the
# class path (the output folder), and links src/main/res with their res through Debian's aapt into
# every R class (one set of ids) and the resource package that Robolectric loads.
# Arguments: the build folder (target) and the list of files left out (out-of-build.txt).
set -e
T=$1
OOB=${2:-out-of-build.txt}
B=$(cd "$(dirname "$0")/.." && pwd)
PKGS=unnamed:com.hikvision.hikconnect.add:com.hikvision.hikconnect.alarmhost:com.hikvision.hikconnect.attendance:com.hikvision.hikconnect.axiom2:com.hikvision.hikconnect.cameralist:com.hikvision.hikconnect.convergence:com.hikvision.hikconnect.msg:com.hikvision.hikconnect.reactnative
RES="-S $B/src/main/res"
rm -rf "$T/app-src" "$T/generated-sources/kapt" "$T/generated-sources/kaptKotlin" "$T/kaptStubs" && mkdir -p "$T/app-src"
(cd "$B/src/main/java" && find . -type f | sed 's|^\./||' | grep -vxF -f "$OOB" | tar -cf - -T - | tar -xf - -C "$T/app-src")
mkdir -p "$T/classes"
for f in "$T"/aars/*.aar "$T"/aars/classes-only/*.aar "$T"/aars/test/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    unzip -q -o "$f" -d "$d"
    # aapt 1 reads neither <id name=""/>, a format on an android: attr, nor an @id/ declared later,
    # which newer AARs write
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -E -e 's|"@id/|"@+id/|g' \
      -e 's|<id name=|<item type="id" name=|g' -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    c=classes; case "$f" in */test/*) c=test-classes ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/$c"; done
  fi
  case "$f" in */classes-only/*|*/test/*) continue ;; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
  [ -d "$d/res" ] && RES="$RES -S $d/res"
done
# arouter-api jetified likewise: its fragment navigation checks androidx's Fragment, not the support library's
A="$T/classes/com/alibaba/android/arouter/launcher/_ARouter.class"
[ -f "$A" ] && perl -0777 -pi -e 's|\x00\x1fandroid/support/v4/app/Fragment|\x00\x1eandroidx/fragment/app/Fragment|g' "$A"
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" $RES -A "$B/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.elvoro.WENA
P
# arouter-compiler jetified, as Android's build does for AndroidX apps: its Fragment check names androidx's Fragment
# instead of the support library's. Kept in the local Maven repository as version 1.5.2-androidx.
P=$T/aars/processor; R=${M2:-$HOME/.m2/repository}/com/alibaba/arouter-compiler/1.5.2-androidx
if [ -f "$P/arouter-compiler.jar" ] && [ ! -f "$R/arouter-compiler-1.5.2-androidx.jar" ]; then
  ( rm -rf "$P/x" && mkdir -p "$P/x" "$R" && cd "$P/x" && unzip -q "$P/arouter-compiler.jar" \
    && grep -rl --include=*.class 'android\.support\.v4\.app\.Fragment' . | xargs perl -0777 -pi -e \
      's/\x00\x1fandroid\.support\.v4\.app\.Fragment/\x00\x1eandroidx.fragment.app.Fragment/g' \
    && jar cfM "$R/c$$.jar" . && sed '0,/<version>1.5.2</s||<version>1.5.2-androidx<|' "$P/arouter-compiler.pom" > "$R/arouter-compiler-1.5.2-androidx.pom" \
    && mv "$R/c$$.jar" "$R/arouter-compiler-1.5.2-androidx.jar" ) || echo "arouter-compiler not jetified"
fi
