#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (after dependency:build-classpath wrote the AAR lists).
#  - unpacks every AAR Maven resolved: classes.jar + libs/*.jar -> target/classes (compile scope)
#    or target/test-classes (test-only AARs such as androidx.test:monitor)
#  - links src/main/res + every AAR's res/ with Debian's aapt against API-29 framework-res:
#    R.java for the app package and each AAR package (-J), compiled resources (-F resources.ap_)
#  - writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AND=$TARGET/android
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
RGEN=$TARGET/generated-sources/r
CLASSES=$TARGET/classes
TCLASSES=$TARGET/test-classes
EXP=$AND/aar

command -v aapt >/dev/null || { echo "android-prep: aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN_AARS < <(read_list "$AND/aars-main.txt")
mapfile -t TEST_AARS < <(read_list "$AND/aars-test.txt")

# ---- skip everything when nothing changed since the last run -------------------------------
stamp=$AND/prep.stamp
hash=$( { printf '%s\n' "${MAIN_AARS[@]}" "${TEST_AARS[@]}" "$APP_PACKAGE" "$FRAMEWORK_RES"; cat "$0" "$BASEDIR/tools/Jetify.java";
          find "$MANIFEST" "$RES" "$ASSETS" -type f -printf '%p %T@ %s\n' 2>/dev/null | sort || true; } | sha1sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$hash" ] && [ -f "$CLASSES/.aar-classes" ] \
   && [ -f "$TCLASSES/com/android/tools/test_config.properties" ]; then
  echo "android-prep: up to date"; exit 0
fi

unz() { # unz ZIP DESTDIR [PATTERN...]   (unzip if present, else the JDK's jar tool)
  local zip=$1 dest=$2; shift 2; mkdir -p "$dest"
  if command -v unzip >/dev/null; then unzip -qo "$zip" "$@" -d "$dest" 2>/dev/null || [ $? -eq 11 ]  # 11 = pattern not found
  else (cd "$dest" && jar xf "$zip"); fi   # fallback: extract everything (jar has no patterns/-x)
}

rm -rf "$stamp" "$EXP" "$RGEN" "$AND/assets"   # stamp first: a failed run must not look up to date
mkdir -p "$EXP" "$RGEN" "$CLASSES" "$TCLASSES" "$AND/assets"
[ -d "$ASSETS" ] && cp -r "$ASSETS/." "$AND/assets/"

TOOLS=$AND/tools
JETCP=$TOOLS/asm.jar:$TOOLS/asm-tree.jar:$TOOLS/asm-commons.jar
jetify() { # jetify jar IN OUT | jetify src DIR   (android.support -> androidx, see tools/Jetify.java)
  [ -f "$EXP/jetify/Jetify.class" ] || javac -nowarn -cp "$JETCP" -d "$EXP/jetify" "$BASEDIR/tools/Jetify.java"
  java -cp "$JETCP:$EXP/jetify" Jetify "$TOOLS/jetifier-core.jar" "$@"
}
APKSRC=$TARGET/generated-sources/apklib
rm -rf "$APKSRC"; mkdir -p "$APKSRC"

declare -A IN_MAIN=()
RES_ARGS=(-S "$RES")
PKGS=(); PKG_RTXT=()
for aar in "${MAIN_AARS[@]}"; do
  IN_MAIN[$aar]=1
  d=$EXP/$(basename "$aar" | sed -E 's/\.(aar|apklib)$//')
  if [[ $aar == *.apklib ]]; then
    # apklib = sources + res (old android-maven-plugin format): compile its src/ with the app
    # (jetified), link its res/, and make an R.txt for it with a quick aapt run of its own res
    unz "$aar" "$d" AndroidManifest.xml 'res/*' 'src/*' 'assets/*'
    [ -d "$d/src" ] && cp -r "$d/src/." "$APKSRC/"
    mkdir -p "$d/gen"; aapt package -m -M "$d/AndroidManifest.xml" -S "$d/res" -I "$FRAMEWORK_RES" -J "$d/gen" --output-text-symbols "$d" >/dev/null
  else
    unz "$aar" "$d" AndroidManifest.xml 'res/*' classes.jar 'libs/*' 'assets/*' R.txt
    if [ -f "$d/classes.jar" ]; then
      # jetify only pre-AndroidX binaries (android/support refs and no androidx refs; androidx.core itself
      # keeps android.support.v4.app.INotificationSideChannel and must not be touched)
      if (set +o pipefail; unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -qa 'android/support/') &&
         ! (set +o pipefail; unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -qa 'androidx/'); then
        echo "android-prep: jetifying $(basename "$aar")"
        jetify jar "$d/classes.jar" "$d/classes-jetified.jar" 2>/dev/null && mv "$d/classes-jetified.jar" "$d/classes.jar"
      fi
      unz "$d/classes.jar" "$CLASSES" -x 'META-INF/*'
    fi
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$CLASSES" -x 'META-INF/*'; done
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$AND/assets/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # resource dirs for API >= 31 (e.g. material's values-v31 -> @android:color/system_*) can't link
    # against API-29 framework-res: drop them (the base/default variants are used instead)
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])([^0-9].*)?$' -exec rm -rf {} +
    # aapt2-only syntax in AAR values that Debian's aapt (v1) rejects:
    #   <id name="x"/>                       -> <item type="id" name="x"/>
    #   <attr format="float" name="android:alpha"/> in a styleable -> "already defined": drop the format
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>##g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # android:lStar (API 31) is unknown to API-29 framework-res: drop it from color state lists
    grep -rlE 'android:lStar' "$d/res" --include='*.xml' | xargs -r sed -i -E 's#android:lStar="[^"]*"##g' || true
    RES_ARGS+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && { PKGS+=("$pkg"); PKG_RTXT+=("$d/R.txt"); }
