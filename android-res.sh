#!/bin/sh
# Called by the build (pom.xml, generate-sources) with the framework-res.apk to link against and
# the build directory B. Unpacks the AARs and the pull-to-refresh apklib that Maven copied to
# B/android: their classes go to B/classes (AARs of the tests to B/test-classes), their res/ to
# aapt, which makes R for the app and each library and the resources APK that Robolectric reads.
set -e
FRAMEWORK=$1
B=$2
T=$B/android
mkdir -p $B/classes $B/test-classes $B/generated-sources/r
RES="-S src/main/res"
PACKAGES=""

unpack() { # archive, classes dir
    d=$T/unpacked/$(basename "$1")
    rm -rf "$d"
    mkdir -p "$d"
    unzip -qo "$1" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES="$RES -S $d/res"
        PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
}

for lib in $T/libs/*.aar; do
    unpack "$lib" $B/classes
done
for lib in $T/testlibs/*.aar; do
    [ -f "$lib" ] && unpack "$lib" $B/test-classes
done
for lib in $T/libs/*.apklib; do
    unpack "$lib" $B/classes
    rm -rf $T/pulltorefresh
    cp -r "$T/unpacked/$(basename "$lib")" $T/pulltorefresh
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -I "$FRAMEWORK" \
    -J $B/generated-sources/r -F $T/resources.apk --extra-packages "${PACKAGES#:}"
# aapt writes Manifest.java for the declared permission; the checked-in one stays
rm -f $B/generated-sources/r/com/nordato/student/Manifest.java
