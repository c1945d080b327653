#!/usr/bin/env bash
# Puts the AARs that Maven copied into target/aars on the class path and makes R with aapt:
# each AAR is unpacked, its classes.jar (and libs/*.jar) extracted into target/classes (main
# scope) or target/test-classes (test scope only), and one aapt run over src/main/res and the
# main AARs' res/ generates shengyi.chat.app.R and the libraries' R classes (the resource table
# it writes also holds src/main/assets).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd); t=$top/target
rm -rf "$t/aar"; mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S src/main/res); pkgs=()
for aar in "$t"/aars/all/*.aar; do
  name=$(basename "$aar" .aar); dir=$t/aar/$name
  mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
  if [ -e "$t/aars/main/$name.aar" ]; then out=$t/classes; else out=$t/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && (cd "$out" && jar xf "$jar" && rm -rf META-INF/MANIFEST.MF)
  done
  if [ "$out" = "$t/classes" ]; then
    if [ -d "$dir/res" ]; then
      # aapt 1 takes no forward reference to an id that a later view declares: declare it there
      { grep -rl '"@id/' "$dir/res" || true; } | xargs -r sed -i 's|"@id/|"@+id/|g'
      res+=(-S "$dir/res")
    fi
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay "${res[@]}" -A src/main/assets ${extra:+--extra-packages "$extra"} \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
