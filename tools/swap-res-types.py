#!/usr/bin/env python3
"""Swaps two resource type ids of package 0x7f after aapt v1 has linked: aapt v1 can only put
attr at type 0x01, the code's raw anim numbers need anim there. Rewrites resources.arsc (type ids, type-name
order, every reference), every compiled XML of the APK, and the generated R.java files.
Usage: swap-res-types.py A B <apk> <R.java folder>   (A, B in hex, e.g. 1 2)"""
import os, re, struct, sys, zipfile

A, B = int(sys.argv[1], 16), int(sys.argv[2], 16)
apk, gen = sys.argv[3], sys.argv[4]
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        t = B if (v >> 16) & 0xff == A else A
        return (v & 0xff00ffff) | (t << 16)
    return v


def swap_value(buf, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REF_TYPES:
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0]))


def swap_word(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def fix_type_chunk(buf, start):
    _, hsize, size = struct.unpack_from('<HHI', buf, start)
    count, entries_start = struct.unpack_from('<II', buf, start + 12)
    for i in range(count):
        off = struct.unpack_from('<I', buf, start + hsize + 4 * i)[0]
        if off == 0xffffffff:
            continue
        e = start + entries_start + off
        esize, flags = struct.unpack_from('<HH', buf, e)
        if flags & 1:  # complex: parent, count, then maps of (name, Res_value)
            swap_word(buf, e + 8)
            n = struct.unpack_from('<I', buf, e + 12)[0]
            m = e + esize
            for _ in range(n):
                swap_word(buf, m)
                swap_value(buf, m + 4)
                m += 12
        else:
            swap_value(buf, e + esize)


def fix_arsc(data):
    buf = bytearray(data)
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200 and struct.unpack_from('<I', buf, pos + 8)[0] == 0x7f:
            pkg = pos
            type_strings = pkg + struct.unpack_from('<I', buf, pkg + 268)[0]
            key_strings = pkg + struct.unpack_from('<I', buf, pkg + 276)[0]
            # type names: type id n is string n-1; swap the two offsets
            oa, ob = type_strings + 28 + 4 * (A - 1), type_strings + 28 + 4 * (B - 1)
            va, vb = buf[oa:oa + 4], buf[ob:ob + 4]
            buf[oa:oa + 4], buf[ob:ob + 4] = vb, va
            body = key_strings + struct.unpack_from('<I', buf, key_strings + 4)[0]
            chunks, p = [], body
            while p < pkg + size:
                t, h, s = struct.unpack_from('<HHI', buf, p)
                chunk = bytearray(buf[p:p + s])
                if t in (0x0201, 0x0202):
                    tid = chunk[8]
                    chunk[8] = B if tid == A else A if tid == B else tid
                    if t == 0x0201:
                        fix_type_chunk(chunk, 0)
                chunks.append(chunk)
                p += s
            chunks.sort(key=lambda c: c[8] if struct.unpack_from('<H', c, 0)[0] in (0x0201, 0x0202) else 0)
            buf[body:pkg + size] = b''.join(chunks)
        pos += size
    return bytes(buf)


def fix_xml(data):
    buf = bytearray(data)
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map
            for off in range(pos + hsize, pos + size, 4):
                swap_word(buf, off)
        elif ctype == 0x0102:  # start element
            ext = pos + hsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:  # cdata
            swap_value(buf, pos + hsize + 4)
        pos += size
    return bytes(buf)


tmp = apk + '.swap'
with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        data = zin.read(info.filename)
        if info.filename == 'resources.arsc':
            data = fix_arsc(data)
        elif info.filename.endswith('.xml') and data[:4] == b'\x03\x00\x08\x00':
            data = fix_xml(data)
        zout.writestr(info, data)
os.replace(tmp, apk)

pat = re.compile(r'0x7f0(%x|%x)([0-9a-f]{4})' % (A, B))
for root, _, files in os.walk(gen):
    for f in files:
        if f == 'R.java':
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            text = pat.sub(lambda m: '0x7f0%x%s' % (B if int(m.group(1), 16) == A else A, m.group(2)), text)
            open(path, 'w', encoding='utf-8').write(text)
