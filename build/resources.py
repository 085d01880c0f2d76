#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar: their classes into target/classes, their res into
target/aar-res (mended where aapt 10 can't read current AndroidX res), then runs aapt once. It writes the
same R class into the app's package, each AAR's package and each R package that the code imports, and
target/resources.ap_, which Robolectric reads."""
import glob
import os
import re
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")


def listed_aars():
    """The AARs that pom.xml copies (target/aar may still hold ones an older pom listed)."""
    pom = open(os.path.join(ROOT, "pom.xml"), encoding="utf-8").read()
    names = set()
    for item in re.findall(r"<artifactItem>(.*?)</artifactItem>", pom, re.S):
        a = re.search(r"<artifactId>([^<]+)</artifactId>", item).group(1)
        v = re.search(r"<version>([^<]+)</version>", item).group(1)
        names.add(f"{a}-{v}.aar")
    return sorted(p for p in glob.glob(os.path.join(TARGET, "aar", "*.aar")) if os.path.basename(p) in names)


AARS = listed_aars()
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_ASSETS = os.path.join(ROOT, "src", "main", "assets")
GEN = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
STAMP = os.path.join(TARGET, "aapt.stamp")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R packages that the code imports beside the app's own (aapt writes the same R into each).
CODE_R_PACKAGES = os.path.join(ROOT, "build", "r-packages.txt")


def newest(paths):
    times = [os.path.getmtime(p) for p in paths if os.path.exists(p)]
    return max(times) if times else 0


def inputs():
    files = list(AARS) + [MANIFEST, CODE_R_PACKAGES, os.path.abspath(__file__)]
    for top in (APP_RES, APP_ASSETS):
        for base, _, names in os.walk(top):
            files += [os.path.join(base, n) for n in names]
    return files


def mend_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    # format= on an android: attribute inside a styleable
    text = re.sub(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]*")', r"<attr \1", text)
    # android:lStar (API 31): a local attr, as androidx.core reads R.styleable.ColorStateListItem_android_lStar
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
    return text


def unpack(aar, out_res):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        package = None
        if "AndroidManifest.xml" in names:
            m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8", "replace"))
            package = m.group(1) if m else None
        jars = [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for j in jars:
            tmp = os.path.join(TARGET, "aar-tmp.jar")
            with open(tmp, "wb") as f:
                f.write(z.read(j))
            with zipfile.ZipFile(tmp) as cj:
                cj.extractall(os.path.join(TARGET, "classes"))
            os.remove(tmp)
        has_res = False
        for n in names:
            if not n.startswith("res/") or n.endswith("/"):
                continue
            folder = n.split("/")[1]
            v = re.search(r"-v(\d+)(-|$)", folder)
            if v and int(v.group(1)) >= 30:
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text = mend_values(text)
                else:
                    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode("utf-8")
            path = os.path.join(out_res, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)
            has_res = True
    return package, has_res


def main():
    names = "\n".join(os.path.basename(a) for a in AARS)
    if os.path.exists(STAMP) and os.path.getmtime(STAMP) >= newest(inputs()) and open(STAMP).read() == names:
        return 0
    os.makedirs(os.path.join(TARGET, "classes"), exist_ok=True)
    packages, res_dirs = [], []
    for aar in AARS:
        out = os.path.join(TARGET, "aar-res", os.path.basename(aar)[:-4])
        package, has_res = unpack(aar, out)
        if package:
            packages.append(package)
        if has_res:
            res_dirs.append(os.path.join(out, "res"))
    if os.path.exists(CODE_R_PACKAGES):
        packages += [l.strip() for l in open(CODE_R_PACKAGES) if l.strip() and not l.startswith("#")]
    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-S", APP_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    cmd += ["-I", FRAMEWORK, "-J", GEN, "-F", APK, "--extra-packages", ":".join(sorted(set(packages)))]
    r = subprocess.run(cmd)
    if r.returncode != 0:
        return r.returncode
    with open(STAMP, "w") as f:
        f.write(names)
    return 0


if __name__ == "__main__":
    sys.exit(main())
