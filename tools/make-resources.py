#!/usr/bin/env python3
"""Writes the placeholder resources into src/main/resources: the text tables textosES.dat and
textosEN.dat (4 header bytes, then 901 strings in DataOutputStream.writeUTF form, as TextLoader
reads them) and a blank opaque PNG for every image listed in placeholder-images.tsv.

Usage: python3 tools/make-resources.py ../shared/placeholder-images.tsv
"""
import os
import struct
import sys
import zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "resources")


def texts(lang):
    table = ["%s%d" % (lang, n) for n in range(901)]
    table[534] = "cerrojo"        # the katana lock looks for a diary entry of this literal name
    table[472] = table[179]       # the traveller asks for the item of his quest by its name
    table[537] = table[185]       # so does Carl
    data = b"\0\0\0\0"
    for s in table:
        raw = s.encode("utf-8")
        data += struct.pack(">H", len(raw)) + raw
    return data


def png(width, height, rgb):
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    rows = b"".join(b"\0" + bytes(rgb) * width for _ in range(height))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


def main(tsv):
    os.makedirs(OUT, exist_ok=True)
    for lang in ("ES", "EN"):
        with open(os.path.join(OUT, "textos%s.dat" % lang), "wb") as f:
            f.write(texts(lang))
    for line in open(tsv):
        path, width, height = line.split()
        # One plain colour per file, taken from its path, so screens can be told apart.
        h = zlib.crc32(path.encode())
        target = os.path.join(OUT, path.lstrip("/"))
        os.makedirs(os.path.dirname(target), exist_ok=True)
        with open(target, "wb") as f:
            f.write(png(int(width), int(height), (h & 255, (h >> 8) & 255, (h >> 16) & 255)))


main(sys.argv[1])
