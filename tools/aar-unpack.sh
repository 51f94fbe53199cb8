#!/usr/bin/env bash
# Unzips each AAR in $1 to $2/<name>/ and puts its classes.jar (and libs/*.jar) into the class folder $3.
set -euo pipefail
src=$1; dest=$2; classes=$3
mkdir -p "$dest" "$classes"
for aar in "$src"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out="$dest/$name"
  [ -f "$out/.done" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$aar" -d "$out"
  for jar in "$out/classes.jar" "$out"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]
  done
  touch "$out/.done"
done
