#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (their classes go into target/classes, the
# test ones from target/aar-test into target/test-classes), patches their resources for aapt v1 and
# runs Debian's aapt: R sources into target/generated-sources/r, resources into target/resources.ap_.
# Usage: android-resources.sh <flavor>   (china: default; global: overlays src/global/res)
set -euo pipefail
cd "$(dirname "$0")/.."
flavor=${1:-china}
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=()
pkgs=(com.valmetia.imemodule)

unpack() { # aar, classes folder
  local aar=$1 out=$2 d
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
      -e '/<attr name="android:lStar"/d' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$T"/aar/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar-test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done
rm -f "$T/classes/module-info.class" "$T/test-classes/module-info.class"

own=(-S src/main/res)
[ "$flavor" = china ] || own=(-S "src/$flavor/res" -S src/main/res)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${own[@]}" "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --custom-package com.talvodex.aikeyboard --extra-packages "$extra" \
  -F "$T/resources.ap_"
# The framework here is API 29, which has no android:lStar: alias it to the library's own attribute.
for r in $(grep -rl 'ColorStateListItem_lStar' "$T/generated-sources/r"); do
  grep -q 'ColorStateListItem_android_lStar' "$r" ||
    sed -i -E 's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$r"
done
# aapt v1 has no res/navigation: graphs live in res/xml and R.navigation gives them their names there.
navs=$(grep -l '<navigation' src/main/res/xml/*.xml | xargs -r -n1 basename | sed 's/\.xml$//')
for r in $(grep -rl 'public static final class xml {' "$T/generated-sources/r"); do
  fields=$(for n in $navs; do sed -n "/class xml {/,/}/s/^ *public static final int $n=\(0x[0-9a-f]*\);/        public static final int $n=\1;\\\\n/p" "$r"; done | tr -d '\n')
  [ -z "$fields" ] || sed -i "s/^    public static final class xml {/    public static final class navigation {\\n$fields    }\\n&/" "$r"
done
