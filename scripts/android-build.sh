#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks each AAR that the build copied into target/aars, puts its
# classes into target/classes, and has Debian's aapt write R for the app and for every AAR that has
# resources, with the resource package that Robolectric reads.
set -e
aars=target/aars; classes=target/classes; gen=target/generated-sources/r
mkdir -p "$classes" "$gen"
res=(); pkgs=()
for f in "$aars"/*.aar; do
  d="${f%.aar}"
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "../$(basename "$f")")
  (cd "$classes" && jar xf "../../$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/wukong.ap_
