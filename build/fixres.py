"""Mends AAR resources that Debian's aapt (framework-res API 29) rejects; see shared/NOTES.md section 1."""
import os, re, shutil, sys

root = sys.argv[1]
for lib in os.listdir(root):
    for d in os.listdir(os.path.join(root, lib)):
        path = os.path.join(root, lib, d)
        if re.search(r"-v(3\d|[4-9]\d)\b", d):
            shutil.rmtree(path)
            continue
        for f in os.listdir(path):
            if not f.endswith(".xml"):
                continue
            p = os.path.join(path, f)
            s = old = open(p, encoding="utf-8").read()
            if d.startswith("values"):
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                           r'<item type="dimen" format="fraction" name="\1">\2</item>', s)

                def styleable(m):
                    seen, out = set(), []
                    for a in re.split(r"(?=<attr )", m.group(0)):
                        n = re.match(r'<attr [^>]*?name="([^"]+)"', a)
                        if n:
                            if n.group(1) in seen:
                                a = re.sub(r'^<attr [^>]*/>', "", a)
                            seen.add(n.group(1))
                            if n.group(1).startswith("android:"):
                                a = re.sub(r'^(<attr [^>]*?)\s*format="[^"]*"', r"\1", a)
                        out.append(a)
                    return "".join(out)
                s = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, s, flags=re.S)
            else:
                s = s.replace('="@id/', '="@+id/')
            if s != old:
                open(p, "w", encoding="utf-8").write(s)
