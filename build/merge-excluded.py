#!/usr/bin/env python3
"""git merge driver for build/excluded.txt: a line stays only if neither side removed it;
lines that either side added are kept.  Usage: merge-excluded.py BASE OURS THEIRS (writes OURS)."""
import sys
base, ours, theirs = (open(p, encoding="utf-8").read().splitlines() for p in sys.argv[1:4])
b, o, t = set(base), set(ours), set(theirs)
out = [l for l in base if l in o and l in t]
out += [l for l in ours if l not in b and l not in out]
out += [l for l in theirs if l not in b and l not in out]
open(sys.argv[2], "w", encoding="utf-8").write("\n".join(out) + "\n")
