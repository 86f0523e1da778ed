#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for.

unpack TARGET          (build/libs) unzip each AAR in TARGET/aars: merge the classes into TARGET/aar-classes.jar
                       (androidx.test's into TARGET/aar-test-classes.jar), and rewrite each one's res/ into a form that
                       Debian's aapt v1 reads.
resources ROOT TARGET  (build/app) copy the sources that are not on build/left-out.txt into TARGET/sources, package
                       the app's res with the libraries' res by aapt, write the R classes from R.txt and the test config
                       that tells Robolectric where the resources are.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_AARS = ("androidx.test.monitor", "androidx.test.espresso.espresso-idling-resource")
LSTAR = 0x01010647
ANDROID_NS = "http://schemas.android.com/apk/res/android"


# ---------------------------------------------------------------------------------------------------------- unpack
def merge_jar(out, jars):
    seen = set()
    with zipfile.ZipFile(out + ".tmp", "w", zipfile.ZIP_DEFLATED) as dst:
        for jar in jars:
            with zipfile.ZipFile(jar) as src:
                for info in src.infolist():
                    if info.filename in seen or info.is_dir() or (info.filename.startswith("META-INF/")
                                                                                 and not info.filename.endswith(".kotlin_module")):
                        continue
                    seen.add(info.filename)
                    dst.writestr(info, src.read(info))
    os.replace(out + ".tmp", out)


def fix_values(text, macros):
    text = re.sub(r"<macro\b[^>]*>.*?</macro>\s*", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=", "<item type=\"id\" name=", text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*(-?[0-9]+)\s*</dimen>",
                  r'<item type="dimen" format="integer" name="\1">\2</item>', text)
    text = re.sub(r"\s*<attr\s+name=\"android:lStar\"\s*/>", "", text)

    def styleable(m):
        body, seen = m.group(2), set()

        def attr(a):
            name = a.group(1)
            if name in seen:
                return ""
            seen.add(name)
            return '<attr name="%s"/>' % name
        body = re.sub(r"<attr\b[^>]*?\bname=\"(android:[^\"]+)\"[^>]*?/>", attr, body)
        body = re.sub(r"<attr\b[^>]*?\bname=\"(android:[^\"]+)\"[^>/]*>.*?</attr>", attr, body, flags=re.S)
        return m.group(1) + body + m.group(3)
    text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)
    # outside a styleable, an android: attribute may only be referred to, never declared
    text = re.sub(r"<resources([^>]*)>(.*)</resources>",
                  lambda m: "<resources%s>%s</resources>" % (m.group(1), strip_top_android_attrs(m.group(2))),
                  text, flags=re.S)
    return expand_macros(text, macros)


def strip_top_android_attrs(body):
    out, depth, pos = [], 0, 0
    for m in re.finditer(r"<declare-styleable\b[^>]*>|</declare-styleable>", body):
        chunk = body[pos:m.start()]
        out.append(chunk if depth else re.sub(r"<attr\s+name=\"android:[^\"]+\"[^>]*?(/>|>.*?</attr>)", "", chunk, flags=re.S))
        out.append(m.group(0))
        depth += 1 if not m.group(0).startswith("</") else -1
        pos = m.end()
    chunk = body[pos:]
    out.append(re.sub(r"<attr\s+name=\"android:[^\"]+\"[^>]*?(/>|>.*?</attr>)", "", chunk, flags=re.S))
    return "".join(out)


def expand_macros(text, macros):
    for _ in range(5):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def fix_res(src, dst):
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", open(os.path.join(root, f), encoding="utf-8").read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()
    for d in sorted(os.listdir(src)):
        v = re.search(r"-v(\d+)(-|$)", d)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            text = fix_values(text, macros) if d.startswith("values") else fix_xml(text, macros)
            open(t, "w", encoding="utf-8").write(text)


def fix_xml(text, macros):
    return expand_macros(re.sub(r"\"@id/", "\"@+id/", text), macros)


