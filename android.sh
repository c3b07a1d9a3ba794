#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aar onto the
# class path, makes R and the resource apk with aapt, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() pkgs=()
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  rm -rf $d && unzip -qo $aar -d $d
  # The AARs that Robolectric brings are for the tests alone.
  case $aar in */androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in $d/classes.jar $d/libs/*.jar; do
    if [ -f $jar ]; then unzip -qo $jar -d $out; fi
  done
  if [ -d $d/res ]; then
    res+=(-S $d/res)
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages $(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:) -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $PWD/src/main/AndroidManifest.xml $T/resources.ap_ com.quavarix.android.storyapp \
  > $T/test-classes/com/android/tools/test_config.properties
