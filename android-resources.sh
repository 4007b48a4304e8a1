#!/bin/bash
# Runs in Maven's generate-sources phase. Unpacks the AARs that copy-dependencies left in
# target/aar, puts their classes in target/classes, then links the app's and the libraries'
# resources with Debian's aapt2 into target/resources.ap_ (what Robolectric loads) and writes R
# for the app and for every library package.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-unpacked $T/res-compiled $T/generated-sources/r
mkdir -p $T/aar-unpacked $T/res-compiled $T/generated-sources/r $T/classes
overlays=()
packages=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d $T/classes; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o $T/res-compiled/$name.zip
    overlays+=(-R $T/res-compiled/$name.zip)
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt2 compile --dir src/main/res -o $T/res-compiled/app.zip
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  "${overlays[@]}" -R $T/res-compiled/app.zip --auto-add-overlay -A src/main/assets \
  --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")"
