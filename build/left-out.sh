#!/usr/bin/env bash
# Rebuilds build/left-out.txt: starts from every file in the build, compiles, moves each file that fails onto the list
# with its first error as the reason, and repeats until the build is green; then writes the list into README.md.
set -u
cd "$(dirname "$0")/.."
list=build/left-out.txt
log=$(mktemp)
: > "$list"
for i in $(seq 1 30); do
  mvn -o -B compile > "$log" 2>&1
  if grep -q 'BUILD SUCCESS' "$log"; then
    rm -f "$log"; sort -o "$list" "$list"
    { sed '/^<!-- left-out -->$/q' README.md; sed 's/^\(.*[^ ]\)  # \(.*\)$/- `\1`: \2/' "$list"; } > README.md.new && mv README.md.new README.md
    exit 0
  fi
  new=$(grep -E '^\[ERROR\] (file://)?[^ ]*/build/app/target/sources/[^:]+\.(kt|java)' "$log" |
    sed -E 's#^\[ERROR\] (file://)?[^ ]*/build/app/target/sources/([^:]+\.(kt|java))[:\[][^ ]* ?(.*)$#\2\t\4#' |
    awk -F'\t' '!seen[$1]++ {print $1 "  # " $2}')
  [ -z "$new" ] && { grep '^\[ERROR\]' "$log" | head; exit 1; }
  echo "round $i: $(echo "$new" | wc -l) files" >&2
  echo "$new" >> "$list"
done
exit 1
