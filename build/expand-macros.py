#!/usr/bin/env python3
"""Inlines <macro> resources (which Debian's aapt2 does not know) into their uses: argv = res dirs."""
import re, sys, pathlib

MACRO = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
for res in sys.argv[1:]:
    files = list(pathlib.Path(res).glob('**/*.xml'))
    macros = {}
    for f in files:
        for name, value in MACRO.findall(f.read_text(encoding='utf-8')):
            macros[name] = value.strip()
    if not macros:
        continue
    for f in files:
        text = f.read_text(encoding='utf-8')
        new = MACRO.sub('', text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            f.write_text(new, encoding='utf-8')
