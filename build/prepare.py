#!/usr/bin/env python3
"""Android part of the Maven build (run in generate-sources).

- copies src/main/java into target/build-src/main, leaving out the files that the
  README's "not yet built" list names;
- unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs
  into target/test-classes);
- makes R with Debian's aapt (installed when missing) from src/main/res and each
  AAR's res, packs the resources into target/resources.ap_, and writes one R class
  per AAR package with the app's final values;
- writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.teldalix.screenpals"


def not_built():
    text = open(os.path.join(ROOT, "README.md"), encoding="utf-8").read()
    part = text.split("<!-- not-built:start -->")[1].split("<!-- not-built:end -->")[0]
    return set(re.findall(r"^- `([^`]+)`", part, re.M))


def copy_sources():
    for tree, prefix in (("main", ""), ("test", "src/test/java/")):
        copy_tree(tree, {p[len(prefix):] for p in not_built() if p.startswith(prefix) and (prefix or not p.startswith("src/"))})


def copy_tree(tree, left_out):
    src = os.path.join(ROOT, "src", tree, "java")
    dst = os.path.join(T, "build-src", tree)
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in left_out:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))
    missing = [p for p in left_out if not os.path.exists(os.path.join(src, p))]
    if missing:
        sys.exit("README lists files that do not exist: %s" % missing)


def ensure_aapt():
    if shutil.which("aapt") and os.path.exists(FRAMEWORK):
        return
    subprocess.run(["apt-get", "update", "-qq"], check=True)
    subprocess.run(["apt-get", "install", "-y", "-qq", "aapt", "android-framework-res"], check=True)


def unpack(aar, classes_dir):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(z.open(name)) as jar:
                    for entry in jar.namelist():
                        if not entry.endswith("/"):
                            jar.extract(entry, classes_dir)


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", out))


def fix_res(res_dir, known):
    """aapt v1 reads no <id name=""/> and no android: attribute that framework-res (API 29) lacks."""
    for d, _, files in os.walk(res_dir):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(d, f)
            s = open(p, encoding="utf-8").read()
            t = re.sub(r"<id name=", '<item type="id" name=', s)
            t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", t)
            t = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                       lambda m: m.group(0) if m.group(1) in known else "", t)
            t = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                       lambda m: m.group(0) if m.group(1) in known else "", t)
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, lib_symbols, app_symbols, gen):
    by_type = {}
    for (rtype, name), (jtype, value) in lib_symbols.items():
        jtype, value = app_symbols.get((rtype, name), (jtype, value))
        by_type.setdefault(rtype, []).append((jtype, name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for jtype, name, value in sorted(by_type[rtype], key=lambda e: e[1]):
            lines.append("    public static %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    copy_sources()
    ensure_aapt()
    for stale in ("classes", "test-classes"):  # no class of a file left out may linger
        shutil.rmtree(os.path.join(T, stale), ignore_errors=True)
    main_aars = sorted(os.listdir(os.path.join(T, "aars/main")))
    all_aars = sorted(os.listdir(os.path.join(T, "aars/all")))
    for a in main_aars:
        unpack(os.path.join(T, "aars/main", a), os.path.join(T, "classes"))
    for a in all_aars:
        if a not in main_aars:
            unpack(os.path.join(T, "aars/all", a), os.path.join(T, "test-classes"))

    known = framework_attrs()
    res_root = os.path.join(T, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    libs = []
    for a in all_aars:
        with zipfile.ZipFile(os.path.join(T, "aars/all", a)) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            symbols = {}
            if "R.txt" in names:
                tmp = os.path.join(res_root, a + ".R.txt")
                os.makedirs(res_root, exist_ok=True)
                open(tmp, "wb").write(z.read("R.txt"))
                symbols = read_symbols(tmp)
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            res_dir = None
            if res and a in main_aars:
                res_dir = os.path.join(res_root, a)
                for n in res:
                    z.extract(n, res_dir)
                res_dir = os.path.join(res_dir, "res")
                fix_res(res_dir, known)
            libs.append((a, package, symbols, res_dir))

    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-S", os.path.join(ROOT, "src/main/res")]
    for _, _, _, res_dir in libs:
        if res_dir:
            cmd += ["-S", res_dir]
    # Assets go into the .ap_ too: Robolectric's binary resources read them from there.
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    cmd += ["-J", gen, "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", T]
    subprocess.run(cmd, check=True)
    app_symbols = read_symbols(os.path.join(T, "R.txt"))
    done = {PACKAGE}
    for a, package, symbols, _ in libs:
        if package in done or not symbols:
            continue
        done.add(package)
        write_r(package, symbols, app_symbols, gen)

    config = os.path.join(T, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    assets = os.path.join(ROOT, "src/main/assets")
    open(config, "w").write(
        "android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n"
        "android_custom_package=%s\n" % (os.path.join(ROOT, "src/main/AndroidManifest.xml"), assets,
                                         os.path.join(T, "resources.ap_"), PACKAGE))


if __name__ == "__main__":
    main()
