#!/usr/bin/env python3
"""Copies the sources that are in the build to target/generated-sources/app.

Every .java/.kt file under src/main/java is built except those listed in
build/not-built.txt (paths relative to src/main/java, one a line, '#' comments):
the files of the first commit that do not compile yet. That list only shrinks.
"""
import shutil
from pathlib import Path

ROOT = Path.cwd()
SRC = ROOT / "src/main/java"
OUT = ROOT / "target/generated-sources/app"
listed = ROOT / "build/not-built.txt"
skip = {l.strip() for l in listed.read_text().splitlines() if l.strip() and not l.startswith("#")}
shutil.rmtree(OUT, ignore_errors=True)
n = 0
for f in SRC.rglob("*"):
    rel = f.relative_to(SRC).as_posix()
    if f.suffix in (".java", ".kt") and rel not in skip:
        (OUT / rel).parent.mkdir(parents=True, exist_ok=True)
        shutil.copy2(f, OUT / rel)
        n += 1
print(f"sources: {n} files built, {len(skip)} listed in build/not-built.txt")
