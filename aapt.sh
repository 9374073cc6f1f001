#!/bin/bash
# Maven runs this in generate-sources, after dependency:copy-dependencies put every AAR in target/aar.
# It unpacks each AAR's classes into target/classes and has Debian's aapt (v1) make R.java and target/app.ap_.
set -euo pipefail
T=target; mkdir -p $T/classes $T/generated-sources/r
S=(); P=()
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
  # support-compat's res clashes with androidx.core's: classes only
  case $d in */support-compat-*) continue;; esac
  # material's res is written for aapt2: expand its <macro>s, drop the API 30+ folders (Debian's framework-res is
  # API 29), let layouts declare the ids they refer to, and give its percent dimens aapt v1's fraction form
  case $d in */material-*)
    python3 - "$d/res" <<'PY'
import glob, os, re, shutil, sys
res = sys.argv[1]
values = os.path.join(res, 'values', 'values.xml')
text = open(values, encoding='utf-8').read()
macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
text = re.sub(r'<dimen name="([^"]*)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
open(values, 'w', encoding='utf-8').write(text)
for folder in glob.glob(os.path.join(res, '*-v3[0-9]*')):
    shutil.rmtree(folder)
for f in glob.glob(os.path.join(res, '**', '*.xml'), recursive=True):
    s = open(f, encoding='utf-8').read()
    n = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], s)
    if '/layout' in f:
        n = n.replace('"@id/', '"@+id/')
    if n != s:
        open(f, 'w', encoding='utf-8').write(n)
PY
  ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 can't take the <id> shorthand, a format= on an android: attr, or android:lStar (API 31; Debian's
    # framework-res is API 29): an app attr "android_lStar" keeps the R.styleable field name androidx.core reads
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
    S+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
# app res first (wins), AAR res as overlays; one R.java per AAR package; constant ids (no --non-constant-id)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J $T/generated-sources/r -F $T/app.ap_
