#!/bin/sh
# android-res.sh BASEDIR BUILDDIR  -- run by exec-maven-plugin in generate-sources.
# 1. unzips each aar that dependency:copy-dependencies put in BUILDDIR/aar/ and extracts its
#    classes.jar (+ libs/*.jar) into BUILDDIR/classes, which is on the compile and test classpath;
# 2. links app res + every library res with Debian's aapt (aapt1) against framework-res (API 29):
#    app R.java, R.txt and BUILDDIR/resources.ap_ (the resource apk Robolectric loads);
# 3. writes an R.java per library package holding only that library's R.txt symbols, with the
#    app's final ids (what the Android Gradle plugin does);
# 4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
set -eu
BASE=$1; OUT=$2
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/r
rm -rf "$GEN" "$OUT/aars" "$OUT/aapt"
mkdir -p "$GEN" "$OUT/aars" "$OUT/aapt" "$OUT/classes" "$OUT/test-classes/com/android/tools"

res_args="-S $BASE/src/main/res"
for a in "$OUT"/aar/*.aar; do
  [ -f "$a" ] || continue
  d=$OUT/aars/$(basename "$a" .aar)
  unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || [ -f "$d/AndroidManifest.xml" ]
  rm -f "$a"   # copy-dependencies never prunes: consume the copy so a version change leaves no stale aar
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$OUT/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"; done
  if [ -d "$d/res" ]; then
    # aapt2-isms aapt1 rejects: <id name=".."/>, format= on android: attrs in a styleable, % in <dimen>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
    # aapt1 does not resolve a forward @id/x within a file (aapt2 does)
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args="$res_args -S $d/res"
  fi
done
asset_args=""
[ -d "$BASE/src/main/assets" ] && asset_args="-A $BASE/src/main/assets"

# first -S (the app) wins over later ones; --auto-add-overlay adds what only libraries define
# shellcheck disable=SC2086
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" $res_args $asset_args -I "$FW" \
  -J "$GEN" --output-text-symbols "$OUT/aapt" -F "$OUT/resources.ap_"

# one R class per library package, values taken from the app's R.txt
for d in "$OUT"/aars/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  dir=$GEN/$(echo "$pkg" | tr . /)
  [ -f "$dir/R.java" ] && continue
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3
      if (!(k in val)) { miss++; next }
      if (seen[k]++) next
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "        public static final " $1 " " $3 " = " val[k] ";\n" }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= n; i++) printf "    public static final class %s {\n%s    }\n", order[i], body[order[i]]
      print "}"
      if (miss) printf "android-res.sh: %s: %d R.txt symbols not in the app table\n", pkg, miss > "/dev/stderr" }' "$OUT/aapt/R.txt" "$d/R.txt" > "$dir/R.java"
done

cp "$MANIFEST" "$OUT/AndroidManifest.xml"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$app_pkg
PROPS
