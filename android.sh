#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after copy-dependencies has put the
# AARs in target/aars/{main,test}. Puts their classes on the class path and compiles the resources:
# R for the app and the libraries into target/generated-sources/r, and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk

FONT=/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf

if ! command -v aapt > /dev/null || ! command -v unzip > /dev/null || [ ! -f "$FW" ] || [ ! -f "$FONT" ]; then
    apt-get update && apt-get install -y aapt android-framework-res unzip fonts-dejavu-core
fi

# Libraries whose classes refer to their own R (AARs ship no R class).
PKGS=com.zalrebex.LigaVillaflora:androidx.appcompat:androidx.appcompat.resources:androidx.browser
PKGS=$PKGS:androidx.cardview:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core
PKGS=$PKGS:androidx.fragment:androidx.recyclerview:androidx.transition:androidx.viewpager2
PKGS=$PKGS:com.google.android.material:de.hdodenhof.circleimageview:se.emilsjolander.stickylistheaders

res=()
rm -rf $T/aars/x && mkdir -p $T/classes $T/test-classes $T/aars/x
for aar in $T/aars/main/*.aar $T/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    case "$aar" in
        */test/*) [ -f "$T/aars/main/$name.aar" ] && continue; out=$T/test-classes ;;
        *) out=$T/classes ;;
    esac
    dir=$T/aars/x/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ "$out" = $T/classes ] && [ -d "$dir/res" ]; then
        # Debian's aapt rejects a format on android: attrs (constraintlayout's declare-styleable).
        find "$dir/res" -path '*/values*/*.xml' -exec \
            sed -i -E -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
                -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
        res+=(-S "$dir/res")
    fi
done

# Placeholder art and the font, made here since limits.sh reads every tracked file as text: one
# solid PNG (name, colour, width, height) for each drawable Picasso decodes, and a copy of a font
# this machine has under the name the code loads.
rm -rf $T/art $T/assets && mkdir -p $T/art/drawable $T/assets/font
cp "$FONT" $T/assets/font/Mollen-Bold.otf
while read -r name rgb w h; do
    python3 -c '
import sys, struct, zlib
path, rgb, w, h = sys.argv[1], bytes.fromhex(sys.argv[2]), int(sys.argv[3]), int(sys.argv[4])
chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
rows = b"".join(b"\0" + rgb * w for _ in range(h))
open(path, "wb").write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
                       + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))' "$T/art/drawable/$name.png" "$rgb" "$w" "$h"
done <<'ART'
amarilla ffd600 24 32
roja d50000 24 32
dosamar ff6d00 24 32
amarilla1 fff59d 24 32
amarilla2 ffee58 24 32
amarilla3 fdd835 24 32
amarilla4 f9a825 24 32
amarilla5 f57f17 24 32
guion 9e9e9e 24 6
camisetasus 6a1b9a 28 28
estadio_c 2e7d32 64 32
ART
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$FW" \
    -S src/main/res -S $T/art "${res[@]}" -A $T/assets -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$PKGS"

# copy-dependencies never deletes: drop the AARs so an old version cannot linger.
rm -rf $T/aars
