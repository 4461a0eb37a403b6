#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml):
#  1. unpacks every AAR of the build (target/aars.txt) and puts its jars' classes into target/classes;
#  2. patches the AARs' resource copies so that Debian's aapt (v1) reads them;
#  3. makes R for the app and every library package, and the resource apk Robolectric loads;
#  4. copies src/main/java, less the files listed in build/left-out.txt, to target/included-sources.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$root/target}
aars=$target/aars
fw=/usr/share/android-framework-res/framework-res.apk

if [ "$(cat "$aars/.done" 2>/dev/null)" != "$(md5sum < "$target/aars.txt") v2" ]; then
  rm -rf "$aars"; mkdir -p "$aars" "$target/classes"
  tr ':' '\n' < "$target/aars.txt" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    dir=$aars/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
    done
    [ -d "$dir/res" ] || continue
    # P1: qualifiers of API 30 and newer
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    # P2, P5, P6, P7
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#\s*android:lStar="[^"]*"##g'
    find "$dir/res" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    if grep -rq '<macro ' "$dir/res" 2>/dev/null; then
      python3 - "$dir/res" <<'EOF'
import re, sys, pathlib
res = pathlib.Path(sys.argv[1]); macros = {}
for f in res.rglob('*.xml'):
    for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text()):
        macros[n] = v
for f in res.rglob('*.xml'):
    t = f.read_text()
    t2 = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    t2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t2)
    if t2 != t: f.write_text(t2)
EOF
    fi
    # P3: format= on android: attrs inside a styleable; P4: fraction dimens
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
  done
  echo "$(md5sum < "$target/aars.txt") v2" > "$aars/.done"
fi

# R and the resource apk
res_args=(-S "$root/src/main/res")
pkgs=()
while read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != com.mivonia.community ] && pkgs+=("$pkg")
done < <(tr ':' '\n' < "$target/aars.txt")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
inputs=$( (cat "$target/aars.txt" "$root/src/main/AndroidManifest.xml"; find "$root/src/main/res" $(ls -d "$root/src/main/assets" 2>/dev/null) -type f -print0 | sort -z | xargs -0 -r md5sum) | md5sum | cut -d' ' -f1)
if [ "$inputs" != "$(cat "$target/res.md5" 2>/dev/null)" ]; then
rm -rf "$target/r-new"; mkdir -p "$target/r-new"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -I "$fw" \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$target/r-new" -F "$target/resources.ap_"
# R is compiled here, once for each change of the resources, straight into target/classes
sum=$(find "$target/r-new" -name R.java -print0 | sort -z | xargs -0 cat | md5sum | cut -d' ' -f1)
if [ "$sum" != "$(cat "$target/r.md5" 2>/dev/null)" ]; then
  find "$target/classes" -path '*/R.class' -o -path '*/R$*.class' | xargs -r rm -f
  find "$target/r-new" -name R.java > "$target/r-sources.txt"
  javac -nowarn -encoding UTF-8 -d "$target/classes" @"$target/r-sources.txt"
  echo "$sum" > "$target/r.md5"
  r_changed=1 # the app's classes inline R's ids: they are compiled again (below)
fi
echo "$inputs" > "$target/res.md5"
fi

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.mivonia.community
EOF

# the sources that compile
rm -rf "$target/included-sources"; mkdir -p "$target/included-sources"
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) \
  | grep -vxFf <(sed -e 's/[[:space:]].*//' -e '/^#/d' -e '/^$/d' "${LEFT_OUT:-$root/build/left-out.txt}" | sed 's#^src/main/java/##') \
  | tar -C "$root/src/main/java" -cf - -T - | tar -C "$target/included-sources" -xf -
[ -z "${r_changed:-}" ] || find "$target/included-sources" -type f -exec touch {} +
# stand-ins for outside code (stubs/*/src; see README)
for s in "$root"/stubs/*/src; do
  [ -d "$s" ] && (cd "$s" && find . -type f \( -name '*.java' -o -name '*.kt' \) | tar -cf - -T - | tar -C "$target/included-sources" -xf -)
done
exit 0
