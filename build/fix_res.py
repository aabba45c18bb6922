"""Rewrites an AAR's res/ folder in place into what Debian's aapt (Android 10) accepts."""
import os
import re
import shutil
import sys

res = sys.argv[1]
for name in os.listdir(res):
    level = re.search(r'-v(\d+)', name)
    if level and int(level.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, name))

files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
texts = {f: open(f, encoding='utf-8').read() for f in files}
macros = {}
for text in texts.values():
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[m.group(1)] = m.group(2)


def styleable(m):
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', m.group(0))
    return re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)


for f, text in texts.items():
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
    new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    new = re.sub(r'<dimen name="(m3_fab_corner_size)">(\d+%)</dimen>',
                 r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if os.sep + 'layout' in f:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
