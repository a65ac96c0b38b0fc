#!/usr/bin/env python3
"""Android resource + AAR step of the Maven build (no Android SDK, no Gradle).

usage: android-res.py <basedir> <target> <framework> <max-api> [<excluded>]
  <framework>  an apk holding the framework's resources.arsc (Debian's framework-res.apk)
  <max-api>    resource qualifier dirs for a newer API (values-v34, color-v31 ...) are dropped
  <excluded>   globs (relative to src/main/java, whitespace separated) of sources kept out of the build

Steps:
 0. src/main/java, less the excluded files, is copied to <target>/sources/main, which both compilers read.
 1. AARs copied by maven-dependency-plugin to <target>/aar-files (main) and <target>/test-aar-files (test) are
    unpacked to <target>/aars/<groupId>.<artifactId>/ resp. <target>/test-aars/; classes.jar + libs/*.jar are extracted into <target>/classes resp. <target>/test-classes.
 2. each AAR's res/ is copied to <target>/aar-res/<groupId>.<artifactId>/, rewritten where Debian's aapt (v1) can't read it.
 3. aapt: the app's R.java plus the binary resources apk Robolectric loads; the same R is copied into org.ixrato
    and every AAR package that has an R.txt (one id space, like --extra-packages but 5x faster). R.txt entries
    left without a field (resources only in dropped -vNN dirs) get placeholder resources and aapt runs again.
 4. <target>/test-classes/com/android/tools/test_config.properties, the file Android's Gradle plugin
    writes for includeAndroidResources; Robolectric 4.18 reads android_resource_apk, android_merged_manifest,
    android_custom_package from it.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

import fnmatch
base, target, framework, max_api = sys.argv[1], sys.argv[2], sys.argv[3], int(sys.argv[4])
excluded = sys.argv[5].split() if len(sys.argv) > 5 else []
APP_PACKAGE = 'org.ixrato.presentation'     # manifest package; R is also generated for EXTRA_R_PACKAGES
EXTRA_R_PACKAGES = ['org.ixrato']
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(base, 'src', 'main', 'res')
T = lambda *p: os.path.join(target, *p)

def fresh(d):
    shutil.rmtree(d, ignore_errors=True); os.makedirs(d)

# ---- 0. sources less the exclusion list ------------------------------------------------------------
src_main, src_copy = os.path.join(base, 'src', 'main', 'java'), T('sources', 'main')
fresh(src_copy)
for root, _, names in os.walk(src_main):
    for n in names:
        rel = os.path.relpath(os.path.join(root, n), src_main)
        if any(fnmatch.fnmatch(rel, g) for g in excluded): continue
        os.makedirs(os.path.join(src_copy, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, n), os.path.join(src_copy, rel))

# ---- 0. unpack the AARs copied by maven-dependency-plugin (it has no 'aar' unarchiver) ------------
def unpack(files_dir, dest):
    shutil.rmtree(dest, ignore_errors=True); os.makedirs(dest)
    for aar in sorted(glob.glob(os.path.join(files_dir, '*.aar'))):
        with zipfile.ZipFile(aar) as z:
            z.extractall(os.path.join(dest, os.path.basename(aar)[:-4]))
unpack(T('aar-files'), T('aars'))
unpack(T('test-aar-files'), T('test-aars'))

# ---- 1. classes ---------------------------------------------------------------------------------
def extract_classes(aar_root, dest):
    os.makedirs(dest, exist_ok=True)
    owner = {}
    for d in sorted(glob.glob(os.path.join(aar_root, '*'))):
        for jar in [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar'))):
            if not os.path.exists(jar): continue
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith('.class') and not n.startswith('META-INF/'):
                        if n in owner and owner[n] != d:
                            print(f'android-res: WARNING duplicate class {n} in {owner[n]} and {d}')
                        owner[n] = d
                        z.extract(n, dest)
extract_classes(T('aars'), T('classes'))
extract_classes(T('test-aars'), T('test-classes'))

# ---- 2. resources -------------------------------------------------------------------------------
fresh(T('aar-res'))

def api_of(dirname):
    m = re.search(r'-v(\d+)(?:$|-)', dirname)
    return int(m.group(1)) if m else 0

aar_dirs = sorted(glob.glob(T('aars', '*')))
macros = {}
for vals in glob.glob(T('aars', '*', 'res', 'values*', '*.xml')):
    for name, val in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(vals, encoding='utf-8').read(), re.S):
        macros[name] = val.strip()

def rewrite(txt):
    # <id name="x"/> -> <item type="id" name="x"/>: aapt v1 only knows the <item> form
    txt = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', txt)
    # a format on a framework attr inside <declare-styleable> is a redefinition for aapt v1
    txt = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', txt)
    txt = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', txt)
    # a percentage in <dimen> is a fraction; aapt v1 only takes it with an explicit format
    txt = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', txt)
    # <macro> is aapt2-only: inline every @macro/x and drop the definitions
    txt = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', txt, flags=re.S)
    for _ in range(3):
        txt = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], txt)
    if max_api < 31:
        # android:lStar (API 31) is unknown to an older framework: use the library's own app:lStar instead
        txt = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', txt)
        if 'android:lStar=' in txt:
            txt = txt.replace('android:lStar=', 'app:lStar=')
            if 'xmlns:app=' not in txt:
                txt = re.sub(r'(<selector|<color|<resources)\b', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', txt, count=1)
    return txt

s_args = ['-S', app_res]
packages = set(EXTRA_R_PACKAGES)
for d in aar_dirs:
    name, res = os.path.basename(d), os.path.join(d, 'res')
    if os.path.isdir(res) and os.listdir(res):
        dst = T('aar-res', name)
        for sub in sorted(os.listdir(res)):
            if api_of(sub) > max_api: continue
            os.makedirs(os.path.join(dst, sub), exist_ok=True)
            for f in os.listdir(os.path.join(res, sub)):
                src, out = os.path.join(res, sub, f), os.path.join(dst, sub, f)
                if f.endswith('.xml'):
                    open(out, 'w', encoding='utf-8').write(rewrite(open(src, encoding='utf-8').read()))
                else:
                    shutil.copy(src, out)
        if os.path.isdir(dst): s_args += ['-S', dst]
    rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(man):
        m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
        if m: packages.add(m.group(1))

# aapt v1 wants every @id/x defined before it is referenced (aapt2 doesn't): define them all up front
ids = set()
for f in glob.glob(T('aar-res', '*', '*', '*.xml')) + glob.glob(os.path.join(app_res, '*', '*.xml')):
    ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', open(f, encoding='utf-8').read()))
fresh(T('generated-res', 'values'))
with open(T('generated-res', 'values', 'ids.xml'), 'w') as f:
    f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
s_args += ['-S', T('generated-res')]

# ---- 3. aapt ------------------------------------------------------------------------------------
gen = T('generated-sources', 'r')
res_apk = T('robolectric', 'resources.ap_')

def aapt(extra_s):
    fresh(gen); fresh(T('robolectric'))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, *s_args,
           *extra_s, '-I', framework, '-J', gen, '-F', res_apk]
    if subprocess.run(cmd).returncode != 0:
        sys.exit('android-res: aapt failed')
    app_r = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    src = open(app_r).read()
    if max_api < 31:
        # library code reads R.styleable.ColorStateListItem_android_lStar: alias it to the app:lStar index
        src = re.sub(r'(\n(\s*)public static final int ColorStateListItem_lStar\s*=\s*(\d+);)',
                     r'\1\n\2public static final int ColorStateListItem_android_lStar=\3;', src)
        open(app_r, 'w').write(src)
    # the same R (one id space) in every other package: what aapt's --extra-packages does, but 5x faster
    for pkg in packages:
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write(src.replace(f'package {APP_PACKAGE};', f'package {pkg};', 1))

def missing_r_fields():
    """R.txt entries (a library's compile-time R) that the generated R lacks. aapt writes the same merged R into
    every package, so reading the app's R.java once is enough."""
    have, cls = set(), None
    txt = open(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')).read()
    for m in re.finditer(r'public static final class (\w+)|public static final int(?:\[\])? (\w+)\s*=', txt):
        if m.group(1): cls = m.group(1)
        else: have.add((cls, m.group(2)))
    out = set()
    for d in aar_dirs:
        rtxt = os.path.join(d, 'R.txt')
        if not os.path.exists(rtxt): continue
        for line in open(rtxt):
            p = line.split()
            if len(p) >= 3 and (p[1], p[2]) not in have: out.add((p[1], p[2]))
    return out

aapt([])
# Library bytecode reads its R fields by name, so an R.txt entry whose resource only exists in a dropped -vNN dir
# (or that an old library inherited from a since-removed dependency) would be a NoSuchFieldError at run time.
# Give the simple ones a placeholder and link again.
STUB = {'color': '#00000000', 'drawable': '#00000000', 'bool': 'false', 'dimen': '0dp', 'integer': '0', 'string': ''}
missing = missing_r_fields()
stubs = sorted(m for m in missing if m[0] in STUB or m[0] == 'anim')
if stubs:
    fresh(T('stub-res')); os.makedirs(T('stub-res', 'values')); os.makedirs(T('stub-res', 'anim'))
    with open(T('stub-res', 'values', 'stubs.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <item type="{t}" name="{n}">{STUB[t]}</item>\n' for t, n in stubs if t != 'anim') + '</resources>\n')
    for t, n in stubs:
        if t == 'anim':
            open(T('stub-res', 'anim', n + '.xml'), 'w').write('<set xmlns:android="http://schemas.android.com/apk/res/android"/>\n')
    aapt(['-S', T('stub-res')])
left = sorted(missing_r_fields())
print(f'android-res: {len(stubs)} placeholder resources; R.txt fields still missing: {len(left)} {left[:8]}')
# ---- 4. Robolectric config ------------------------------------------------------------------------
cfg = T('test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write(f'android_resource_apk={res_apk}\nandroid_merged_manifest={manifest}\nandroid_custom_package={APP_PACKAGE}\n')
print(f'android-res: R for {len(packages)} packages, {len(s_args) // 2} res dirs, framework {framework} -> {res_apk}')
