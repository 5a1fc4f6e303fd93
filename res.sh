#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, then runs Debian's aapt over the app's and their resources:
# it writes R (for the app and every AAR package) and the resource APK that Robolectric reads.
set -e
T=target; cd $T/aar
for a in *.aar; do
  unzip -o -q -p "$a" classes.jar > "$a.jar"
  rm -rf "$a.d"; unzip -o -q "$a" 'res/*' AndroidManifest.xml -d "$a.d" 2>/dev/null || true
  # this aapt knows ids only as <item type="id">, and its framework (-I) has no android:lStar
  [ -d "$a.d/res" ] && find "$a.d/res" -name '*.xml' -path '*values*' -exec sed -i -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' -e '/<attr name="android:lStar"\/>/d' {} +
done
cd ../..
RES=""; PKGS=""
for d in $T/aar/*.aar.d; do
  [ -d "$d/res" ] || continue
  # SmartRefreshLayout 2.1.0 is built on the old support library: its classes come along, and its
  # resources are the same as androidx core's, so only its R package is made, from those.
  P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$P" in android.support.*) ;; *) RES="$RES -S $d/res";; esac
  PKGS="$PKGS:$P"
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $RES \
  --extra-packages "${PKGS#:}" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