def unpack(target):
    aars = os.path.join(target, "aars")
    out = os.path.join(target, "unpacked")
    stamp = os.path.join(target, "unpacked.stamp")
    names = sorted(f[:-4] for f in os.listdir(aars) if f.endswith(".aar"))
    script = hashlib.sha1(open(__file__, "rb").read()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(names + [script]):
        return
    shutil.rmtree(out, ignore_errors=True)
    main_jars, test_jars, libs = [], [], []
    for name in names:
        d = os.path.join(out, name)
        with zipfile.ZipFile(os.path.join(aars, name + ".aar")) as z:
            z.extractall(d)
        jars = [os.path.join(d, "classes.jar")] if os.path.exists(os.path.join(d, "classes.jar")) else []
        if os.path.isdir(os.path.join(d, "libs")):
            jars += [os.path.join(d, "libs", j) for j in sorted(os.listdir(os.path.join(d, "libs"))) if j.endswith(".jar")]
        (test_jars if name in TEST_AARS else main_jars).extend(jars)
        package = re.search(r"package=\"([^\"]+)\"", open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read()).group(1)
        res = os.path.join(d, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res, os.path.join(d, "res-fixed"))
            libs.append("%s\t%s\t%s" % (package, os.path.join(d, "res-fixed"), os.path.join(d, "R.txt")))
        elif os.path.exists(os.path.join(d, "R.txt")):
            libs.append("%s\t\t%s" % (package, os.path.join(d, "R.txt")))
    merge_jar(os.path.join(target, "aar-classes.jar"), main_jars)
    merge_jar(os.path.join(target, "aar-test-classes.jar"), test_jars)
    open(os.path.join(target, "libs.txt"), "w").write("\n".join(libs) + "\n")
    open(stamp, "w").write("\n".join(names + [script]))


# ------------------------------------------------------------------------------------------------------- resources
def read_rtxt(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { a, b }'."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def add_lstar(symbols):
    key = ("styleable", "ColorStateListItem")
    if key not in symbols:
        return
    ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", symbols[key][1])]
    entries = sorted(((ids[int(val)], name) for (t, name), (_, val) in symbols.items()
                      if t == "styleable" and name.startswith("ColorStateListItem_")), key=lambda e: e[0])
    entries = sorted(entries + [(LSTAR, "ColorStateListItem_android_lStar")])
    symbols[key] = ("int[]", "{ " + ", ".join("0x%08x" % i for i, _ in entries) + " }")
    for index, (_, name) in enumerate(entries):
        symbols[("styleable", name)] = ("int", str(index))


def write_r(out, package, symbols, names, final):
    types = {}
    for key in names:
        if key in symbols:
            types.setdefault(key[0], []).append(key)
    path = os.path.join(out, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    mod = "public static final" if final else "public static"
    with open(path, "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for t in sorted(types):
            f.write("  public static final class %s {\n" % t)
            for key in sorted(types[t]):
                kind, value = symbols[key]
                f.write("    %s %s %s = %s;\n" % (mod, kind, key[1], value.replace("{", "new int[] {") if kind == "int[]" else value))
            f.write("  }\n")
        f.write("}\n")


def copy_sources(root, target):
    src = os.path.join(root, "src", "main", "java")
    out = os.path.join(target, "sources")
    left_out = {l.split("#")[0].strip() for l in open(os.path.join(root, "build", "left-out.txt"), encoding="utf-8")}
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if rel not in left_out:
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copyfile(os.path.join(src, rel), os.path.join(out, rel))


def resources(root, target):
    # classes of files that have since gone onto the left-out list must not stay behind for others to link against
    shutil.rmtree(os.path.join(target, "classes"), ignore_errors=True)
    copy_sources(root, target)
    libs_dir = os.path.join(root, "build", "libs", "target")
    libs = [l.rstrip("\n").split("\t") for l in open(os.path.join(libs_dir, "libs.txt"), encoding="utf-8") if l.strip()]
    gen = os.path.join(target, "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-F", os.path.join(target, "resources.ap_"), "-J", gen, "--output-text-symbols", gen,
           "-S", os.path.join(root, "src", "main", "res")]
    for _, res, _ in libs:
        if res:
            cmd += ["-S", res]
    subprocess.run(cmd, check=True)
    symbols = read_rtxt(os.path.join(gen, "R.txt"))
    add_lstar(symbols)
    r_out = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    write_r(r_out, "com.norronia.mall", symbols, [k for k in symbols if k[0] != "styleable"], True)
    packages = {}
    for package, _, rtxt in libs:
        if os.path.exists(rtxt) and package != "com.norronia.mall":
            own = read_rtxt(rtxt)
            add_lstar(own)
            packages.setdefault(package, set()).update(own)
    for package, names in packages.items():
        write_r(r_out, package, symbols, names, False)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_custom_package=com.norronia.mall\n")


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(os.path.abspath(sys.argv[2]))
    else:
        resources(os.path.abspath(sys.argv[2]), os.path.abspath(sys.argv[3]))
