#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AAR libraries that Maven copied to
# $target/aars, puts their classes on the class path (the output folder), runs Debian's aapt over
# the app's resources and the libraries' ones (R.java and a resources apk), builds the security
# module stand-in (stubs/sube) and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
aar=$target/aar
rm -rf "$aar" "$target/generated-sources/r"
mkdir -p "$aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/native"

unpack() { # $1: aar file, $2: folder its classes go to; prints the res folder and the package
  local d=$aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name="x"/> nor a format on an attr of the android namespace.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
      -e 's|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g' {} +
    echo "$d/res $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
}

res=(-S "$base/src/main/res")
packages=app
for f in "$target"/aars/*.aar; do
  while read -r dir pkg; do
    res+=(-S "$dir")
    case $pkg in
      # The source tree holds these three R classes, with their ids pinned in res/values/public.xml.
      androidx.cardview|androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate) ;;
      *) packages=$packages:$pkg ;;
    esac
  done < <(unpack "$f" "$target/classes")
done
for f in "$target"/test-aars/*.aar; do [ -f "$f" ] && unpack "$f" "$target/test-classes" >/dev/null; done

assets=$base/src/main/assets
[ -d "$assets" ] || { assets=$target/assets; mkdir -p "$assets"; }
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -A "$assets" -I "$framework" -J "$target/generated-sources/r" \
  --extra-packages "$packages" -F "$target/resources.ap_"
python3 "$base/scripts/retype-attr.py" "$target/resources.ap_" "$target/generated-sources/r"

java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libsube.so" "$base"/stubs/sube/*.c

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.quadero.cargasube
PROPS
