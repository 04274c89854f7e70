#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the support libraries' AAR classes on the class paths and
# makes R and target/resources.ap_ with Debian's aapt. Argument: the app's package.
set -euo pipefail
app=$1
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
packages=("$app.json")
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    # Robolectric's own AARs belong to the tests only.
    if [[ $name == androidx.test* ]]; then
        dest="$t/test-classes"
    else
        dest="$t/classes"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
    fi
    for jar in "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
        fi
    done
    if [[ $dest == "$t/classes" ]]; then
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res+=(-S "$dir/res")
        fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    -S src/main/res -A src/main/assets "${res[@]}" \
    --extra-packages "$extra"
