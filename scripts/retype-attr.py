#!/usr/bin/env python3
"""Build step: aapt v1 must give attr the first type id (0x7f01), but the R classes that the app
holds (androidx.cardview.R) have attrs at 0x7f04. res/values/public.xml pins a bool at type 0x04;
this swaps the two type ids, 0x01 and 0x04 of package 0x7f, in the resources apk (the resource
table and every compiled XML file) and in the generated R.java files, so attrs stand at 0x7f04.
Usage: retype-attr.py RESOURCES_APK R_JAVA_FOLDER"""
import os, re, struct, sys, zipfile

A, B = 0x01, 0x04
REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference/attribute


def swap_id(value):
    if value >> 24 == 0x7f and (value >> 16) & 0xff in (A, B):
        return (value & 0xff00ffff) | ((B if (value >> 16) & 0xff == A else A) << 16)
    return value


def fix_word(buf, at):
    struct.pack_into('<I', buf, at, swap_id(struct.unpack_from('<I', buf, at)[0]))


def fix_value(buf, at):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[at + 3] in REFERENCE_TYPES:
        fix_word(buf, at + 4)


def chunks(buf, start, end):
    while start < end:
        kind, header, size = struct.unpack_from('<HHI', buf, start)
        yield start, kind, header, size
        start += size


def fix_type(buf, at, header):  # ResTable_type
    buf[at + 8] = {A: B, B: A}.get(buf[at + 8], buf[at + 8])
    count, entries_start = struct.unpack_from('<II', buf, at + 12)
    for i in range(count):
        offset = struct.unpack_from('<I', buf, at + header + 4 * i)[0]
        if offset == 0xffffffff:
            continue
        entry = at + entries_start + offset
        size, flags = struct.unpack_from('<HH', buf, entry)
        if flags & 0x0001:  # map entry: parent, count, then (name, value) pairs
            fix_word(buf, entry + 8)
            n = struct.unpack_from('<I', buf, entry + 12)[0]
            for j in range(n):
                fix_word(buf, entry + size + 12 * j)
                fix_value(buf, entry + size + 12 * j + 4)
        else:
            fix_value(buf, entry + size)


def fix_table(buf):
    _, header, size = struct.unpack_from('<HHI', buf, 0)
    for at, kind, h, length in chunks(buf, header, size):
        if kind != 0x0200 or struct.unpack_from('<I', buf, at + 8)[0] != 0x7f:
            continue
        type_strings = at + struct.unpack_from('<I', buf, at + 268)[0]
        offsets = type_strings + struct.unpack_from('<H', buf, type_strings + 2)[0]
        a, b = (struct.unpack_from('<I', buf, offsets + 4 * (t - 1))[0] for t in (A, B))
        struct.pack_into('<I', buf, offsets + 4 * (A - 1), b)
        struct.pack_into('<I', buf, offsets + 4 * (B - 1), a)
        for c, k, ch, _ in chunks(buf, at + h, at + length):
            if k == 0x0202:  # type spec
                buf[c + 8] = {A: B, B: A}.get(buf[c + 8], buf[c + 8])
            elif k == 0x0201:
                fix_type(buf, c, ch)


def fix_xml(buf):
    _, header, size = struct.unpack_from('<HHI', buf, 0)
    for at, kind, h, length in chunks(buf, header, size):
        if kind == 0x0180:  # resource map
            for word in range(at + h, at + length, 4):
                fix_word(buf, word)
        elif kind == 0x0102:  # start element: attributes of 20 bytes, each ending in a Res_value
            start, attr_size, count = struct.unpack_from('<HHH', buf, at + h + 8)
            for i in range(count):
                fix_value(buf, at + h + start + attr_size * i + 12)
        elif kind == 0x0104:  # CDATA
            fix_value(buf, at + h + 4)


def main(apk, r_folder):
    with zipfile.ZipFile(apk) as zin:
        items = [(info, bytearray(zin.read(info))) for info in zin.infolist()]
    for info, data in items:
        if info.filename == 'resources.arsc':
            fix_table(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            fix_xml(data)
    with zipfile.ZipFile(apk + '.tmp', 'w') as zout:
        for info, data in items:
            zout.writestr(info, bytes(data))
    os.replace(apk + '.tmp', apk)
    pattern = re.compile(r'0x7f0([14])([0-9a-f]{4})')
    for folder, _, files in os.walk(r_folder):
        for name in files:
            if name == 'R.java':
                path = os.path.join(folder, name)
                with open(path) as f:
                    text = f.read()
                text = pattern.sub(lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), text)
                with open(path, 'w') as f:
                    f.write(text)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
