#!/bin/sh
# Builds the libsign stand-in (stubs/libsign/*.c) for this machine into target/native.
# $1: the JDK home (for jni.h). Maven runs it at process-classes.
set -eu
J=$1
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$J/include" -I"$J/include/linux" -o target/native/libsign.so stubs/libsign/*.c
