#!/usr/bin/env python3
"""The Android part of the Maven build, run by exec-maven-plugin in generate-sources.

1. Copies src/main/java (and the stand-ins' stubs/java) less what build/not-built.txt names into
   target/built-sources, and src/test/java likewise into target/built-tests.
2. Unpacks the AARs that Maven copied to target/aar-files and puts their classes (classes.jar and libs/*.jar) on the class path by
   unzipping them into target/classes (androidx.test ones into target/test-classes).
3. Rewrites Kotlin's parcelize plugin for the compiler that kotlin-maven-plugin runs.
4. Copies each AAR's res/ into target/aar-res, mending what Debian's aapt 10 can't read, and runs
   aapt on src/main/res with them: R classes for the app, its module packages and the libraries into
   target/generated-sources/r, and the resources apk that Robolectric loads.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def not_built():
    pats = []
    with open(os.path.join(ROOT, 'build', 'not-built.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                pats.append(line)
    return pats


def excluded(rel, pats):
    for p in pats:
        if p.endswith('/'):
            if rel.startswith(p):
                return True
        elif rel == p:
            return True
    return False


def copy_sources():
    """Main sources (and stubs/java) to target/built-sources, tests to target/built-tests; the list
    names test files as test/<path under src/test/java>."""
    pats = not_built()
    for out, roots, prefix in (('built-sources', [SRC, os.path.join(ROOT, 'stubs', 'java')], ''),
                               ('built-tests', [os.path.join(ROOT, 'src', 'test', 'java')], 'test/')):
        out = os.path.join(T, out)
        shutil.rmtree(out, ignore_errors=True)
        for root in roots:
            for d, _, files in os.walk(root):
                for name in files:
                    full = os.path.join(d, name)
                    rel = os.path.relpath(full, root)
                    if excluded(prefix + rel, pats):
                        continue
                    dst = os.path.join(out, rel)
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    shutil.copy2(full, dst)


def unpack_classes():
    stamp = os.path.join(T, 'aars.unpacked')
    # the stamp names the AARs unpacked: a changed set of libraries is unpacked again
    names = '\n'.join(sorted(os.path.basename(a) for a in glob.glob(os.path.join(T, 'aar-files', '*.aar'))))
    if os.path.exists(stamp) and open(stamp).read() == names:
        return
    for aar in glob.glob(os.path.join(T, 'aar-files', '*.aar')):
        with zipfile.ZipFile(aar) as z:
            z.extractall(os.path.join(T, 'aars', os.path.basename(aar)[:-4]))
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*'))):
        dest = os.path.join(T, 'test-classes' if os.path.basename(aar).startswith(('monitor-', 'core-1.6', 'junit-')) else 'classes')
        for jar in [os.path.join(aar, 'classes.jar')] + glob.glob(os.path.join(aar, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith('.kotlin_module') and os.path.basename(aar).startswith('room-rxjava2'):
                            continue  # Kotlin 2.1 metadata, which Kotlin 1.9 refuses; only Java calls it
                        if n.endswith(('.class', '.kotlin_module')) or (not n.endswith('/') and not n.startswith('META-INF/')):
                            z.extract(n, dest)
    with open(stamp, 'w') as f:
        f.write(names)


def unshade(src, dst):
    """Kotlin's parcelize plugin ships for the shaded compiler; kotlin-maven-plugin runs the plain
    one, so the plugin's references to org/jetbrains/kotlin/com/intellij become com/intellij."""
    def fix_class(b):
        out, i = bytearray(b[:10]), 10
        count = struct.unpack('>H', b[8:10])[0]
        k = 1
        while k < count:
            tag = b[i]
            if tag == 1:
                n = struct.unpack('>H', b[i + 1:i + 3])[0]
                text = b[i + 3:i + 3 + n].replace(b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/')
                out += bytes([1]) + struct.pack('>H', len(text)) + text
                i += 3 + n
            else:
                size = {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4, 3: 5, 4: 5, 9: 5, 10: 5, 11: 5, 12: 5, 17: 5, 18: 5, 5: 9, 6: 9}[tag]
                out += b[i:i + size]
                i += size
                if tag in (5, 6):
                    k += 1
            k += 1
        return bytes(out + b[i:])
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            if item.filename.endswith('.class'):
                data = fix_class(data)
            zout.writestr(item.filename, data)


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def mend_resources():
    """Copies each AAR's res/ and mends it for aapt 10; returns the res folders."""
    out = os.path.join(T, 'aar-res')
    shutil.rmtree(out, ignore_errors=True)
    dirs, packages = [], []
    macros = {}
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*'))):
        man = os.path.join(aar, 'AndroidManifest.xml')
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
            if m:
                packages.append(m.group(1))
        res = os.path.join(aar, 'res')
        if not os.path.isdir(res):
            continue
        dst = os.path.join(out, os.path.basename(aar), 'res')
        for d, _, files in os.walk(res):
            q = os.path.basename(d)
            v = re.search(r'-v(\d+)$', q)
            if v and int(v.group(1)) > 29:
                continue  # aapt 10 knows API 29's framework only
            for name in files:
                src = os.path.join(d, name)
                target = os.path.join(dst, os.path.relpath(src, res))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                if not name.endswith('.xml'):
                    shutil.copy2(src, target)
                    continue
                text = open(src, encoding='utf-8').read()
                for mname, value in MACRO.findall(text):
                    macros[mname] = value.strip()
                text = MACRO.sub('', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
                text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
                text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
                if q.startswith('layout'):
                    text = re.sub(r'"@id/', '"@+id/', text)
                with open(target, 'w', encoding='utf-8') as f:
                    f.write(text)
        if os.path.isdir(dst):
            dirs.append(dst)
    # macros are expanded where they are used
    if macros:
        for d in dirs:
            for path in glob.glob(os.path.join(d, '**', '*.xml'), recursive=True):
                text = open(path, encoding='utf-8').read()
                if '@macro/' in text:
                    for _ in range(5):
                        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                    with open(path, 'w', encoding='utf-8') as f:
                        f.write(text)
    return dirs, packages


def module_packages():
    pkgs = set()
    for d, _, files in os.walk(os.path.join(T, 'built-sources')):
        for name in files:
            if name.endswith(('.kt', '.java')):
                for m in re.finditer(r'^import (ru\.zenrenix\.www[\w.]*)\.R;?\s*$', open(os.path.join(d, name), encoding='utf-8').read(), re.M):
                    pkgs.add(m.group(1))
    pkgs.discard('ru.zenrenix.www')
    return sorted(pkgs)


def add_lstar(gen):
    """Puts android:lStar (API 31, absent from the API 29 framework that aapt knows) back into
    ColorStateListItem, whose index androidx.core's classes read; Robolectric's framework has it."""
    lstar = 0x01010647
    for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(path).read()
        m = re.search(r'int\[\] ColorStateListItem = \{([^}]*)\}', text)
        if not m or 'ColorStateListItem_android_lStar' in text:
            continue
        old = [int(x, 16) for x in m.group(1).replace(',', ' ').split()]
        ids = sorted(old + [lstar])
        text = text[:m.start(1)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + text[m.end(1):]
        text = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);', lambda f: '%s%d;' % (f.group(1), ids.index(old[int(f.group(2))])), text)
        text = text.replace('public static final int[] ColorStateListItem =', 'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem =' % ids.index(lstar), 1)
        open(path, 'w').write(text)


def aapt(res_dirs, lib_packages):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, 'resources.apk')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = [p for p in module_packages() + lib_packages if p != 'ru.zenrenix.www']
    cmd += ['--extra-packages', ':'.join(sorted(set(extra)))]
    subprocess.run(cmd, check=True)
    add_lstar(gen)
    tc = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(tc, exist_ok=True)
    with open(os.path.join(tc, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=ru.zenrenix.www\n')
        if os.path.isdir(assets):
            f.write('android_merged_assets=%s\n' % assets)


if __name__ == '__main__':
    # classes of sources that have left the build must not stay behind in the output folders
    for stale in ('kotlin-classes', 'classes/ru', 'test-classes/ru'):
        shutil.rmtree(os.path.join(T, stale), ignore_errors=True)
    # nor Hilt's records of the project's classes, which would stop it from writing the component again
    for stale in glob.glob(os.path.join(T, 'classes', '**', '_ru_zenrenix_*'), recursive=True):
        os.remove(stale)
    plugins = os.path.join(T, 'kotlin-plugins')
    unshade(os.path.join(plugins, 'kotlin-parcelize-compiler.jar'), os.path.join(plugins, 'kotlin-parcelize-compiler-plain.jar'))
    copy_sources()
    unpack_classes()
    dirs, packages = mend_resources()
    aapt(dirs, packages)
