#!/usr/bin/env python3
"""Makes src/main/assets/data.sqlite from Debian's tzdata (zone.tab, iso3166.tab) and the
placeholder flags of the stand-in Firebase bucket (stubs/firebase-bucket), one solid colour per
country code. Needs python3-pil. Run from the project's top folder."""
import hashlib, os, sqlite3
from PIL import Image

ZONEINFO = "/usr/share/zoneinfo"
DB = "src/main/assets/data.sqlite"
BUCKET = "stubs/firebase-bucket"

countries = {}
for line in open(os.path.join(ZONEINFO, "iso3166.tab"), encoding="utf-8"):
    if line.strip() and not line.startswith("#"):
        code, name = line.rstrip("\n").split("\t")[:2]
        countries[code] = name

rows = []
for line in open(os.path.join(ZONEINFO, "zone.tab"), encoding="utf-8"):
    if line.strip() and not line.startswith("#"):
        code, _, tz = line.rstrip("\n").split("\t")[:3]
        city = tz.split("/")[-1].replace("_", " ")
        rows.append((tz, city, countries[code], code, city + ", " + countries[code]))
rows.sort()
rows += [("GMT", "GMT", "", "", "GMT"), ("UTC", "UTC", "", "", "UTC")]

os.makedirs(os.path.dirname(DB), exist_ok=True)
if os.path.exists(DB):
    os.remove(DB)
db = sqlite3.connect(DB)
db.executescript("""
CREATE TABLE TZ (Tz TEXT, City TEXT, Country TEXT, CountryCode TEXT, Area2 TEXT);
CREATE TABLE FL (cCode TEXT, cLink TEXT);
CREATE TABLE LS (Id INTEGER PRIMARY KEY AUTOINCREMENT, TzId TEXT);
PRAGMA user_version = 1;
""")
db.executemany("INSERT INTO TZ VALUES (?, ?, ?, ?, ?)", rows)
codes = sorted({r[3] for r in rows if r[3]})
db.executemany("INSERT INTO FL VALUES (?, ?)", [(c, "png_waving256x192/" + c + ".png") for c in codes])
db.commit()
db.execute("VACUUM")
db.close()

os.makedirs(os.path.join(BUCKET, "png_waving256x192"), exist_ok=True)
for c in codes:
    rgb = tuple(hashlib.md5(c.encode()).digest()[:3])
    for name in ("png_waving256x192/" + c + ".png", c + ".png"):
        Image.new("RGB", (256, 192), rgb).save(os.path.join(BUCKET, name), optimize=True)
print(len(rows), "zones,", len(codes), "country codes")
