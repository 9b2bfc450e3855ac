// Builds src/main/assets/earth3d.sqlite and quizscore.sqlite from public npm data (see README).
// Run: cd tools/db && npm ci && node build.js
const fs = require('fs'), path = require('path'), Database = require('better-sqlite3');
const { feature } = require('topojson-client');
const wc = require('world-countries'), nlt = require('node-location-timezone');
const geobuf = require('geobuf'), Pbf = require('pbf'), pc = require('polygon-clipping'), simplify = require('simplify-js');
const ROOT = path.join(__dirname, '../..'), ASSETS = path.join(ROOT, 'src/main/assets');
const src = fs.readFileSync(path.join(ROOT, 'src/main/java/com/rallevio/earth3d/helper/NationFlagHelper.java'), 'utf8');
const flagKeys = new Set([...src.matchAll(/"([^"]+)"\.equals\(nation\)/g)].map(m => m[1]));
const pairs = s => Object.fromEntries(s.split('|').map(p => p.split('=')));
// ISO alpha-3 -> NationFlagHelper key where it differs from world-countries' name.common
const KEY = pairs("CPV=Cabo Verde|COD=Congo, Dem. Rep.|COG=Congo, Rep.|EGY=Egypt, Arab Rep.|GMB=Gambia, The|HKG=Hong Kong SAR, China|IRN=Iran, Islamic Rep.|KGZ=Kyrgyz Republic|LAO=Lao PDR|MAC=Macao SAR, China|RUS=Russian Federation|LCA=St. Lucia|VCT=St. Vincent and the Grenadines|STP=Sao Tome and Principe|SVK=Slovak Republic|KOR=Korea, Rep.|SWZ=eSwatini|SYR=Syrian Arab Republic|TUR=Turkey|USA=United States of America|VEN=Venezuela, RB|YEM=Yemen, Rep.|CIV=Côte d'Ivoire|PRK=Korea, Dem. Rep.|VAT=Vatican (Holy See)|PSE=Palestine (West Bank and Gaza)|ALA=Aland|BHS=Bahamas, The|FRO=Faeroe Islands|FSM=Micronesia, Federated States of|BLM=St-Barthélemy|KNA=St. Kitts and Nevis|SXM=St. Maarten (Dutch part)|SPM=St. Pierre and Miquelon|VIR=Virgin Islands (U.S.)");
// English Wikipedia titles where the plain name is ambiguous (nations, then capitals by nation)
const WIKI = pairs("GEO=Georgia (country)|IRL=Republic of Ireland|FSM=Federated States of Micronesia|PSE=State of Palestine");
const CAP_WIKI = pairs("JAM=Kingston, Jamaica|NFK=Kingston, Norfolk Island|SYC=Victoria, Seychelles|GUY=Georgetown, Guyana|ATG=St. John's, Antigua and Barbuda|BMU=Hamilton, Bermuda|CYM=George Town, Cayman Islands|MSR=Plymouth, Montserrat|PCN=Adamstown, Pitcairn Islands|AIA=The Valley, Anguilla|GRD=St. George's, Grenada|BHS=Nassau, Bahamas|PRI=San Juan, Puerto Rico|CRI=San José, Costa Rica|FLK=Stanley, Falkland Islands|LUX=Luxembourg City|DJI=Djibouti (city)|IMN=Douglas, Isle of Man|ABW=Oranjestad, Aruba|SXM=Philipsburg, Sint Maarten|BLM=Gustavia, Saint Barthélemy|SPM=Saint-Pierre, Saint Pierre and Miquelon|VIR=Charlotte Amalie, U.S. Virgin Islands|LBY=Tripoli, Libya|COM=Moroni, Comoros|GUM=Hagåtña, Guam|NRU=Yaren District|PYF=Papeete");
const wiki = t => 'https://en.wikipedia.org/wiki/' + t.replace(/ /g, '_');
const norm = s => (s || '').normalize('NFD').replace(/[\u0300-\u036f]/g, '').toLowerCase().replace(/\bst\b\.?/g, 'saint').replace(/[^a-z]/g, '');
const fmt = v => { const s = String(Math.round(v * 1e5) / 1e5); return s.includes('.') ? s : s + '.0'; }; // never a bare "0"
const inside = ([x, y], r) => { let c = false; for (let i = 0, j = r.length - 1; i < r.length; j = i++) if ((r[i][1] > y) !== (r[j][1] > y) && x < (r[j][0] - r[i][0]) * (y - r[i][1]) / (r[j][1] - r[i][1]) + r[i][0]) c = !c; return c; };
const bbox = r => [Math.min(...r.map(p => p[0])), Math.min(...r.map(p => p[1])), Math.max(...r.map(p => p[0])), Math.max(...r.map(p => p[1]))];
const size = r => { const b = bbox(r); return (b[2] - b[0]) * (b[3] - b[1]); };
const atlas = res => { const t = require(`world-atlas/countries-${res}.json`); return feature(t, t.objects.countries).features; };
// A ring crossing the antimeridian (world-atlas keeps a few joined, e.g. Fiji, Chukotka) is unwrapped and cut at 180°.
const clip = (r, c, s) => { const o = r.slice(0, -1).flatMap((p, i) => { const q = r[i + 1], a = s * (c - p[0]) >= 0, b = s * (c - q[0]) >= 0;
  const x = [c, p[1] + (q[1] - p[1]) * (c - p[0]) / (q[0] - p[0])]; return a ? (b ? [p] : [p, x]) : (b ? [x] : []); }); return o.length ? [...o, o[0]] : o; };
const split = r => {
  if (r.every((p, i) => !i || Math.abs(p[0] - r[i - 1][0]) < 180)) return [r];
  const u = [r[0]]; for (const [x, y] of r.slice(1)) u.push([x + 360 * Math.round((u[u.length - 1][0] - x) / 360), y]);
  const w = Math.min(...u.map(p => p[0])) < -180 ? u.map(([x, y]) => [x + 360, y]) : u;
  return [clip(w, 180, 1), clip(w, 180, -1).map(([x, y]) => [x - 360, y])];
};
const rings = f => (f.geometry.type === 'Polygon' ? [f.geometry.coordinates] : f.geometry.coordinates).flatMap(p => split(p[0])).filter(r => r.length >= 4); // outer rings only

// Nations: every world-countries entry whose key NationFlagHelper knows, plus two outlines world-countries lacks.
const f110 = atlas('110m'), f50 = atlas('50m');
const nations = wc.map(c => ({ c, key: KEY[c.cca3] || c.name.common })).filter(n => flagKeys.has(n.key)).map(({ c, key }) => ({
  key, loc: c.name.common, url: wiki(WIKI[c.cca3] || c.name.common), lon: c.latlng[1], lat: c.latlng[0], area: c.area, cc: c.cca2,
  rings: f110.filter(f => f.id ? f.id === c.ccn3 : f.properties.name === c.name.common).flatMap(rings), c }));
for (const [name, key, loc, cc] of [['N. Cyprus', 'Cyprus, Northern', 'Northern Cyprus', 'CY'], ['Somaliland', 'Somaliland', 'Somaliland', 'SO']]) {
  const rs = rings(f110.find(f => f.properties.name === name)), b = bbox(rs.reduce((a, r) => size(r) > size(a) ? r : a));
  nations.push({ key, loc, url: wiki(loc), lon: (b[0] + b[2]) / 2, lat: (b[1] + b[3]) / 2, area: null, cc, rings: rs, c: null });
}
// A territory without an outline of its own (French Guiana) takes another nation's ring that holds its centre and
// has about its area (km², from the shoelace area in degrees).
const km2 = r => Math.abs(r.reduce((s, [x, y], i) => s + x * r[(i + 1) % r.length][1] - r[(i + 1) % r.length][0] * y, 0)) / 2 * 12392 * Math.cos(r[0][1] * Math.PI / 180);
for (const n of nations.filter(n => !n.rings.length)) for (const m of nations) {
  const i = m.rings.findIndex(r => inside([n.lon, n.lat], r) && km2(r) > n.area / 2 && km2(r) < n.area * 2);
  if (i >= 0) n.rings.push(...m.rings.splice(i, 1));
}
for (const n of nations.filter(n => !n.rings.length && n.c)) n.rings = f50.filter(f => f.id === n.c.ccn3).flatMap(rings); // small states: 50m
// A centre outside the nation's own outline (Kuwait's lies in Iraq) moves into its largest ring, to the middle of the
// widest stretch inside it along the ring's middle latitude.
for (const n of nations.filter(n => n.rings.length && !n.rings.some(r => inside([n.lon, n.lat], r)))) {
  const r = n.rings.reduce((a, r) => km2(r) > km2(a) ? r : a), b = bbox(r), y = (b[1] + b[3]) / 2;
  const xs = r.slice(1).flatMap((q, i) => (r[i][1] > y) !== (q[1] > y) ? [r[i][0] + (q[0] - r[i][0]) * (y - r[i][1]) / (q[1] - r[i][1])] : []).sort((a, b) => a - b);
  const i = xs.reduce((w, x, i) => i % 2 || xs[i + 1] - x <= xs[w + 1] - xs[w] ? w : i, 0);
  [n.lon, n.lat] = [(xs[i] + xs[i + 1]) / 2, y];
}

// Capitals: names from world-countries, coordinates from node-location-timezone's capitals and cities of that country.
const ALIAS = { 'Ulan Bator': 'Ulaanbaatar', 'City of Victoria': 'Hong Kong' };
const capitals = nations.filter(n => n.c).flatMap(n => (n.c.capital || []).map(name => {
  const cands = [nlt.findCapitalOfCountryIso(n.cc), ...nlt.findLocationsByCountryIso(n.cc)].filter(Boolean), k = norm(ALIAS[name] || name);
  const names = l => [l.name, l.nameAscii, l.city, l.cityAscii].map(norm).filter(Boolean);
  const hit = cands.find(l => names(l).includes(k)) || cands.find(l => names(l).some(a => a.includes(k) || k.includes(a)));
  return { id: n.key, name, url: wiki(CAP_WIKI[n.c.cca3] || name), lon: hit && hit.longitude, lat: hit && hit.latitude };
}));

// Time zones: geo-tz's boundaries, a quadtree of cells from the whole world (a = NE, b = NW, c = SW, d = SE of a cell's
// middle; its cells end at ±179.9999°, taken as ±180°) whose leaf is either the zones that fill the cell or a geobuf
// collection of zone pieces clipped to it. A zone's pieces are thinned a little (for speed), joined and thinned to about
// the 110m outlines' detail (a zone that vanishes, e.g. Europe/Vatican, at a tenth of that); outer rings only, the Etc/
// sea zones left out.
const TZ = path.join(__dirname, 'node_modules/geo-tz/data'), tzi = require(TZ + '/timezones.geojson.index.json');
const dat = fs.readFileSync(TZ + '/timezones.geojson.geo.dat'), pieces = {}, add = (z, r) => (pieces[z] = pieces[z] || []).push(r);
const walk = (n, t, b, l, r) => {
  if (Array.isArray(n)) return n.forEach(i => add(tzi.timezones[i], [[l, b], [r, b], [r, t], [l, t], [l, b]]));
  if (n.len) return geobuf.decode(new Pbf(dat.subarray(n.pos, n.pos + n.len))).features.forEach(f =>
    (f.geometry.type === 'Polygon' ? [f.geometry.coordinates] : f.geometry.coordinates).forEach(p => add(f.properties.tzid, p[0])));
  const y = (t + b) / 2, x = (l + r) / 2;
  if (n.a) walk(n.a, t, y, x, r); if (n.b) walk(n.b, t, y, l, x); if (n.c) walk(n.c, y, b, l, x); if (n.d) walk(n.d, y, b, x, r);
};
walk(tzi.lookup, 89.9999, -89.9999, -179.9999, 179.9999);
const thin = (r, tol) => simplify(r.map(([x, y]) => ({ x, y })), tol, true).map(p => [Math.abs(p.x) > 179.9998 ? Math.sign(p.x) * 180 : p.x, p.y]);
// Novaya Zemlya joins Europe/Moscow's mainland through the sea, which puts that ring's box centre, where the finder
// turns, in Europe/Kirov: the zone is cut at 70.2°N, across Vaygach.
const CUT = { 'Europe/Moscow': 70.2 }, band = (s, n) => [[[-180, s], [180, s], [180, n], [-180, n], [-180, s]]];
const zones = Object.entries(pieces).filter(([z]) => !z.startsWith('Etc/')).map(([z, ps]) => {
  const qs = ps.map(r => [thin(r, 0.002)]).filter(p => p[0].length >= 4), u = pc.union(...(qs.length ? qs : ps.map(r => [r])));
  const rs = (CUT[z] ? [...pc.intersection(u, band(-90, CUT[z])), ...pc.intersection(u, band(CUT[z], 90))] : u).map(p => p[0]);
  const keep = tol => rs.map(r => thin(r, tol)).filter(r => r.length >= 4);
  const rings = keep(0.05);
  return { z, rings: rings.length ? rings : keep(0.005) };
});

function create(file, ddl) { const p = path.join(ASSETS, file); fs.mkdirSync(ASSETS, { recursive: true }); fs.rmSync(p, { force: true }); const db = new Database(p); db.exec(ddl); return db; }
const db = create('earth3d.sqlite', `
CREATE TABLE NATION_EN (NAME TEXT PRIMARY KEY, NAME_LOC TEXT NOT NULL, WIKI_URL TEXT);
CREATE TABLE NATION_LOCATION (NAME TEXT PRIMARY KEY, LON REAL, LAT REAL, AREA REAL);
CREATE TABLE NATION_BORDER (NAME TEXT NOT NULL, BORDER TEXT NOT NULL, MIN_X REAL, MIN_Y REAL, MAX_X REAL, MAX_Y REAL);
CREATE TABLE CAPITAL_EN (ID TEXT NOT NULL, NAME TEXT NOT NULL, NAME_LOC TEXT, URL TEXT, PRIMARY KEY (ID, NAME));
CREATE TABLE CAPITAL_LOCATION (ID TEXT NOT NULL, NAME TEXT NOT NULL, LON REAL, LAT REAL, PRIMARY KEY (ID, NAME));
CREATE TABLE TIMEZONE_BORDER (NAME TEXT NOT NULL, BORDER TEXT NOT NULL, MIN_X REAL, MIN_Y REAL, MAX_X REAL, MAX_Y REAL);
CREATE TABLE TIMEZONE (LANG TEXT PRIMARY KEY, URL TEXT);
CREATE INDEX NATION_BORDER_NAME ON NATION_BORDER (NAME);
CREATE INDEX TIMEZONE_BORDER_NAME ON TIMEZONE_BORDER (NAME);`);
const ins = (t, n) => db.prepare(`INSERT INTO ${t} VALUES (${Array(n).fill('?').join(',')})`);
const border = (t, name, r) => ins(t, 6).run(name, r.map(([x, y]) => `${fmt(x)};${fmt(y)};0`).join(';'), ...bbox(r).map(v => +fmt(v)));
db.transaction(() => {
  for (const n of nations) {
    ins('NATION_EN', 3).run(n.key, n.loc, n.url);
    ins('NATION_LOCATION', 4).run(n.key, n.lon, n.lat, n.area);
    for (const r of n.rings) border('NATION_BORDER', n.key, r);
  }
  for (const { z, rings } of zones) for (const r of rings) border('TIMEZONE_BORDER', z, r);
  for (const c of capitals) {
    ins('CAPITAL_EN', 4).run(c.id, c.name, c.name, c.url);
    if (c.lon != null) ins('CAPITAL_LOCATION', 4).run(c.id, c.name, c.lon, c.lat);
  }
  ins('TIMEZONE', 2).run('EN', wiki('Time zone'));
})();
db.close();

create('quizscore.sqlite', `
CREATE TABLE quiz_score (id INTEGER PRIMARY KEY, type TEXT, score INTEGER, time TEXT, created TEXT);
CREATE TABLE quiz_score_detail (id INTEGER, flag_id TEXT, type TEXT, sort INTEGER, name TEXT, ok TEXT);
CREATE INDEX quiz_score_type ON quiz_score (type);
CREATE INDEX quiz_score_detail_id ON quiz_score_detail (id);`).close();
console.log(`earth3d.sqlite: ${nations.length} nations, ${capitals.length} capitals, ${zones.length} time zones; quizscore.sqlite: empty`);
