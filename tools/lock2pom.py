#!/usr/bin/env python3
"""deps.lock -> deps/pom.xml: a parent POM whose <dependencies> are the pinned closure,
each with a *:* exclusion so Maven never reads the Gradle-oriented POMs transitively."""
import sys
rows = [l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith("#")]
deps = []
for r in rows:
    g, a, v, t, s = r.split(":")
    deps.append(f"""    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"""
                f"""{'<type>aar</type>' if t == 'aar' else ''}{'<scope>test</scope>' if s == 'test' else ''}"""
                f"""<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>""")
print(f"""<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED from deps.roots by tools/lockgen.py + tools/lock2pom.py. Do not edit by hand. -->
<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <groupId>de.elnonix.mail</groupId>
  <artifactId>mail-deps</artifactId>
  <version>1</version>
  <packaging>pom</packaging>
  <dependencies>
{chr(10).join(deps)}
  </dependencies>
</project>""")
