# Re-checks README's not-built list: empties it (tests listed stay), then compiles repeatedly,
# listing each failing file again with its earlier reason (else the compiler's first message).
import re, subprocess, os, sys
ROOT=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
def read():
    t=open('README.md').read()
    part=t.split('<!-- not-built:start -->')[1].split('<!-- not-built:end -->')[0]
    return dict(re.findall(r'^- `([^`]+)`: (.*)$', part, re.M))
def write(d):
    t=open('README.md').read()
    a,rest=t.split('<!-- not-built:start -->'); _,b=rest.split('<!-- not-built:end -->')
    body='\n'.join(f'- `{k}`: {v}' for k,v in sorted(d.items()))
    open('README.md','w').write(a+'<!-- not-built:start -->\n'+body+('\n' if body else '')+'<!-- not-built:end -->'+b)
old=read()
keep={k:v for k,v in old.items() if k.startswith('src/test/')}  # tests listed stay until their code builds
d=dict(keep); write(d)
for it in range(40):
    r=subprocess.run(['mvn','-B','-o','-q','compile'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    if r.returncode==0: print('clean after',it,'listed',len(d)); break
    errs={}
    for m in re.finditer(r'(?:\[ERROR\] (?:e: )?file://)?'+re.escape(ROOT)+r'/target/build-src/main/([^:\s]+):\[?(\d+)[,:]\d+\]?:? (?:error: )?(.*)', out):
        errs.setdefault(m.group(1),[]).append(m.group(3).strip())
    if not errs:
        print(out[-3000:]); sys.exit(1)
    for f,ms in errs.items():
        d[f]=old.get(f) or ('does not compile yet: '+ms[0][:140].replace('`',"'"))
    write(d); print('iteration',it,'listed',len(d),flush=True)
