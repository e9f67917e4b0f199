#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt, as the Android build would.

Usage: resources.py PROJECT_DIR. It unpacks the AARs that Maven copied into target/aar, puts
their classes into target/classes (and the test-only ones into target/test-classes), compiles
src/main/res with every library's res into target/resources.ap_, and writes the libraries' R
classes into target/generated-sources/r. The committed com.zaltaro.onestore.R stays the app's R.

aapt v1 insists that type 0x01 is attr, while the app's R gives anim that type id. So anim is
compiled on a free type id (TEMP) and the two type ids are then swapped throughout the apk and
the generated R classes.
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEMP = 0x16  # a type id that the app's R leaves free

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
work = os.path.join(target, "aar", "x")
gen = os.path.join(target, "generated-sources", "r")


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith(".class") and not name.startswith("META-INF"):
                z.extract(name, dest)


def swap(rid):
    if rid >> 24 == 0x7F:
        t = (rid >> 16) & 0xFF
        if t in (1, TEMP):
            return (rid & 0xFF00FFFF) | ((TEMP if t == 1 else 1) << 16)
    return rid


def swap_value(buf, at):
    """Swaps the id in a Res_value at `at` when it is a reference or an attribute."""
    if buf[at + 3] in (0x01, 0x02, 0x07, 0x08):
        swap_u32(buf, at + 4)


def swap_u32(buf, at):
    struct.pack_into("<I", buf, at, swap(struct.unpack_from("<I", buf, at)[0]))


def chunks(buf, start, end):
    while start < end:
        kind, header, size = struct.unpack_from("<HHI", buf, start)
        yield start, kind, header, size
        start += size


def patch_table(buf):
    _, header, size = struct.unpack_from("<HHI", buf, 0)
    for pkg, kind, pheader, psize in chunks(buf, header, size):
        if kind != 0x0200:
            continue
        type_strings = pkg + struct.unpack_from("<I", buf, pkg + 268)[0]
        offsets = type_strings + struct.unpack_from("<H", buf, type_strings + 2)[0]
        a, b = offsets, offsets + 4 * (TEMP - 1)
        buf[a:a + 4], buf[b:b + 4] = buf[b:b + 4], buf[a:a + 4]
        for at, kind, cheader, csize in chunks(buf, pkg + pheader, pkg + psize):
            if kind in (0x0201, 0x0202) and buf[at + 8] in (1, TEMP):
                buf[at + 8] = TEMP if buf[at + 8] == 1 else 1
            if kind != 0x0201:
                continue
            count, entries = struct.unpack_from("<II", buf, at + 12)
            for i in range(count):
                off = struct.unpack_from("<I", buf, at + cheader + 4 * i)[0]
                if off == 0xFFFFFFFF:
                    continue
                e = at + entries + off
                esize, flags = struct.unpack_from("<HH", buf, e)
                if flags & 1:
                    swap_u32(buf, e + 8)
                    n = struct.unpack_from("<I", buf, e + 12)[0]
                    for m in range(n):
                        swap_u32(buf, e + esize + 12 * m)
                        swap_value(buf, e + esize + 12 * m + 4)
                else:
                    swap_value(buf, e + esize)


def patch_xml(buf):
    _, header, size = struct.unpack_from("<HHI", buf, 0)
    for at, kind, cheader, csize in chunks(buf, header, size):
        if kind == 0x0180:
            for p in range(at + cheader, at + csize, 4):
                swap_u32(buf, p)
        elif kind == 0x0102:
            ext = at + cheader
            start, asize, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + start + asize * i + 12)
        elif kind == 0x0104:
            swap_value(buf, at + cheader + 4)


def patch_apk(apk):
    tmp = apk + ".tmp"
    with zipfile.ZipFile(apk) as src, zipfile.ZipFile(tmp, "w") as out:
        for info in src.infolist():
            data = bytearray(src.read(info))
            if info.filename == "resources.arsc":
                patch_table(data)
            elif data[:4] == b"\x03\x00\x08\x00":
                patch_xml(data)
            out.writestr(info, bytes(data))
    os.replace(tmp, apk)


def main():
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    classes = os.path.join(target, "classes")
    main_aars = {os.path.basename(p) for p in glob.glob(os.path.join(target, "aar", "main", "*.aar"))}
    for aar in sorted(glob.glob(os.path.join(target, "aar", "all", "*.aar"))):
        if os.path.basename(aar) not in main_aars:
            with zipfile.ZipFile(aar) as z:
                z.extract("classes.jar", os.path.join(work, "test"))
            unzip_classes(os.path.join(work, "test", "classes.jar"), os.path.join(target, "test-classes"))
    res_dirs, packages, ids = [], [], set()
    for aar in sorted(main_aars):
        dest = os.path.join(work, aar[:-4])
        with zipfile.ZipFile(os.path.join(target, "aar", "main", aar)) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                unzip_classes(jar, classes)
        with open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        if os.path.exists(os.path.join(dest, "R.txt")):
            with open(os.path.join(dest, "R.txt"), encoding="utf-8") as f:
                ids.update(re.findall(r"^int id (\w+) ", f.read(), re.M))
        res = os.path.join(dest, "res")
        if not os.path.isdir(res):
            continue
        res_dirs.append(res)
        for path in glob.glob(os.path.join(res, "values*", "*.xml")):
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r"<id(\s)", r'<item type="id"\1', text).replace("</id>", "</item>")
            new = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", new)
            new = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r"\1", new)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)
    # The app's own res, with anim's pins moved to TEMP, and every library id declared first.
    app_res = os.path.join(work, "app-res")
    shutil.copytree(os.path.join(base, "src", "main", "res"), app_res)
    public = os.path.join(app_res, "values", "public.xml")
    with open(public, encoding="utf-8") as f:
        text = f.read()
    with open(public, "w", encoding="utf-8") as f:
        f.write(re.sub(r'(type="anim"[^>]*id=")0x7f01', r"\g<1>0x7f%02x" % TEMP, text))
    ids_res = os.path.join(work, "ids-res", "values")
    os.makedirs(ids_res)
    with open(os.path.join(ids_res, "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n%s</resources>\n" % "".join(
            '<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M",
           os.path.join(base, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", app_res]
    for res in res_dirs + [os.path.dirname(ids_res)]:
        cmd += ["-S", res]
    cmd += ["--extra-packages", ":".join(sorted(set(packages))), "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)
    os.remove(os.path.join(gen, "com", "zaltaro", "onestore", "R.java"))
    patch_apk(apk)
    for path in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        with open(path, "w", encoding="utf-8") as f:
            f.write(re.sub(r"0x7f([0-9a-f]{2})([0-9a-f]{4})",
                           lambda m: "0x%08x" % swap(int(m.group(0), 16)), text))
    os.makedirs(os.path.join(target, "assets"), exist_ok=True)


main()
