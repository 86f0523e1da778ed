#!/usr/bin/env bash
# Rebuilds build/left-out.txt: starts from every file in the build, compiles, moves each file that fails onto the list
# with its first error as the reason, and repeats until the build is green; then writes the list into README.md.
# It starts from build/left-out-kept.txt: the parts left out on purpose, with their reasons.
set -u
cd "$(dirname "$0")/.."
list=build/left-out.txt
log=$(mktemp)
cp build/left-out-kept.txt "$list"  # parts left out on purpose, each with its reason
for i in $(seq 1 30); do
  mvn -o -B compile > "$log" 2>&1
  if grep -q 'BUILD SUCCESS' "$log"; then
    rm -f "$log"; sort -o "$list" "$list"
    { sed '/^<!-- left-out -->$/q' README.md; sed 's/^\(.*[^ ]\)  # \(.*\)$/- `\1`: \2/' "$list"; } > README.md.new && mv README.md.new README.md
    exit 0
  fi
  new=$(python3 - "$log" <<'PY'
import re, sys
lines, seen = open(sys.argv[1], encoding="utf-8", errors="replace").read().splitlines(), set()
for i, line in enumerate(lines):
    m = re.match(r"\[ERROR\] (?:file://)?\S*/build/app/target/sources/(\S+?\.(?:kt|java))[:\[]\S* ?(.*)$", line)
    if not m or m.group(1) in seen:
        continue
    seen.add(m.group(1))
    reason = m.group(2)
    if i + 1 < len(lines) and lines[i + 1].strip().startswith("symbol:"):
        reason += " (" + " ".join(lines[i + 1].split()[1:]) + ")"
    print(m.group(1) + "  # " + reason)
PY
)
  [ -z "$new" ] && { grep '^\[ERROR\]' "$log" | head; exit 1; }
  echo "round $i: $(echo "$new" | wc -l) files" >&2
  echo "$new" >> "$list"
done
exit 1
