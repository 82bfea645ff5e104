#!/usr/bin/env python3
"""Dev-time helper (not run by the build).
Reads a `mvn dependency:3.8.1:tree -Dverbose` output of the seed pom (build/deps-seed/pom.xml),
takes for every groupId:artifactId the HIGHEST version requested anywhere (Gradle's rule),
the type from that artifact's own POM <packaging> (aar/jar), and writes a flat, fully pinned
<dependency> list with <exclusions>*:*</exclusions> between the markers in ../pom.xml.
Why: Maven can't read Gradle module metadata; many POMs (androidx too) list AAR deps without
<type>aar</type>, KMP libs use exact ranges [x] that clash, and Maven's nearest-wins can pick
versions lower than a library needs."""
import re, os, sys
M = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
tree, pom = sys.argv[1], sys.argv[2]
def key(v):
    parts = re.split(r'[.\-]', v)
    return [(0, int(p), '') if p.isdigit() else (-1, 0, p) for p in parts]
best = {}
skip_groups = ('org.robolectric', 'junit', 'org.hamcrest', 'com.android.support')  # old support libs: their androidx twins are listed
for line in open(tree):
    m = re.search(r'([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):(?:([\w.\-]+):)?([^:\s()]+):(compile|runtime|provided|system|test)', line)
    if not m or m.group(1) == 'demo.proto':
        continue
    g, a, t, cls, v, scope = m.groups()
    if scope in ('test', 'provided', 'system') or g.startswith(skip_groups):
        continue
    vs = [v] + re.findall(r'version managed from ([^;\s)]+)', line) + re.findall(r'omitted for conflict with ([^;\s)]+)', line)
    for vv in vs:
        if (g, a) not in best or key(vv) > key(best[(g, a)]):
            best[(g, a)] = vv
# a KMP root (kotlinx-coroutines-core) may be asked for at a higher version than its -jvm/-android
# artifact: the platform artifact takes the root's version then
for (g, a), v in list(best.items()):
    for suf in ('-jvm', '-android'):
        if (g, a + suf) in best and key(v) > key(best[(g, a + suf)]):
            best[(g, a + suf)] = v
out = []
# Kotlin >= 1.8: kotlin-stdlib holds what -jdk7/-jdk8/-common held; the compiler's own stdlib version wins
KOTLIN_SHELLS = {'kotlin-stdlib-jdk7', 'kotlin-stdlib-jdk8', 'kotlin-stdlib-common'}
for (g, a), v in sorted(best.items()):
    if g == 'org.jetbrains.kotlin' and a in KOTLIN_SHELLS:
        continue
    # Kotlin-multiplatform root artifact next to its -jvm / -android artifact: keep only the latter
    if (g, a + '-jvm') in best or (g, a + '-android') in best:
        continue
    p = f"{M}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    if not os.path.exists(p):
        sys.exit(f"missing POM {p}: run the tree goal on the seed pom first")
    pk = (re.search(r'<packaging>\s*(\w+)\s*</packaging>', open(p).read()) or [0, 'jar'])[1]
    if pk == 'pom':
        continue            # KMP root with no binary of its own: its -jvm/-android artifact is listed
    t = 'aar' if pk == 'aar' else 'jar'
    if (g, a) == ('org.jetbrains.kotlin', 'kotlin-stdlib'):
        v = '${kotlin.version}'      # always the compiler's own version
    typ = '<type>aar</type>' if t == 'aar' else ''
    out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}'
               f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
s = open(pom).read()
b, e = '<!-- BEGIN flat-android-deps -->', '<!-- END flat-android-deps -->'
s = s[:s.index(b) + len(b)] + '\n' + '\n'.join(out) + '\n    ' + s[s.index(e):]
open(pom, 'w').write(s)
print(len(out), 'dependencies written')