done
for aar in "${TEST_AARS[@]}"; do          # test-only AARs: classes only
  [ -n "${IN_MAIN[$aar]:-}" ] && continue
  d=$EXP/test/$(basename "$aar" .aar)
  unz "$aar" "$d" classes.jar 'libs/*'
  [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$TCLASSES" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$TCLASSES" -x 'META-INF/*'; done
done
if [ -n "$(ls -A "$APKSRC")" ]; then
  jetify src "$APKSRC" 2>/dev/null
  # ViewPagerIndicator 2.4.1: a private method clashes with LinearLayout's newer protected one
  f=$APKSRC/com/viewpagerindicator/IcsLinearLayout.java
  [ -f "$f" ] && sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' "$f"
fi
touch "$CLASSES/.aar-classes"

# aapt (v1) rejects forward references (@id/x before the @+id/x line in the same layout), which
# aapt2 allows: pre-declare every @+id/ name found in any res XML in one generated values file.
mkdir -p "$AND/ids-res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${RES_ARGS[$i]}" --include='*.xml' || true; done \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$AND/ids-res/values/ids.xml"
RES_ARGS+=(-S "$AND/ids-res")

echo "android-prep: ${#MAIN_AARS[@]} AARs, $(( ${#RES_ARGS[@]} / 2 - 2 )) with res/, linking with aapt"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" -A "$AND/assets" \
  -J "$RGEN" --output-text-symbols "$AND" -F "$AND/resources.ap_"

# One R class per AAR package, holding only the symbols of that AAR's R.txt with the app's ids
# (what AGP does). aapt --extra-packages would instead write the whole table into every package
# (42 x 2 MB of R.java here, ~20 s more javac).
gen_r() { # gen_r PACKAGE LIB_R_TXT > R.java
  awk -v pkg="$1" '
    NR == FNR { key = $2 " " $3; app[key] = $0; next }
    { key = $2 " " $3; if (!(key in app)) { missing++; next }
      n = split(app[key], f, " "); type = f[2]; name = f[3]
      if (f[1] == "int[]") { v = app[key]; sub(/^[^{]*/, "", v); decl = "public static final int[] " name " = " v ";" }
      else decl = "public static final int " name " = " f[4] ";"
      if (!(type in body)) order[++ntypes] = type
      body[type] = body[type] "    " decl "\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= ntypes; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}"
          if (missing) printf "android-prep: %s: %d symbols not in the app R.txt\n", pkg, missing > "/dev/stderr" }
  ' "$AND/R.txt" "$2"
}
declare -A DONE_PKG=([$APP_PACKAGE]=1)
for i in "${!PKGS[@]}"; do
  pkg=${PKGS[$i]}; rtxt=${PKG_RTXT[$i]}
  [ -n "${DONE_PKG[$pkg]:-}" ] && continue; DONE_PKG[$pkg]=1
  [ -s "$rtxt" ] || continue
  dir=$RGEN/${pkg//.//}; mkdir -p "$dir"
  gen_r "$pkg" "$rtxt" > "$dir/R.java"
done

mkdir -p "$TCLASSES/com/android/tools"
cat > "$TCLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$AND/resources.ap_
android_merged_assets=$AND/assets
android_custom_package=$APP_PACKAGE
EOF
echo "$hash" > "$stamp"
echo "android-prep: done"
