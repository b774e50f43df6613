#!/usr/bin/env bash
# Android resource + AAR step of the Maven build. Called by exec-maven-plugin in generate-sources, in the
# project directory, after maven-dependency-plugin copied every AAR to target/aar/main/*.aar (compile and
# runtime scope) and target/aar/test/*.aar (test scope, e.g. androidx.test:monitor). It
#  1. unzips each AAR to target/aar/<scope>/<name>/ and its classes.jar + libs/*.jar into target/classes
#     (test scope: target/test-classes), which puts them on every class path Maven builds;
#  2. runs Debian's aapt over src/main/res + the res/ of every AAR: the app R.java, one small R.java per AAR
#     package and per other package the code imports R from (extending the app R), and
#     target/android/resources.ap_ (the binary resources);
#  3. writes target/test-classes/com/android/tools/test_config.properties, which Robolectric reads.
# Needs: apt-get install -y aapt android-framework-res unzip
# Usage: android-prepare.sh <app package> [other package whose R is the app R ...]
set -euo pipefail
APP_PKG=$1
shift
EXTRA_R_PKGS=("$@")
T=target
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_RES_VERSION=${MAX_RES_VERSION:-29}   # framework-res.apk is API 29: drop values-v30+, color-v31, ...
for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "missing $tool: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "missing $FW: apt-get install -y android-framework-res" >&2; exit 1; }

# AARs are built with aapt2; rewrite what Debian's aapt (v1) rejects
aapt1_compat() {
  local res=$1 macros=$T/aar/macros.sed
  # <id name="x"/> -> <item type="id" name="x"/>;  <attr format=".." name="android:x"/> -> <attr name="android:x"/>
  # <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">30%</item>
  # API 29 has no android:lStar (core >= 1.7.0 declares it in ColorStateListItem): drop it, R.java gets an alias
  find "$res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i \
    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
    -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%p\?\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' \
    -e '/<attr name="android:lStar"\/>/d'
  # <macro name="m">value</macro> (material >= 1.7): inline @macro/m, drop the declarations
  if grep -rqs '<macro ' "$res"; then
    cat "$res"/values*/*.xml | sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\([\"<]\\)#\2\\1#g|p' > "$macros"
    grep -rl '@macro/' "$res" | xargs -r sed -i -f "$macros"
    find "$res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i '/<macro name=/d'
  fi
}

# 1. classes
mkdir -p $T/classes $T/test-classes
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"
      unzip -qqo "$aar" -d "$d"
      if [ -d "$d/res" ]; then aapt1_compat "$d/res"; fi
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$dest"; fi
    done
  done
done

# 2. resources
mkdir -p $T/android
res_args=() pkgs=()
for d in $T/aar/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # a library needs an R class if its R.txt lists symbols
  if [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
# aapt (v1) rejects "@id/x" before the "@+id/x" that creates it (aapt2 allows it): declare every id up front
ids=$T/android/ids-res/values
mkdir -p $ids
{ echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $T/aar/main/*/res 2>/dev/null || true; } | sort -u | sed 's|@+id/\(.*\)|  <item type="id" name="\1"/>|'
  echo '</resources>'; } > $ids/ids.xml
res_args+=(-S $T/android/ids-res)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
# assets: the app's, then each AAR's (Gradle merges them into the APK; pdfbox reads its font metrics there)
rm -rf $T/android/assets && mkdir -p $T/android/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/android/assets/
for d in $T/aar/main/*/assets; do [ -d "$d" ] && cp -rn "$d/." $T/android/assets/; done
assets=(-A $T/android/assets)
app_res=(); [ -d src/main/res ] && app_res=(-S src/main/res)     # first -S wins: the app overrides AARs
# the manifest's placeholders, as Gradle's manifestPlaceholders: the deep links' scheme and web host come from the
# link table's constants (DeepLinkPages)
pages=src/main/java/com/zenmefen/oim/deeplink/DeepLinkPages.java
scheme=$(sed -n 's/.*APP_DEEP_LINK_BASE = "\([a-z]*\):.*/\1/p' $pages)
host=$(sed -n 's/.*WEB_HOST = "\([^"]*\)".*/\1/p' $pages)
manifest=$T/android/AndroidManifest.xml
sed -e "s/\${appLinkScheme}/$scheme/g" -e "s/\${webLinkHost}/$host/g" src/main/AndroidManifest.xml > $manifest
"$AAPT" package -f -m --auto-add-overlay --max-res-version "$MAX_RES_VERSION" \
  -M $manifest -I "$FW" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -J $T/generated-sources/r --output-text-symbols $T/android -F $T/android/resources.ap_
app_r=$T/generated-sources/r/${APP_PKG//.//}/R.java
# the nested classes of the app R lose "final", so that each library R can extend them (the JVM resolves
# androidx.core.R$id.foo through the superclass); alias the dropped styleable index of android:lStar
sed -i -e 's/public static final class \([a-z]*\) {/public static class \1 {/' \
  -e 's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' \
  "$app_r"
kinds=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$app_r")
for pkg in $(printf '%s\n' "${pkgs[@]}" "${EXTRA_R_PKGS[@]}" | sort -u | grep -vx "$APP_PKG"); do
  mkdir -p $T/generated-sources/r/${pkg//.//}
  { echo "package $pkg;"
    echo "/** R of $pkg: all values come from $APP_PKG.R (generated by android-prepare.sh) */"
    echo "public final class R {"
    for k in $kinds; do echo "    public static final class $k extends $APP_PKG.R.$k {}"; done
    echo "}"; } > $T/generated-sources/r/${pkg//.//}/R.java
done
# warn about R fields that AAR bytecode uses but the merged R lacks (NoSuchFieldError at run time),
# e.g. resources that exist only in values-v30+ dirs, which --max-res-version drops
awk '{print $3}' $T/android/R.txt | sort -u > $T/android/have.txt
echo ColorStateListItem_android_lStar >> $T/android/have.txt
for d in $T/aar/main/*/; do
  [ -s "$d/R.txt" ] && [ -f "$d/classes.jar" ] || continue
  awk '{print $3}' "$d/R.txt" | sort -u | comm -23 - <(sort -u $T/android/have.txt) > $T/android/lacking.txt
  [ -s $T/android/lacking.txt ] || continue
  used=$(unzip -p "$d/classes.jar" '*.class' | { grep -aowF -f $T/android/lacking.txt || true; } | sort -u | paste -sd' ' -)
  [ -z "$used" ] || echo "WARNING: $(basename "$d") uses R fields missing from the merged R: $used" >&2
done

# 3. Robolectric: the app manifest + the binary resource apk
cfg=$T/test-classes/com/android/tools
mkdir -p $cfg
cat > $cfg/test_config.properties <<PROPS
android_merged_manifest=$PWD/$manifest
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
