#!/usr/bin/env python3
"""Keeps the numbers that the first commit's R$*.java (and R.java) classes give the app's resources.

Run from the project's root after adding resources: python3 tools/pin-resources.py
Writes src/main/res/values/public.xml, pinning each numbered resource that src/main/res defines, and
src/main/res/values/ids.xml, declaring the pinned ids that layouts create with @+id (aapt needs both).
"""
import glob, os, re

RES = "src/main/res"


def numbered():
    table = {}
    for f in glob.glob("src/main/java/com/iflytek/**/R*.java", recursive=True):
        base = os.path.basename(f)
        src = open(f, encoding="utf-8").read()
        if base == "R.java":
            for kind, body in re.findall(r"class (\w+)\s*\{([^}]*)\}", src):
                for name, value in re.findall(r"int (\w+)\s*=\s*(\w+);", body):
                    table[(kind, name)] = int(value, 0)
        elif re.match(r"R\$\w+\.java$", base) and base != "R$styleable.java":
            kind = base[2:-5]
            for name, value in re.findall(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", src):
                table[(kind, name)] = int(value, 0)
    return table


def defined():
    have, ids, declared_ids = set(), set(), set()
    for path in glob.glob(RES + "/*/*"):
        folder, name = path.split("/")[-2:]
        kind = folder.split("-")[0]
        text = open(path, encoding="utf-8", errors="replace").read() if path.endswith(".xml") else ""
        ids.update(re.findall(r"@\+id/(\w+)", text))
        if kind != "values":
            have.add((kind, name.split(".")[0]))
        elif name not in ("public.xml", "ids.xml"):
            for tag, item in re.findall(r"<(\w[\w-]*)\s+name=\"([\w.]+)\"", text):
                if tag == "item":
                    continue
                kind = {"string-array": "array", "integer-array": "array", "declare-styleable": None}.get(tag, tag)
                if kind:
                    have.add((kind, item.replace(".", "_")))
            for item, kind in re.findall(r"<item\s+name=\"(\w+)\"\s+type=\"(\w+)\"", text) + \
                    [(b, a) for a, b in re.findall(r"<item\s+type=\"(\w+)\"\s+name=\"(\w+)\"", text)]:
                have.add((kind, item))
                if kind == "id":
                    declared_ids.add(item)
    return have, ids, declared_ids


def main():
    table = numbered()
    have, ids, declared_ids = defined()
    pins = sorted((k, n, v) for (k, n), v in table.items()
                  if (k, n) in have or (k == "id" and n in ids))
    with open(RES + "/values/public.xml", "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/pin-resources.py -->\n<resources>\n')
        for kind, name, value in pins:
            f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
        f.write("</resources>\n")
    with open(RES + "/values/ids.xml", "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/pin-resources.py -->\n<resources>\n')
        for kind, name, value in pins:
            if kind == "id" and name not in declared_ids:
                f.write('    <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")
    print("pinned %d resources" % len(pins))


if __name__ == "__main__":
    main()
