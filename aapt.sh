#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (Robolectric's own among them: it loads their classes too),
# puts their classes in target/classes and compiles the app's, Capacitor's and the libraries' resources with
# aapt into one resource apk and R classes.
set -euo pipefail
cd target
cap=../node_modules/@capacitor/android/capacitor/src/main
res=(-S $cap/res) packages=com.getcapacitor.android
for aar in aar/*.aar; do
  lib=lib/$(basename "$aar" .aar)
  mkdir -p "$lib" && unzip -oq "$aar" -d "$lib"
  unzip -oq "$lib/classes.jar" -d classes
  if [ -d "$lib/res" ]; then
    find "$lib/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res+=(-S "$lib/res")
    packages+=:$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
rm -rf r && mkdir r
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" -A $cap/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" -m -J r -F resources.ap_
# The app's and coordinatorlayout's R classes are the project's own, in src/main/java.
rm r/com/galritro/management/R.java r/androidx/coordinatorlayout/R.java
