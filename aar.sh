#!/bin/sh -e
# Readies the AARs for Maven.
mvn -q dependency:copy-dependencies -DincludeTypes=aar -Dmdep.prependGroupId=true
cd target
for aar in dependency/*.aar; do
    unzip -qo $aar -d ${aar%.aar}
    unzip -qo ${aar%.aar}/classes.jar -d classes
done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' dependency/*/AndroidManifest.xml | paste -sd:)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $(ls -d dependency/*/res | sed 's/^/-S /') \
    -I /usr/share/android-framework-res/framework-res.apk -F res.apk -J classes --extra-packages $packages
javac -d classes $(find classes ../stubs -name '*.java')
