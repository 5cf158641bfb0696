#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AAR dependencies, puts their
# classes on the class path, links their resources with the app's through Debian's aapt2 into R
# and target/aapt2/resources.ap_, and writes the config Robolectric reads to find them.
set -euo pipefail
base=$1; main_aars=$2; test_aars=$3
target=$base/target
out=$target/aapt2
mkdir -p "$out" "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
inputs=(); packages=()
unpack() { # aar, classes dir
  local name dir
  name=$(basename "$1" .aar); dir=$target/aar/$name
  rm -rf "$dir"; unzip -qo "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/$name.zip"
    inputs+=(-R "$out/$name.zip")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
}
IFS=, read -ra list <<< "$main_aars"
for aar in "${list[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/classes"; done
IFS=, read -ra list <<< "$test_aars"
for aar in "${list[@]}"; do [ -n "$aar" ] && [[ "$main_aars" != *"$aar"* ]] && unpack "$aar" "$target/test-classes"; done
aapt2 compile --dir "$base/src/main/res" -o "$out/app.zip"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$base/src/main/AndroidManifest.xml" --java "$target/generated-sources/r" \
  --auto-add-overlay "${inputs[@]}" -R "$out/app.zip" "${assets[@]}" \
  --extra-packages "$extra" -o "$out/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.raldeza.music.volume.booster.equalizer.speaker
PROPS
