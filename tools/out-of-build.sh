#!/bin/bash
# Prints the first-commit source files that are not in the build: the Java excludes of pom.xml and the .kt
# files that the Kotlin compile does not list.
cd "$(dirname "$0")/.."
grep -oP '(?<=<exclude>)[^<*]+\.java(?=</exclude>)' pom.xml | grep -v '^start/' | sed 's|^|src/main/java/|'
for f in $(cd src/main/java && find . -name '*.kt' | sed 's|^\./||' | sort); do
  grep -q "<sourceDir>\${project.basedir}/src/main/java/$f</sourceDir>" pom.xml || echo "src/main/java/$f"
done
