#!/bin/sh
# Android resources and AAR classes for a Maven-only build; Maven runs it at generate-sources.
# Needs Debian's aapt and android-framework-res, plus unzip and awk.
#  in : target/aar/main/*.aar, target/aar/test/*.aar  (maven-dependency-plugin copy-dependencies)
#       src/main/AndroidManifest.xml, src/main/res, the committed src/main/java/<package>/R.java
#  out: target/classes, target/test-classes      <- classes.jar of every main / test AAR
#       target/generated-sources/aapt            <- an R class per AAR package (the app's R is committed)
#       target/resources.ap_                     <- linked resources, ids pinned to the committed R.java
#       target/test-classes/com/android/tools/test_config.properties   <- tells Robolectric where
set -eu
B=$PWD/target
W=$B/aapt
MANIFEST=$PWD/src/main/AndroidManifest.xml
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
APP_R=src/main/java/$(echo "$PKG" | tr . /)/R.java
GEN=$B/generated-sources/aapt
rm -rf "$W" "$GEN"
mkdir -p "$W/pinned/values" "$W/java" "$GEN" "$B/classes" "$B/test-classes/com/android/tools"

unjar() { # AAR DIR: unpack the AAR's classes.jar and libs/*.jar into DIR (with META-INF/*.kotlin_module: kotlinc needs them)
  for j in $(unzip -Z1 "$1" classes.jar 'libs/*.jar' 2>/dev/null); do
    unzip -p "$1" "$j" > "$W/x.jar" && unzip -qo "$W/x.jar" -d "$2"
  done
}
for aar in "$B"/aar/test/*.aar; do [ -e "$aar" ] && unjar "$aar" "$B/test-classes"; done
LIBS= ; LIBRES=
for aar in "$B"/aar/main/*.aar; do
  [ -e "$aar" ] || continue
  d=$W/aar/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d" AndroidManifest.xml R.txt 'res/*' 2>/dev/null || true
  unjar "$aar" "$B/classes"
  if [ -d "$d/res" ]; then # AAPT2 writes <id name=".."/>, aapt knows only <item type="id" name=".."/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    LIBRES="$LIBRES -S $d/res"
  fi
  [ -s "$d/R.txt" ] && LIBS="$LIBS $d" # code with R references: it gets an R class
done

# Pin the ids of the committed R.java with <public> (and declare each id, so no @+id is needed).
# Only the entries that src/main/res defines are pinned (ids always): R.java fields that no job uses need no file.
# Resource names with '.' (styles such as AppTheme.Dialog) are found among the names in src/main/res.
grep -rhoE 'name="[^"]*\.[^"]*"' src/main/res/values* 2>/dev/null | sed 's/^name="//; s/"$//' > "$W/dotted" || true
{ # "type name" of each resource src/main/res defines: files by folder, values by tag
  for f in src/main/res/*/*; do [ -e "$f" ] || continue
    t=$(basename "$(dirname "$f")"); t=${t%%-*}; n=$(basename "$f"); n=${n%%.*}
    [ "$t" = values ] || echo "$t $n"
  done
  cat src/main/res/values*/*.xml 2>/dev/null | tr '>' '\n' | sed -n 's/.*<\([a-z-]*\) [^<]*name="\([^"]*\)".*/\1 \2/p' |
    sed 's/^string-array /array /; s/^integer-array /array /; s/^declare-styleable /styleable /; s/^item /id /' | tr . _
} > "$W/defined"
{
  echo '<resources>'
  [ -f "$APP_R" ] && awk -v D="$W/dotted" -v F="$W/defined" '
    FILENAME == D { k = $0; gsub(/\./, "_", k); dotted[k] = $0; next }
    FILENAME == F { defined[$0] = 1; next }
    / class [A-Za-z_]+ *\{/ { t = $0; sub(/.* class /, "", t); sub(/ *\{.*/, "", t) }
    t != "styleable" && / int [A-Za-z_][A-Za-z0-9_]* *= *(0[xX][0-9a-fA-F]+|[0-9]+) *;/ {
      s = $0; sub(/.* int /, "", s); sub(/ *;.*/, "", s); split(s, kv, / *= */)
      if (t != "id" && !((t " " kv[1]) in defined)) next
      n = (kv[1] in dotted) ? dotted[kv[1]] : kv[1]
      v = (kv[2] ~ /^0[xX]/) ? kv[2] : sprintf("0x%08x", kv[2])
      if (t == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", n
      printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, n, v }' "$W/dotted" "$W/defined" "$APP_R"
  echo '</resources>'
} > "$W/pinned/values/public.xml"

# Link: app res first (it overrides), then the pinned ids, then every AAR's res as overlays.
RES=
[ -d src/main/res ] && RES="-S src/main/res"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M "$MANIFEST" $RES -S "$W/pinned" $LIBRES \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$B/resources.ap_" -J "$W/java" --output-text-symbols "$W"

# One R class per AAR package, holding that AAR's symbols (its R.txt) with their final values
# (as the Android Gradle plugin does). aapt's own R.java for the app went to $W/java and is not used.
mkdir -p "$W/symbols"
for d in $LIBS; do
  cat "$d/R.txt" >> "$W/symbols/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
for s in "$W"/symbols/*; do
  [ -e "$s" ] || continue
  p=$(basename "$s"); mkdir -p "$GEN/$(echo "$p" | tr . /)"
  awk -v P="$p" -v ALL="$W/R.txt" '
    FILENAME == ALL { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    ($2 " " $3) in val && !seen[$2 " " $3]++ {
      f[$2] = f[$2] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END { print "package " P ";\n\npublic final class R {"
          for (t in f) printf "  public static final class %s {\n%s  }\n", t, f[t]
          print "}" }' "$W/R.txt" "$s" > "$GEN/$(echo "$p" | tr . /)/R.java"
done

cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$B/resources.ap_
android_custom_package=$PKG
EOF
