#!/usr/bin/env bash
# Builds the native stand-ins under stubs/native for the test JVM (surefire's java.library.path).
# usage: native-stubs.sh JAVA_HOME OUT_DIR
set -euo pipefail
JH=${1:?java home}; OUT=${2:?out dir}
mkdir -p "$OUT"
for c in stubs/native/*.c; do
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" \
    -o "$OUT/lib$(basename "${c%.c}").so" "$c"
done
