#!/usr/bin/env bash
# Android resources for the Maven build: unpacks the AARs that maven-dependency-plugin copied into
# target/aars, puts their classes on the class path, and runs Debian's aapt to make every R class the
# code names and the resource apk that Robolectric loads. Usage: scripts/resources.sh <target dir>
set -euo pipefail
T="$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
COMMITTED_R="com.mivaro.sdk.share com.mivaro.smartlife.sdk.qrcodecore_camerax"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"

res_dirs=()
packages=()
for scope_dir in "$T"/aars/*/; do
    scope=$(basename "$scope_dir")
    out_classes="$T/classes"
    [ "$scope" = test ] && out_classes="$T/test-classes"
    for aar in "$scope_dir"*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir="$T/aar/$name"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
            # aapt v1 reads neither <id name=".."/> nor format= on android: attributes
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]+")\s+format="[^"]+"#\1#g' \
                -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} + 2>/dev/null || true
            # once only: the project's own classes compiled later replace library placeholders
            for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
                [ -e "$jar" ] && unzip -qo "$jar" -d "$out_classes" -x 'META-INF/*'
                # Kotlin finds top-level functions (viewModelScope, repeatOnLifecycle…) through these
                [ -e "$jar" ] && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$out_classes" 2>/dev/null || true; }
            done
        fi
        if [ "$scope" != test ] && [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
            res_dirs+=(-S "$dir/res")
            pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            [ -n "$pkg" ] && packages+=("$pkg")
        fi
    done
done

# android:lStar (API 31) is missing from Debian's framework-res (API 29): a stub package declares it.
ATTRS="$T/android-attrs"
if [ ! -f "$ATTRS/android-attrs.apk" ]; then
    mkdir -p "$ATTRS/res/values"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$ATTRS/AndroidManifest.xml"
    cat > "$ATTRS/res/values/attrs.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
    aapt package -f -x -M "$ATTRS/AndroidManifest.xml" -S "$ATTRS/res" -I "$FRAMEWORK" -F "$ATTRS/android-attrs.apk"
fi

# Every R package the code names: imported R classes, and R used bare inside its own package.
for src in src/main/java stubs; do
    [ -d "$src" ] || continue
    while IFS= read -r f; do
        if grep -qE '^import [a-zA-Z0-9_.]+\.R;?\s*$' "$f"; then
            packages+=($(sed -n -E 's/^import ([a-zA-Z0-9_.]+)\.R;?\s*$/\1/p' "$f"))
        fi
        if ! grep -qE '^import [a-zA-Z0-9_.]+\.R;?\s*$' "$f" && grep -qE '(^|[^a-zA-Z0-9_.])R\.(layout|id|string|color|drawable|style|dimen|mipmap|raw|anim|array|styleable|integer|bool|font)\.' "$f"; then
            packages+=($(sed -n -E 's/^package ([a-zA-Z0-9_.]+);?\s*$/\1/p' "$f" | head -1))
        fi
    done < <(find "$src" -name '*.java' -o -name '*.kt')
done
APP_PKG=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' src/main/AndroidManifest.xml | head -1)
extra=$(printf '%s\n' "${packages[@]}" | grep -v -x -e android -e "$APP_PKG" $(printf -- '-e %s ' $COMMITTED_R) | sort -u | paste -sd: -)

rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I "$FRAMEWORK" -I "$ATTRS/android-attrs.apk" \
    --extra-packages "$extra" -J "$T/generated-sources/aapt" -F "$T/app-resources.ap_" \
    2> >(grep -v "ResourceType W" >&2)
# The committed R classes keep their own ids (res/values/public.xml); aapt must not write them.
for p in $COMMITTED_R; do rm -f "$T/generated-sources/aapt/${p//.//}/R.java"; done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/app-resources.ap_
android_custom_package=$APP_PKG
EOF
