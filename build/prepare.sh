#!/usr/bin/env bash
# generate-sources step: the compiled source set, the AARs' classes, R and the resource APK,
# Robolectric's test config and the native stand-ins.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
cd "$root"

# 1. Sources: src/main/java less build/excluded.txt (one path a line, under src/main/java), plus stubs/*/java
rm -rf "$t/gen-src"; mkdir -p "$t/gen-src"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$t/all-src.txt"
grep -v -e '^#' -e '^$' build/excluded.txt | sed 's|/$||' > "$t/excluded.txt" || true
python3 - "$t" <<'PY'
import sys, os, shutil
t = sys.argv[1]
ex = [l.strip() for l in open(f"{t}/excluded.txt") if l.strip()]
def out(p): return any(p == e or p.startswith(e + "/") for e in ex)
for p in open(f"{t}/all-src.txt").read().split():
    if out(p): continue
    d = os.path.join(t, "gen-src", p)
    os.makedirs(os.path.dirname(d), exist_ok=True)
    os.link(os.path.join("src/main/java", p), d)
PY
for s in stubs/*/java; do
  case "$s" in stubs/server/java|stubs/headband/java) continue ;; esac
  if [ -d "$s" ]; then cp -al "$s/." "$t/gen-src/"; fi
done

# 2. AAR classes onto the class path
stamp=$t/aar/.unpacked
# a changed pom may bring other versions: unpack again (a later version sorts after and overwrites)
if [ -f "$stamp" ] && [ pom.xml -nt "$stamp" ]; then rm -rf "$stamp" "$t/classes" "$t/aar-x" "$t/aapt/flat"; fi
if [ ! -f "$stamp" ]; then
  mkdir -p "$t/classes" "$t/test-classes" "$t/aar-x"
  for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    n=$(basename "$aar" .aar)
    dest=$t/classes
    case "$aar" in */aar/test/*) [ -f "$t/aar/main/$n.aar" ] && continue; dest=$t/test-classes ;; esac
    x=$t/aar-x/$n; rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
    done
  done
  touch "$stamp"
fi

# 3. Resources: aapt2 compile each AAR's res and the app's, then link R and the APK
aapt=$t/aapt; mkdir -p "$aapt/flat"
pkgs=com.dordetro.health2
for x in "$t"/aar-x/*; do
  n=$(basename "$x")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" 2>/dev/null | head -1)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
  case "$n" in media-1.0.0) continue ;; esac
  if [ ! -d "$x/res" ]; then continue; fi
  z=$aapt/flat/$n.zip
  if [ ! -f "$z" ]; then
    python3 build/expand-macros.py "$x/res"
    aapt2 compile --dir "$x/res" -o "$z"
  fi
done
pkgs="$pkgs:$(grep -v '^#' build/r-packages.txt | paste -sd: -)"
rm -f "$aapt/app.zip"
aapt2 compile --dir src/main/res -o "$aapt/app.zip"
libs=()
for z in "$aapt"/flat/*.zip; do libs+=(-R "$z"); done
rm -rf "$t/generated-sources/aapt"; mkdir -p "$t/generated-sources/aapt"
aapt2 link -o "$t/resources.ap_" -I "$t/android-jar/android.jar" --manifest src/main/AndroidManifest.xml \
  --java "$t/generated-sources/aapt" --custom-package com.dordetro.health2 --extra-packages "$pkgs" \
  --auto-add-overlay "${libs[@]}" -R "$aapt/app.zip" 2>&1 | grep -v "Unknown chunk type" || true
[ -f "$t/resources.ap_" ]

# 4. Robolectric reads the manifest and resources from here
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.dordetro.health2
P

# 5. The native stand-ins (stubs/native): built with gcc and the JDK's JNI headers
if [ -d stubs/native ]; then
  jh=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  mkdir -p "$t/native"
  for c in stubs/native/*.c; do
    gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$t/native/lib$(basename "$c" .c).so" "$c" -lm
  done
fi
